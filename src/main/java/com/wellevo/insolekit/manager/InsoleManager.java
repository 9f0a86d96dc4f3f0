package com.wellevo.insolekit.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.ixreno.bus.BleBus;
import com.ixreno.bus.ScanRecord;
import com.wellevo.insolekit.listener.InsoleListener;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRealTimeData;
import com.wellevo.insolekit.module.InsoleRecord;
import com.wellevo.insolekit.pressure.Constant;
import com.wellevo.insolekit.pressure.InsoleUtils;

import java.util.UUID;

/**
 * 鞋垫控制器：搜索、连接（经 BleBus 的 Nordic UART 服务）、运动计步（经 StepTracker）
 * 鞋垫的命令集（操作码、应答格式）不在本代码中，需要它的命令不写入，经回调报告未完成
 */
public class InsoleManager {
    private static final String SCAN_TAG = "INSOLE";

    private static InsoleManager instance;

    private BleBus bleBus;
    private InsoleListener listener;
    private String userId;
    private InsoleDevice device;   // 当前连接的鞋垫
    private String scanName;       // 自动连接的鞋垫名，为空时只报告搜到的鞋垫

    private InsoleManager(Context context) {
        bleBus = new BleBus(context);
        bleBus.setLogCallback(new BleBus.LogCallback() {
            @Override
            public void debug(String msg) {
                if (listener != null) {
                    listener.debug(msg);
                }
            }
        });
    }

    public static synchronized InsoleManager getInstance(Context context, InsoleListener listener, String userId) {
        if (instance == null) {
            instance = new InsoleManager(context);
        }
        instance.userId = userId;
        instance.setListener(listener);
        Constant.userId = userId;
        Constant.packageName = context.getPackageName();
        return instance;
    }

    public static InsoleManager getInstance() {
        return instance;
    }

    public void setListener(InsoleListener listener) {
        this.listener = listener;
        StepTracker.getInstance().setListener(listener);
    }

    public void startScan(int timeoutSeconds, String nameOrNull) {
        scanName = nameOrNull;
        bleBus.startScan(SCAN_TAG, timeoutSeconds, new String[]{BleBus.serviceUuid.toString()}, scanCallback);
    }

    public void stopScan() {
        bleBus.stopScan(SCAN_TAG);
    }

    public void connect(InsoleDevice insoleDevice) {
        device = insoleDevice;
        bleBus.connect(insoleDevice.getAddress(), bleCallback);
    }

    public void connect(String address) {
        InsoleDevice insoleDevice = new InsoleDevice();
        insoleDevice.setAddress(address);
        connect(insoleDevice);
    }

    public void disconnect(String address) {
        bleBus.disconnect(address);
    }

    public void readRSSI() {
        if (device != null) {
            bleBus.readRSSI(device.getAddress());
        }
    }

    // 把给定数据写入鞋垫（NUS RX 特征）
    public void writeInsoleData(byte[] data, BleBus.WriteCallback callback) {
        boolean started = device != null
                && bleBus.writeToCharacteristic(device.getAddress(), null, data, true, callback);
        if (!started && callback != null) {
            callback.writeOperateResult(BleBus.rxCharUuid, false);
        }
    }

    /* 运动：计步由 StepTracker 依实时压力数据完成；二代鞋垫固件内的运动记录需其命令，不在本代码中 */

    public void startSport(Runnable block) {
        StepTracker.getInstance().initNewJob(null, version(), batch(), listener, userId);
        block.run();
    }

    // 运动名随开始命令写入鞋垫，该命令不在本代码中
    public void startSport(String sportName, Runnable block) {
        startSport(block);
    }

    public void startSport(InsoleRecord record, Runnable block) {
        StepTracker.getInstance().beginWithRecord(record, listener);
        block.run();
    }

    public InsoleRecord stopSport() {
        return StepTracker.getInstance().stopJob();
    }

    public void cancelSport() {
        StepTracker.getInstance().cancelJob();
    }

    public void startSportFor2(Runnable block) {
        startSport(block);
    }

    public void startSportFor2(String sportName, Runnable block) {
        startSport(sportName, block);
    }

    public void startSportFor2(InsoleRecord record, Runnable block) {
        startSport(record, block);
    }

    public InsoleRecord stopSportFor2() {
        return stopSport();
    }

    public void cancelSportFor2() {
        cancelSport();
    }

    public void pauseSportFor2() {
        StepTracker.getInstance().pauseJob();
    }

    public void resumeSportFor2() {
        StepTracker.getInstance().resumeJob();
    }

    // 二代及以后的鞋垫（固件版本 2 起）
    public boolean isLate2() {
        return device != null && device.getVersion() != null && device.getVersion().compareTo("2") >= 0;
    }

    // 补偿丢失的步数
    public void adjustStep(int stepCount, int testTime) {
        StepTracker.getInstance().adjustStep(stepCount, testTime);
    }

    /* 以下命令需要鞋垫的命令集（不在本代码中，鞋垫为外部设备），不写入，报告未完成 */

    public void testBalance(int timeout) { notDone("testBalance", null); }

    public void correctSitForce(int y, int x) { notDone("correctSitForce", null); }

    public void modifyInsoleName(String name) { notDone("modifyInsoleName", null); }

    public void syncOfflineDayData(BleBus.WriteCallback callback, int time) { notDone("syncOfflineDayData", callback); }

    public void writeInsoleTimeData(BleBus.WriteCallback callback) { notDone("writeInsoleTimeData", callback); }

    public void readSwitchStep(BleBus.WriteCallback callback) { notDone("readSwitchStep", callback); }

    public void readAllStep(BleBus.WriteCallback callback) { notDone("readAllStep", callback); }

    public void dumpDayData(BleBus.WriteCallback callback) { notDone("dumpDayData", callback); }

    public void enterDfuMode(BleBus.WriteCallback callback) { notDone("enterDfuMode", callback); }

    public void dumpCrashData(BleBus.WriteCallback callback) { notDone("dumpCrashData", callback); }

    public void startBatteryCheck(BleBus.WriteCallback callback) { notDone("startBatteryCheck", callback); }

    public void dumpBatteryData(BleBus.WriteCallback callback) { notDone("dumpBatteryData", callback); }

    public void dumpVoltageData(BleBus.WriteCallback callback) { notDone("dumpVoltageData", callback); }

    public void enterFactoryMode(BleBus.WriteCallback callback) { notDone("enterFactoryMode", callback); }

    public void quiteFactoryMode(BleBus.WriteCallback callback) { notDone("quiteFactoryMode", callback); }

    public void dumpOfflineData(BleBus.WriteCallback callback) { notDone("dumpOfflineData", callback); }

    public void readOfflineData(BleBus.WriteCallback callback) { notDone("readOfflineData", callback); }

    public void readVersion(BleBus.WriteCallback callback) { notDone("readVersion", callback); }

    public void readBatch(BleBus.WriteCallback callback) { notDone("readBatch", callback); }

    public void rebootFoot(BleBus.WriteCallback callback) { notDone("rebootFoot", callback); }

    public void startReadDayStatusData(BleBus.WriteCallback callback) { notDone("startReadDayStatusData", callback); }

    public void stopReadDayStatusData(BleBus.WriteCallback callback) { notDone("stopReadDayStatusData", callback); }

    public void resetInsole(BleBus.WriteCallback callback) { notDone("resetInsole", callback); }

    public void readOfflineStepfreq(BleBus.WriteCallback callback) { notDone("readOfflineStepfreq", callback); }

    public void rebootInsole(BleBus.WriteCallback callback) { notDone("rebootInsole", callback); }

    public void dumpInsoleSensorData(BleBus.WriteCallback callback) { notDone("dumpInsoleSensorData", callback); }

    public void dumpSittingData(BleBus.WriteCallback callback) { notDone("dumpSittingData", callback); }

    public void startInsoleLog(BleBus.WriteCallback callback) { notDone("startInsoleLog", callback); }

    public void stopInsoleLog(BleBus.WriteCallback callback) { notDone("stopInsoleLog", callback); }

    private void notDone(String command, BleBus.WriteCallback callback) {
        if (listener != null) {
            listener.debug(command + ": 鞋垫命令集不在本代码中，未写入");
        }
        if (callback != null) {
            callback.writeOperateResult(BleBus.rxCharUuid, false);
        }
    }

    private String version() {
        return device == null ? null : device.getVersion();
    }

    private String batch() {
        return device == null ? null : device.getBatch();
    }

    private final BleBus.ScanCallback scanCallback = new BleBus.ScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, ScanRecord record, int rssi) {
            InsoleDevice found = new InsoleDevice();
            found.setDeviceName(bluetoothDevice.getName());
            found.setAddress(bluetoothDevice.getAddress());
            found.setRssi(rssi);
            found.setOrignDevice(bluetoothDevice);
            if (scanName == null) {
                listener.foundDevices(found);
            } else if (scanName.equals(found.getDeviceName())) {
                // 自动连接：找到同名鞋垫即停止搜索并连接
                scanName = null;
                stopScan();
                connect(found);
            }
        }
    };

    private final BleBus.BleCallback bleCallback = new BleBus.BleCallback() {
        @Override
        public void onFailConnectting(BluetoothGatt gatt) {
            listener.onFailConnected();
        }

        @Override
        public void dataReceived(UUID uuid, byte[] data) {
            // 实时压力数据：1字节头 + 5组 × 3个传感器的无符号字节，每组间隔20ms（同 InsoleBizService.parseData）
            if (BleBus.txCharUuid.equals(uuid) && data != null && data.length >= 16) {
                long timeMark = System.currentTimeMillis();
                for (int i = 0; i < 5; i++) {
                    int j = i * 3;
                    InsoleRealTimeData realData = new InsoleRealTimeData();
                    realData.setPoint1(InsoleUtils.byteToUInt(data[j + 1]));
                    realData.setPoint2(InsoleUtils.byteToUInt(data[j + 2]));
                    realData.setPoint3(InsoleUtils.byteToUInt(data[j + 3]));
                    realData.setCreateTime(timeMark - 100 + i * 20);
                    realData.setUsingTime(timeMark - 100 + i * 20);
                    StepTracker.getInstance().processCmdRealData(realData);
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int result) {
            if (device != null) {
                device.setRssi(rssi);
            }
            listener.notifyRSSI(rssi);
        }

        @Override
        public void onDisConnected(BluetoothGatt gatt) {
            if (device != null) {
                device.setReady(false);
            }
            listener.onDisconnected();
        }

        @Override
        public void onConnected(BluetoothGatt gatt) {
            BluetoothDevice bluetoothDevice = gatt.getDevice();
            if (device == null || !bluetoothDevice.getAddress().equals(device.getAddress())) {
                device = new InsoleDevice();
                device.setAddress(bluetoothDevice.getAddress());
            }
            if (device.getDeviceName() == null) {
                device.setDeviceName(bluetoothDevice.getName());
            }
            device.setOrignDevice(bluetoothDevice);
            listener.onConnected(device);
        }

        @Override
        public void onDiscoverCharacteristic(BluetoothGattCharacteristic characteristic) {
            // 打开 TX 特征的通知后鞋垫即可用
            if (BleBus.txCharUuid.equals(characteristic.getUuid())) {
                bleBus.notifyCharacteristic(device.getAddress(), characteristic, true);
                device.setReady(true);
                listener.onReady(device);
            }
        }
    };
}
