/*
 * Stores one device's share of a run: which device it was, its type, a JSON summary of its data
 * and a JSON settings blob, tied to the run by runningId. Both JSON fields are opaque text with
 * only get/set pairs. Parsing them into the named DTOs, and keeping runningId in line with the
 * owning Running's link, rest with the code that writes these rows.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 一次跑步中使用的设备及其数据汇总
 */
public class RunningDevice extends RealmObject {

    @PrimaryKey
    private String id;
    private String runningId;
    private String deviceId;
    /**
     * Uses 2 for an insole, while Running.deviceType uses 10 for an insole. The two type codes are
     * therefore not interchangeable.
     */
    private int deviceType; // 1:心率, 2:鞋垫
    private String summaryValueJson; // HRDeviceParamDto 或 InsoleDeviceParamDto
    private int hasDeviceData;
    private String settingJson; // HRSettingParamDto

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getSummaryValueJson() {
        return summaryValueJson;
    }

    public void setSummaryValueJson(String summaryValueJson) {
        this.summaryValueJson = summaryValueJson;
    }

    public int getHasDeviceData() {
        return hasDeviceData;
    }

    public void setHasDeviceData(int hasDeviceData) {
        this.hasDeviceData = hasDeviceData;
    }

    public String getSettingJson() {
        return settingJson;
    }

    public void setSettingJson(String settingJson) {
        this.settingJson = settingJson;
    }
}
