/*
 * Defines every event the insole stack can report to an application: connection and scan results,
 * foot-contact touches and lifts, steps, device info, offline and daily data, sitting statistics
 * and debug text. The application hands a subclass to InsoleManager.initInsole or setListener,
 * which pass it on to the controller that calls these methods.
 */
package com.wellevo.insolekit.listener;

import com.wellevo.insolekit.module.ActivityStats;
import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRecord;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Abstract yet with no abstract methods: each callback has an empty body, so a subclass overrides
 * only the events it handles and the rest are silently ignored.
 */
public abstract class InsoleListener {
    public  void onConnected(InsoleDevice device) {}
    public  void onFailConnected() {}
    public  void onDisconnected() {}
    public  void foundDevices(InsoleDevice device) {}
    public  void notifyToeTouch() {}
    public  void notifyOutsideTouch() {}
    public  void notifyHeelTouch() {}
    public  void notifyToeOff() {}
    public  void notifyOutsideOff() {}
    public  void notifyHeelOff() {}
    public  void onStep(InsoleData data, InsoleRecord record) {}
    public  void onFirmwareStep(int step) {}
    public  void onClock(InsoleData data) {}
    public  void onReady(InsoleDevice device) {}
    public  void notifyVersion(int major, int minor, int revision) {};
    public  void notifyOfflineRecordArray(List<InsoleRecord> recordArray) {}
    public  void notifyProtocolStack(String ps) {}
    public  void notifyBatch(String batch) {}
    public  void notifyOfflineDayDict(Map<String, Object> dayDict) {}
    public  void notifyAllStep(int step) {}
    public  void notifySwitchStep(int step) {}
    public  void notifyDayData(ActivityStats stats) {}
    public  void notifySensorData(int temperature, int humidity, int handsup) {}
    public  void notifyBattery(String info) {}
    public  void notifyRSSI(int rssi) {}
    public  void notifyOfflineStepfreq(int stepfreq) {}
    public  void notifyBatteryVoltage(String voltage) {}
    public  void debug(String info) {}
    public  void notifyContinueAbortSportSuccess() {}
    public  void notifyOfftimeAbortSport(InsoleRecord record) {}
    public  void notifyBalanceTestProgress(boolean success, int curStep, int totalStep) {}

    /**
     * These four callbacks deliver loosely typed maps, so keys and value types must be agreed with
     * the code that fills them.
     */
    public  void notifySittingDatas(List<Map<String, Object>> sittingDatas) {}
    public  void notifySittingLong(Date mostSittingTime, int sitlong) {}
    public  void notifyPerHourArray(List<Map<String, Object>> perHourArray) {}
    public  void notifyDayTimeStatArray(List<Map<String, Object>> dayTimeStatArray) {}
}
