/*
 * Drives a BLE insole through BleBus from a single process-wide instance. getInstance(context,
 * listener, userId) creates it on first use and refreshes the user and listener on each call, so
 * it must run before the no-argument getInstance, which otherwise returns null. A scan either
 * reports insoles or connects to one by name. Once the TX characteristic is found, notifications
 * are enabled and clock, version, batch and battery requests go out. Commands are written as
 * single frames through send, and bleCallback passes each TX notification either to StepTracker as
 * pressure samples or to answer, which turns replies into InsoleListener calls.
 */
package com.wellevo.insolekit.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.ixreno.bus.BleBus;
import com.ixreno.bus.ScanRecord;
import com.wellevo.insolekit.listener.InsoleListener;
import com.wellevo.insolekit.module.ActivityStats;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRealTimeData;
import com.wellevo.insolekit.module.InsoleRecord;
import com.wellevo.insolekit.pressure.Constant;
import com.wellevo.insolekit.pressure.InsoleUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 鞋垫控制器：搜索、连接（经 BleBus 的 Nordic UART 服务）、运动计步（经 StepTracker）、鞋垫命令（见命令表）
 */
public class InsoleManager {
    /**
     * Tag under which this manager's scan is registered with BleBus, so stopScan cancels the same
     * scan.
     */
    private static final String SCAN_TAG = "INSOLE";

    /*
     * 命令表。鞋垫真实的命令字节不在本代码中（鞋垫是外部设备），以下编号是本应用自己的约定。
     * 每个命令是写入 NUS RX 的一帧：1 字节命令号 + 参数；鞋垫经 TX 通知的应答以同一命令号开头。
     * 多字节整数为大端，时间为秒，文本为 UTF-8。stubs/device 的替身鞋垫按此表应答。
     */
    public static final byte PRESSURE = 0x00;              // 鞋垫→手机 实时压力：5 组 × 3 个传感器的无符号字节
    public static final byte TEST_BALANCE = 0x01;          // 超时秒(1)；应答 成功(1) 当前步(1) 总步数(1)
    public static final byte CORRECT_SIT_FORCE = 0x02;     // 坐姿压力基准(4) 站姿压力基准(4)
    public static final byte MODIFY_NAME = 0x03;           // 新名称
    public static final byte SYNC_OFFLINE_DAY_DATA = 0x04; // 起始时间(4)；应答同 START_DAY_STATUS
    public static final byte WRITE_TIME = 0x05;            // 当前时间(4) 时区偏移分钟(2)
    public static final byte READ_SWITCH_STEP = 0x06;      // 应答 本次连接以来的步数(4)
    public static final byte READ_ALL_STEP = 0x07;         // 应答 累计步数(4)
    public static final byte DUMP_DAY_DATA = 0x08;         // 应答 每个有数据的小时一帧：时(1) 坐 站 走 跑的秒数 走 跑的步数(各4)，末帧 时=0xFF
    public static final byte ENTER_DFU = 0x09;             // 鞋垫断开并以升级模式（DFU 服务）广播
    public static final byte DUMP_CRASH = 0x0A;            // 应答 崩溃记录文本
    public static final byte START_BATTERY_CHECK = 0x0B;   // 应答 电量百分比(1)
    public static final byte DUMP_BATTERY = 0x0C;          // 应答 电量百分比(1)
    public static final byte DUMP_VOLTAGE = 0x0D;          // 应答 电压毫伏(2)
    public static final byte ENTER_FACTORY = 0x0E;
    public static final byte QUIT_FACTORY = 0x0F;
    public static final byte DUMP_OFFLINE = 0x10;          // 应答 记录数(1)，每条 开始时间(4) 秒数(4) 步数(4)
    public static final byte READ_OFFLINE = 0x11;          // 应答 有无中断的运动(1)，有时后接一条记录
    public static final byte READ_VERSION = 0x12;          // 应答 主(1) 次(1) 修订(1) 协议栈名
    public static final byte READ_BATCH = 0x13;            // 应答 批次号
    public static final byte REBOOT_FOOT = 0x14;           // 重启压力采集
    public static final byte START_DAY_STATUS = 0x15;      // 应答并在每段活动后再报：状态(1 坐 2 站 3 走 4 跑) 走步 跑步 走秒 跑秒 坐秒 站秒(各4) 三个传感器(各1)
    public static final byte STOP_DAY_STATUS = 0x16;
    public static final byte RESET = 0x17;                 // 清除鞋垫记录的数据
    public static final byte READ_OFFLINE_STEPFREQ = 0x18; // 应答 步频(2)
    public static final byte REBOOT = 0x19;                // 鞋垫断开并重启
    public static final byte DUMP_SENSOR = 0x1A;           // 应答 温度(1) 湿度(1) 抬手(1)
    public static final byte DUMP_SITTING = 0x1B;          // 应答 段数(1)，每段 开始时刻（当日秒数）(4) 秒数(4)
    public static final byte START_LOG = 0x1C;             // 此后鞋垫以同一命令号发来日志文本
    public static final byte STOP_LOG = 0x1D;
    public static final byte SITTING_LONG = 0x1E;          // 鞋垫→手机 久坐提醒：开始时间(4) 已坐秒数(4)

    /**
     * Set by the first getInstance(context, ...) call and kept for the rest of the process.
     */
    private static InsoleManager instance;

    private BleBus bleBus;
    private InsoleListener listener;
    /**
     * Handed to StepTracker when a new sport job starts.
     */
    private String userId;
    private InsoleDevice device;   // 当前连接的鞋垫
    private String scanName;       // 自动连接的鞋垫名，为空时只报告搜到的鞋垫

    private InsoleManager(Context context) {
        bleBus = new BleBus(context);
        // BleBus log lines go to whichever listener is current when each line arrives, so a later
        // setListener takes effect.
        bleBus.setLogCallback(new BleBus.LogCallback() {
            @Override
            public void debug(String msg) {
                if (listener != null) {
                    listener.debug(msg);
                }
            }
        });
    }

    /**
     * Synchronized so concurrent first calls build only one instance; every call also copies the
     * user id and package name into Constant's static fields.
     */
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
        // StepTracker gets the same listener, so step events and insole events reach a single
        // receiver.
        StepTracker.getInstance().setListener(listener);
    }

    public void startScan(int timeoutSeconds, String nameOrNull) {
        // The scan is filtered by the service UUID from BleBus; scanCallback reports results when
        // scanName is null and otherwise auto-connects.
        scanName = nameOrNull;
        bleBus.startScan(SCAN_TAG, timeoutSeconds, new String[]{BleBus.serviceUuid.toString()}, scanCallback);
    }

    public void stopScan() {
        bleBus.stopScan(SCAN_TAG);
    }

    public void connect(InsoleDevice insoleDevice) {
        // The device is stored before connecting so onConnected can keep its name and scan details
        // when the address matches.
        device = insoleDevice;
        bleBus.connect(insoleDevice.getAddress(), bleCallback);
    }

    /**
     * A device made from an address alone has no name; onConnected fills it in from the Bluetooth
     * device.
     */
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
        // A write fails at once when no device is connected or BleBus cannot start it; the
        // callback then gets false for the RX characteristic, so callers see a single failure
        // path.
        boolean started = device != null
                && bleBus.writeToCharacteristic(device.getAddress(), null, data, true, callback);
        if (!started && callback != null) {
            callback.writeOperateResult(BleBus.rxCharUuid, false);
        }
    }

    /* 运动：计步由 StepTracker 依实时压力数据完成；二代鞋垫固件内的运动记录需其命令，不在本代码中 */

    public void startSport(Runnable block) {
        // The new job carries the connected insole's version and batch, both null when none is
        // connected; block runs after the job is set up.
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

    /**
     * The For2 variants forward to the same StepTracker-based methods, so both insole generations
     * share one path; pause and resume exist only under these names.
     */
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
        // Compares the version text with "2" as strings, so any version whose text sorts at or
        // after "2", such as "2.0.1", counts. It is false until a READ_VERSION answer has set a
        // version.
        return device != null && device.getVersion() != null && device.getVersion().compareTo("2") >= 0;
    }

    // 补偿丢失的步数
    public void adjustStep(int stepCount, int testTime) {
        StepTracker.getInstance().adjustStep(stepCount, testTime);
    }

    /* 鞋垫命令：每个命令写入一帧（见命令表），应答在 answer() 中解析为回调 */

    public void testBalance(int timeout) { send("testBalance", null, TEST_BALANCE, (byte) timeout); }

    public void correctSitForce(int y, int x) {
        // Nine bytes: the command, then y and x as 4-byte ints in ByteBuffer's default big-endian
        // order.
        send("correctSitForce", null, ByteBuffer.allocate(9).put(CORRECT_SIT_FORCE).putInt(y).putInt(x).array());
    }

    public void modifyInsoleName(String name) {
        // The name bytes follow the command byte with no length prefix, so the frame's end marks
        // the name's end. The local name changes at once, even when the write cannot start.
        byte[] text = name.getBytes(Charset.forName("UTF-8"));
        send("modifyInsoleName", null, ByteBuffer.allocate(1 + text.length).put(MODIFY_NAME).put(text).array());
        if (device != null) {
            device.setDeviceName(name);
        }
    }

    public void syncOfflineDayData(BleBus.WriteCallback callback, int time) {
        // The start time in seconds follows the command byte as a big-endian int.
        send("syncOfflineDayData", callback, ByteBuffer.allocate(5).put(SYNC_OFFLINE_DAY_DATA).putInt(time).array());
    }

    public void writeInsoleTimeData(BleBus.WriteCallback callback) {
        long now = System.currentTimeMillis();
        // Epoch seconds cut to an int, then the zone offset at this instant in minutes, daylight
        // saving included; UTC+8 gives 28800000 / 60000 = 480.
        send("writeInsoleTimeData", callback, ByteBuffer.allocate(7).put(WRITE_TIME).putInt((int) (now / 1000))
                .putShort((short) (TimeZone.getDefault().getOffset(now) / 60000)).array());
    }

    /**
     * Commands with no parameter; the varargs in send turns the constant into a one-byte frame.
     */
    public void readSwitchStep(BleBus.WriteCallback callback) { send("readSwitchStep", callback, READ_SWITCH_STEP); }

    public void readAllStep(BleBus.WriteCallback callback) { send("readAllStep", callback, READ_ALL_STEP); }

    public void dumpDayData(BleBus.WriteCallback callback) { send("dumpDayData", callback, DUMP_DAY_DATA); }

    public void enterDfuMode(BleBus.WriteCallback callback) { send("enterDfuMode", callback, ENTER_DFU); }

    public void dumpCrashData(BleBus.WriteCallback callback) { send("dumpCrashData", callback, DUMP_CRASH); }

    public void startBatteryCheck(BleBus.WriteCallback callback) { send("startBatteryCheck", callback, START_BATTERY_CHECK); }

    public void dumpBatteryData(BleBus.WriteCallback callback) { send("dumpBatteryData", callback, DUMP_BATTERY); }

    public void dumpVoltageData(BleBus.WriteCallback callback) { send("dumpVoltageData", callback, DUMP_VOLTAGE); }

    public void enterFactoryMode(BleBus.WriteCallback callback) { send("enterFactoryMode", callback, ENTER_FACTORY); }

    public void quiteFactoryMode(BleBus.WriteCallback callback) { send("quiteFactoryMode", callback, QUIT_FACTORY); }

    public void dumpOfflineData(BleBus.WriteCallback callback) { send("dumpOfflineData", callback, DUMP_OFFLINE); }

    public void readOfflineData(BleBus.WriteCallback callback) { send("readOfflineData", callback, READ_OFFLINE); }

    public void readVersion(BleBus.WriteCallback callback) { send("readVersion", callback, READ_VERSION); }

    public void readBatch(BleBus.WriteCallback callback) { send("readBatch", callback, READ_BATCH); }

    public void rebootFoot(BleBus.WriteCallback callback) { send("rebootFoot", callback, REBOOT_FOOT); }

    public void startReadDayStatusData(BleBus.WriteCallback callback) { send("startReadDayStatusData", callback, START_DAY_STATUS); }

    public void stopReadDayStatusData(BleBus.WriteCallback callback) { send("stopReadDayStatusData", callback, STOP_DAY_STATUS); }

    public void resetInsole(BleBus.WriteCallback callback) { send("resetInsole", callback, RESET); }

    public void readOfflineStepfreq(BleBus.WriteCallback callback) { send("readOfflineStepfreq", callback, READ_OFFLINE_STEPFREQ); }

    public void rebootInsole(BleBus.WriteCallback callback) { send("rebootInsole", callback, REBOOT); }

    public void dumpInsoleSensorData(BleBus.WriteCallback callback) { send("dumpInsoleSensorData", callback, DUMP_SENSOR); }

    public void dumpSittingData(BleBus.WriteCallback callback) { send("dumpSittingData", callback, DUMP_SITTING); }

    public void startInsoleLog(BleBus.WriteCallback callback) { send("startInsoleLog", callback, START_LOG); }

    public void stopInsoleLog(BleBus.WriteCallback callback) { send("stopInsoleLog", callback, STOP_LOG); }

    /**
     * Logs the command name, then writes the frame unchanged; callback may be null, as in the
     * requests sent after connecting.
     */
    private void send(String command, BleBus.WriteCallback callback, byte... frame) {
        if (listener != null) {
            listener.debug(command + ": 写入鞋垫");
        }
        writeInsoleData(frame, callback);
    }

    // 解析鞋垫的应答（帧头为命令号，见命令表）
    private void answer(byte[] data) {
        // A view that starts after the command byte, so the first get reads the first parameter
        // and each get moves forward.
        ByteBuffer in = ByteBuffer.wrap(data, 1, data.length - 1);
        switch (data[0]) {
            case TEST_BALANCE:
                // Java evaluates arguments left to right, so the three reads give success, current
                // step and total steps in table order.
                listener.notifyBalanceTestProgress(in.get() == 1, in.get(), in.get());
                break;
            case READ_VERSION:
                int major = in.get(), minor = in.get(), revision = in.get();
                // text reads through the end of the frame, which is why the stack name has to come
                // last.
                String stack = text(in);
                // Stored as "major.minor.revision", e.g. bytes 2, 1, 0 give "2.1.0"; isLate2 and
                // startSport read it back.
                device.setVersion(major + "." + minor + "." + revision);
                device.setProtocolStack(stack);
                listener.notifyVersion(major, minor, revision);
                listener.notifyProtocolStack(stack);
                break;
            case READ_BATCH:
                device.setBatch(text(in));
                listener.notifyBatch(device.getBatch());
                break;
            case START_BATTERY_CHECK:
            case DUMP_BATTERY:
                // The mask turns the percentage byte into an unsigned value before it becomes a
                // string.
                listener.notifyBattery(String.valueOf(in.get() & 0xFF));
                break;
            case DUMP_VOLTAGE:
                // Millivolts to volts with two decimals, using the US locale so the decimal mark
                // is a dot: 3712 gives "3.71".
                listener.notifyBatteryVoltage(String.format(Locale.US, "%.2f", in.getShort() / 1000f));
                break;
            case READ_SWITCH_STEP:
                listener.notifySwitchStep(in.getInt());
                break;
            case READ_ALL_STEP:
                listener.notifyAllStep(in.getInt());
                break;
            case START_DAY_STATUS:
                // Answers to the start command and later activity reports share one layout,
                // decoded by dayStats.
                listener.notifyDayData(dayStats(in));
                break;
            case SYNC_OFFLINE_DAY_DATA:
                // Offline day data has the same layout but reaches the listener as a map with the
                // DAY_KEYS names, without the state or sensor values.
                ActivityStats stats = dayStats(in);
                Map<String, Object> day = new HashMap<>();
                day.put("sit_time", stats.getSitTime());
                day.put("stand_time", stats.getStandTime());
                day.put("walk_time", stats.getWalkTime());
                day.put("run_time", stats.getRunTime());
                day.put("walk_step", stats.getWalkStep());
                day.put("run_step", stats.getRunStep());
                listener.notifyOfflineDayDict(day);
                break;
            case DUMP_DAY_DATA:
                // Each hour comes in its own frame and is buffered in perHour until the closing
                // frame with hour 0xFF.
                int hour = in.get() & 0xFF;
                if (hour != 0xFF) {
                    Map<String, Object> hourData = new HashMap<>();
                    hourData.put("hour", hour);
                    for (String key : DAY_KEYS) {
                        hourData.put(key, in.getInt());
                    }
                    perHour.add(hourData);
                } else {
                    // 当天的统计为各小时之和
                    Map<String, Object> today = new HashMap<>();
                    today.put("create_time", InsoleUtils.longByOffsetDayAndSeconds(0, 0) / 1000);
                    today.put("is_whole", 0);
                    for (String key : DAY_KEYS) {
                        // Each key sums its values over the buffered hours; walk_step values of
                        // 120 and 300 give 420.
                        int sum = 0;
                        for (Map<String, Object> h : perHour) {
                            sum += (Integer) h.get(key);
                        }
                        today.put(key, sum);
                    }
                    List<Map<String, Object>> hours = perHour;
                    // perHour is replaced before notifying, so the listener keeps the finished
                    // list and the next dump starts empty.
                    perHour = new ArrayList<>();
                    listener.notifyPerHourArray(hours);
                    listener.notifyDayTimeStatArray(Collections.singletonList(today));
                }
                break;
            case DUMP_OFFLINE:
                List<InsoleRecord> records = new ArrayList<>();
                // The count byte is read as signed; the loop runs that many times, and not at all
                // when it is zero or negative.
                for (int n = in.get(); n > 0; n--) {
                    records.add(record(in));
                }
                listener.notifyOfflineRecordArray(records);
                break;
            case READ_OFFLINE:
                // A value of 1 means an interrupted session exists and its record follows; any
                // other value reports none.
                if (in.get() == 1) {
                    listener.notifyOfftimeAbortSport(record(in));
                } else {
                    listener.notifyContinueAbortSportSuccess();
                }
                break;
            case READ_OFFLINE_STEPFREQ:
                listener.notifyOfflineStepfreq(in.getShort());
                break;
            case DUMP_SENSOR:
                listener.notifySensorData(in.get(), in.get(), in.get());
                break;
            case DUMP_SITTING:
                List<Map<String, Object>> sittings = new ArrayList<>();
                for (int n = in.get(); n > 0; n--) {
                    Map<String, Object> sitting = new HashMap<>();
                    sitting.put("create_date", in.getInt());
                    sitting.put("duration", in.getInt());
                    sittings.add(sitting);
                }
                listener.notifySittingDatas(sittings);
                break;
            case SITTING_LONG:
                // The first int is the start time in seconds, converted to a Date; the second is
                // the seconds sat so far.
                listener.notifySittingLong(new Date(in.getInt() * 1000L), in.getInt());
                break;
            case DUMP_CRASH:
            case START_LOG:
                // Crash dumps and log lines are both plain text and go to debug.
                listener.debug("鞋垫: " + text(in));
                break;
            default:
                listener.debug("未知的鞋垫应答 " + data[0]);
                break;
        }
    }

    /**
     * Same order as the per-hour frame fields after the hour byte; the day totals use the same
     * keys.
     */
    private static final String[] DAY_KEYS = {"sit_time", "stand_time", "walk_time", "run_time", "walk_step", "run_step"};
    private List<Map<String, Object>> perHour = new ArrayList<>();   // DUMP_DAY_DATA 已收到的小时

    private static String text(ByteBuffer in) {
        // The buffer's position is an absolute index into the wrapped frame, because wrap keeps
        // the whole array as backing store. The position is not advanced.
        return new String(in.array(), in.position(), in.remaining(), Charset.forName("UTF-8"));
    }

    private static ActivityStats dayStats(ByteBuffer in) {
        ActivityStats stats = new ActivityStats();
        // Reads must follow the START_DAY_STATUS layout: state, walk and run steps, walk, run, sit
        // and stand seconds, then three unsigned sensor bytes.
        stats.setState(in.get());
        stats.setWalkStep(in.getInt());
        stats.setRunStep(in.getInt());
        stats.setWalkTime(in.getInt());
        stats.setRunTime(in.getInt());
        stats.setSitTime(in.getInt());
        stats.setStandTime(in.getInt());
        stats.setPoint1(in.get() & 0xFF);
        stats.setPoint2(in.get() & 0xFF);
        stats.setPoint3(in.get() & 0xFF);
        return stats;
    }

    private static InsoleRecord record(ByteBuffer in) {
        InsoleRecord record = new InsoleRecord();
        record.setCreateDate(new Date(in.getInt() * 1000L));
        record.setTestTime(in.getInt());
        record.setSteps(in.getInt());
        // Steps per minute: 300 steps over 240 s gives 300 * 60 / 240 = 75; a zero duration gives
        // 0 instead of dividing by zero.
        record.setStepFrequency(record.getTestTime() > 0 ? (int) (record.getSteps() * 60 / record.getTestTime()) : 0);
        return record;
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
            // Only non-empty TX notifications are handled; the first byte separates pressure
            // samples from command answers.
            if (!BleBus.txCharUuid.equals(uuid) || data == null || data.length == 0) {
                return;
            }
            if (data[0] != PRESSURE) {
                answer(data);
            } else if (data.length >= 16) {
                // 实时压力数据：1字节头 + 5组 × 3个传感器的无符号字节，每组间隔20ms（同 InsoleBizService.parseData）
                long timeMark = System.currentTimeMillis();
                for (int i = 0; i < 5; i++) {
                    int j = i * 3;
                    InsoleRealTimeData realData = new InsoleRealTimeData();
                    realData.setPoint1(InsoleUtils.byteToUInt(data[j + 1]));
                    realData.setPoint2(InsoleUtils.byteToUInt(data[j + 2]));
                    realData.setPoint3(InsoleUtils.byteToUInt(data[j + 3]));
                    // The five samples are dated back from arrival time t as t-100, t-80, t-60,
                    // t-40 and t-20.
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
            // The device chosen in connect is kept when the address matches, keeping its name and
            // scan details; otherwise a fresh one is built for this address.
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
                // Notifications are requested before the follow-up commands go out, because their
                // answers come back as TX notifications.
                bleBus.notifyCharacteristic(device.getAddress(), characteristic, true);
                device.setReady(true);
                listener.onReady(device);
                // 连接后对时，并读取版本、批次和电量
                writeInsoleTimeData(null);
                readVersion(null);
                readBatch(null);
                startBatteryCheck(null);
            }
        }
    };
}
