/*
 * Manages Bluetooth Low Energy work: switching the adapter on, tagged LE scans filtered by
 * advertised service UUIDs, GATT connections with a 15 second timeout, and writes sent one at a
 * time. A connection waits in connectingGatts until gattCallback reports STATE_CONNECTED. It then
 * moves to connectedGatts and service discovery starts. Failures and disconnects go through
 * clearBluetoothGattCash, which closes the gatt and tells the BleCallback. Writes enter
 * queueOrWrite, and every write, descriptor-write or read completion calls onWriteComplete to send
 * the next item. The queue and its in-flight flag are static, shared by all instances and devices,
 * and closeGatt empties both.
 */
package com.ixreno.bus;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * BLE设备的搜索、连接与读写管理
 */
public class BleBus {

    /**
     * 待写入的特征和描述符队列
     */
    protected final static Queue<Object> writeQueue = new ConcurrentLinkedQueue<>();
    /**
     * True from the moment gatt.writeCharacteristic or writeDescriptor accepts a request until
     * onWriteComplete runs. While it is true, or while the queue holds anything, queueOrWrite
     * appends instead of writing. It is static like the queue, so one in-flight write holds back
     * every device.
     */
    private static boolean writeInProgress = false;

    /**
     * Service that notifyCharacteristic and writeToCharacteristic look up on a connected gatt.
     * rxCharUuid is the characteristic written to, and txCharUuid is the one whose notifications
     * are enabled.
     */
    public static final UUID serviceUuid = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID rxCharUuid = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID txCharUuid = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * Used only as the Log.d tag in onCharacteristicRead; every other message goes through
     * debug().
     */
    private final String tag = "BLEBUS";   // 打印标志
    private Context context;
    private BluetoothAdapter bluetoothAdapter;  // 本机蓝牙适配器
    /**
     * Callback of the most recent connect call. Disconnect moves it to lastCallback and sets it to
     * null, after which the null checks in gattCallback drop connection, discovery, notification
     * and RSSI events.
     */
    private BleCallback callback;
    /**
     * Set by every writeToCharacteristic call, so onCharacteristicWrite reports each result to the
     * callback of the latest write, including writes that were queued earlier.
     */
    private WriteCallback writeCallback;
    private final int maxRetries = 15;
    /**
     * Posts connectGatt, discoverServices, disconnect, close and delayed failure notifications
     * onto the context's main looper.
     */
    private Handler mainHandler;   //主线程handler
    /**
     * Only one connectTimer exists, so starting a connection to any device cancels the timeout of
     * any earlier attempt.
     */
    private Timer writeTimer, connectTimer;
    /**
     * Active LE scan callbacks keyed by the caller's scan tag, so several scans can run side by
     * side and each is stopped by its tag; scanTimers holds the matching auto-stop timers.
     */
    private Map<String, BluetoothAdapter.LeScanCallback> scanCallbacks = new HashMap<>();
    private Map<String, Timer> scanTimers = new HashMap<>();
    private boolean enabledByApp = false;            //蓝牙是否由本应用启用

    //未完成的命令列表
    private List<Object> pendingCommands = new ArrayList<>();

    /**
     * Gatts keyed by MAC address whose posted connectGatt has run but whose STATE_CONNECTED has
     * not arrived. The timeout task and clearBluetoothGattCash remove entries from here.
     */
    private Map<String, BluetoothGatt> connectingGatts = new HashMap<>();
    /**
     * Gatts keyed by MAC address that reported STATE_CONNECTED. Read, write, notify and RSSI calls
     * look the device up here and do nothing when it is absent.
     */
    private Map<String, BluetoothGatt> connectedGatts = new HashMap<>();

    /**
     * Keeps the callback that disconnect cleared, so clearBluetoothGattCash can still report the
     * resulting disconnect or failure.
     */
    private BleCallback lastCallback;
    private LogCallback logCallback;

    /**
     * Adapter preparation runs at once, so constructing this object may switch the Bluetooth
     * adapter on.
     */
    public BleBus(Context context) {
        this.context = context;
        mainHandler = new Handler(context.getMainLooper());
        debug("BleBus初始化");
        prepareAdapter();
    }

    /**
     * Runs release when the garbage collector finalizes the object, which has no guaranteed time,
     * so switching off an adapter this instance enabled may happen late.
     */
    @Override
    protected void finalize() throws Throwable {
        debug("BleBus销毁");
        release();
        super.finalize();
    }

    /**
     * Forwards to the LogCallback set through setLogCallback and drops messages while none is set.
     */
    public void debug(String message) {
        if (logCallback != null) {
            logCallback.debug(message);
        }
    }

    /**
     * With a null address, answers whether any attempt is pending at all. Otherwise it answers
     * whether that address has an entry in connectingGatts. A null address with nothing pending
     * falls through to a containsKey(null) lookup.
     */
    public boolean isInConnecting(String address) {
        if (address == null && connectingGatts != null && connectingGatts.size() > 0) {
            return true;
        }
        if (connectingGatts.containsKey(address)) {
            return true;
        }
        return false;
    }

    public boolean isInConnecting() {
        return isInConnecting(null);
    }

    /**
     * True only after STATE_CONNECTED was reported and until clearBluetoothGattCash removes the
     * entry.
     */
    public boolean isInConnected(String address) {
        return connectedGatts.containsKey(address);
    }

    /**
     * 初始化蓝牙适配器
     */
    private boolean prepareAdapter() {
        // Returns false when the device has no adapter or enable() refused. It returns true also
        // when enable() was merely accepted, because the adapter turns on asynchronously.
        boolean result = true;
        //获取适配器
        if (bluetoothAdapter == null) {
            debug("开始启动蓝牙模块");
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            debug("获取系统BluetoothManager:" + bluetoothManager);
            bluetoothAdapter = bluetoothManager.getAdapter();
            debug("获取系统mBluetoothAdapter:" + bluetoothAdapter);
        }
        if (bluetoothAdapter != null) {
            //如果未启动，启动蓝牙
            boolean isEnabled = bluetoothAdapter.isEnabled();
            if (!isEnabled) {
                debug("蓝牙没开启,启动蓝牙..");
                if (bluetoothAdapter.enable()) {
                    debug("蓝牙启动成功");
                    enabledByApp = true; //记录本应用打开了蓝牙
                } else {
                    debug("蓝牙启动失败");
                    result = false;
                }
            }
        } else {
            debug("不支持蓝牙");
            result = false;
        }
        return result;
    }

    /**
     * Cancels any write timer, drops pending commands and, only if prepareAdapter switched
     * Bluetooth on, switches it off; scans and gatts are left as they are.
     */
    private void release() {
        debug("关闭系统蓝牙模块");
        if (writeTimer != null) {
            writeTimer.cancel();
            writeTimer = null;
        }
        pendingCommands.clear();
        if (enabledByApp) {
            bluetoothAdapter.disable();
        }
    }

    /**
     * Starts an LE scan under scanTag, replacing any earlier scan and timer with the same tag.
     * Results reach the ScanCallback only when the advertisement's service UUID list contains one
     * of uuisStrings, so a null or empty array lets no device through. A malformed UUID string
     * makes UUID.fromString throw before scanning starts. With durationSeconds 10, a Timer calls
     * stopScan after 10 * 1000 = 10000 ms on its own thread; zero or less leaves the scan running
     * until stopScan. Returns false only without an adapter.
     */
    public boolean startScan(final String scanTag, int durationSeconds, String[] uuisStrings, ScanCallback callback) {
        debug("开始搜索设备,TAG:" + scanTag + "，搜索时间:" + durationSeconds + "，搜索UUID:" + uuisStrings);
        if (bluetoothAdapter != null) {
            BluetoothAdapter.LeScanCallback leScanCallback = scanCallbacks.get(scanTag);
            if (leScanCallback != null) {
                debug("存在之前同类型的该搜索，先进行关闭");
                stopScan(scanTag);
            }
            Timer timer = scanTimers.get(scanTag);
            if (timer != null) {
                timer.cancel();
                scanTimers.remove(scanTag);
                debug("存在之前同类型的搜索计时器，先销毁");
            }
            //设置已配置的UUID
            final Set<UUID> uuidSet = new HashSet<>();
            if (uuisStrings != null && uuisStrings.length > 0) {
                for (int i = 0; i < uuisStrings.length; i++) {
                    uuidSet.add(UUID.fromString(uuisStrings[i]));
                }
            }

            //生成搜索接口和计时
            final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    ScanRecord parseScanRecord = ScanRecord.parseFromBytes(scanRecord);
                    debug("收到搜索响应" + device.getAddress());
                    List<ParcelUuid> uuids = parseScanRecord.getmServiceUuids();
                    if (uuids != null) {
                        for (int i = 0; i < uuids.size(); i++) {
                            ParcelUuid uuid = uuids.get(i);
                            if (uuid != null) {
                                UUID id = uuid.getUuid();
                                // The first matching UUID reports the device once for this
                                // advertisement and skips the remaining UUIDs.
                                if (uuidSet.contains(id)) {
                                    callback.onLeScan(device, parseScanRecord, rssi);
                                    return;
                                }
                            }
                        }
                    }
                }
            };
            if (durationSeconds > 0) {
                Timer timer1 = new Timer();
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        stopScan(scanTag);
                    }
                }, durationSeconds * 1000);
                this.scanTimers.put(scanTag, timer1);
            }
            // Registered before startLeScan, so a stopScan for this tag, including the timer's,
            // finds the callback to stop.
            scanCallbacks.put(scanTag, scanCallback);

            debug("mBluetoothAdapter.startLeScan 开始搜索");
            bluetoothAdapter.startLeScan(scanCallback);
            return true;
        }
        return false;
    }

    /**
     * 停止搜索的方法
     *
     * @param scanTag 标记的搜索回调，需要停止的.
     * @return 是否关闭成功
     */
    public boolean stopScan(String scanTag) {
        debug("开始停止搜索TAG:" + scanTag);
        if (bluetoothAdapter != null) {
            BluetoothAdapter.LeScanCallback scanCallback = this.scanCallbacks.get(scanTag);
            Timer timer = this.scanTimers.get(scanTag);
            // Becomes true only if a scan callback was registered for the tag; a tag with just a
            // timer, or nothing, gives false.
            boolean cancel = false;
            if (scanCallback != null) {
                debug("mBluetoothAdapter.stopLeScan 停止搜索");
                bluetoothAdapter.stopLeScan(scanCallback);
                this.scanCallbacks.remove(scanTag);
                cancel = true;
            }
            if (timer != null) {
                timer.cancel();
                this.scanTimers.remove(scanTag);
            }
            return cancel;
        }
        return false;
    }

    /**
     * Only requests a disconnect of a device in connectedGatts; a device still in connectingGatts
     * is not touched. The gatt stays mapped until gattCallback reports STATE_DISCONNECTED, when
     * clearBluetoothGattCash removes and closes it.
     */
    public void disconnect(String address) {
        // Moving the callback aside first stops events during the disconnect from reaching it,
        // while clearBluetoothGattCash can still fall back to lastCallback.
        lastCallback = callback;
        callback = null;
        debug("开始断开连接");
        if (writeTimer != null) {
            debug("结束未结束的写超时计时器");
            writeTimer.cancel();
            writeTimer = null;
        }
        debug("清除未完成的命令：" + pendingCommands);
        pendingCommands.clear();
        BluetoothGatt deviceGatt = connectedGatts.get(address);
        if (deviceGatt != null) {
            debug("deviceGatt.disconnect");
            deviceGatt.disconnect();
            debug("开始断开鞋垫[" + address + "]");
        }
    }

    /**
     * A single callback object is passed to every connectGatt, so all devices share it and are
     * told apart by gatt.getDevice().getAddress().
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            String deviceName = gatt.getDevice().getName() + ":" + gatt.getDevice().getAddress();
            debug("设备[" + deviceName + "," + address + "]连接状态改变:" + status + " | " + newState);
            // Any non-success status, whatever newState says, is handled in the else branch as a
            // failed or lost connection. With success, states other than connected and
            // disconnected are ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    //移除定时器
                    if (connectTimer != null) {
                        connectTimer.cancel();
                        connectTimer.purge();
                        connectTimer = null;
                    }
                    //从连接中List移除并到已连接列表
                    connectingGatts.remove(address);
                    connectedGatts.put(address, gatt);

                    debug("设备[" + deviceName + "]连接成功");
                    debug("通知连接成功");
                    if (callback != null)
                        callback.onConnected(gatt);
                    // Discovery starts 500 ms later on the main thread, and onServicesDiscovered
                    // then hands each characteristic to the callback.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            debug("gatt.discoverServices");
                            gatt.discoverServices();
                        }
                    }, 500);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    //移除写命令计时器
                    if (writeTimer != null) {
                        debug("停止写命令超时计时器");
                        writeTimer.cancel();
                        writeTimer = null;
                    }
                    debug("清楚未写入的命令:" + pendingCommands);
                    pendingCommands.clear();
                    // A normal disconnect and an error status both end here. Either path closes
                    // the gatt and reports failure or disconnect, depending on which map held the
                    // address.
                    refreshDeviceCache(gatt);
                    clearBluetoothGattCash(address, deviceName, gatt);
                }
            } else {
                //连接状态异常时，清除命令并释放gatt
                debug("133错误,尝试重新连接,gatt.close");
                //移除写命令计时器
                if (writeTimer != null) {
                    debug("停止写命令超时计时器");
                    writeTimer.cancel();
                    writeTimer = null;
                }
                debug("清楚未写入的命令:" + pendingCommands);
                pendingCommands.clear();
                refreshDeviceCache(gatt);
                clearBluetoothGattCash(address, deviceName, gatt);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            debug("发现" + gatt.getDevice().getAddress() + "的服务" + gatt.getServices().size() + ",status" + status);
            // On success, every characteristic of every discovered service goes to
            // onDiscoverCharacteristic in the order the gatt lists them. On failure only the cache
            // is refreshed, and refoundServices can start discovery again.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //发现服务
                if (gatt != null) {
                    if (gatt.getServices() != null && gatt.getServices().size() > 0) {
                        Iterator<BluetoothGattService> serviceIterator = gatt.getServices().iterator();
                        while (serviceIterator.hasNext()) {
                            BluetoothGattService service = serviceIterator.next();
                            List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                            Iterator<BluetoothGattCharacteristic> characteristicIterator = characteristicList.iterator();
                            while (characteristicIterator.hasNext()) {
                                BluetoothGattCharacteristic characteristic = characteristicIterator.next();
                                if (callback != null)
                                    callback.onDiscoverCharacteristic(characteristic);
                            }
                        }
                    }
                }
            } else {
                debug("onServicesDiscovered received: " + status);
                refreshDeviceCache(gatt);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            debug("设备[" + gatt.getDevice().getAddress() + "]写命令:[" + characteristic.getValue() + "]回调:" + status);
            // success is true only for GATT_SUCCESS. onWriteComplete below frees the queue for the
            // next item whatever the status.
            if (writeCallback != null) {
                debug("执行写通知回调");
                if (writeCallback != null)
                    writeCallback.writeOperateResult(characteristic != null ? characteristic.getUuid() : null, status == BluetoothGatt.GATT_SUCCESS);
            }
            onWriteComplete(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor writes, such as the notification enable from notifyCharacteristic, report
            // nothing to callers; their completion only lets the queue continue.
            super.onDescriptorWrite(gatt, descriptor, status);
            onWriteComplete(gatt);
        }

        /**
         * 读取回调
         *
         * @param gatt  gatt实例
         * @param characteristic 特性实例
         * @param status 状态
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(tag, "onCharacteristicRead: ");
                callback.dataReceived(characteristic.getUuid(), characteristic.getValue());
            }
            // A read completion also frees the single request slot, so queued writes resume after
            // a read too.
            onWriteComplete(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (callback != null)
                callback.dataReceived(characteristic.getUuid(), characteristic.getValue());
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // Answer to readRSSI, forwarded to the current callback.
            debug("获取" + gatt.getDevice().getAddress() + "信号值" + rssi);
            if (callback != null)
                callback.onReadRemoteRssi(gatt, rssi, status);
        }
    };

    /**
     * Calls BluetoothGatt.refresh through reflection, since it is not public API. Any failure,
     * such as the method not existing or the invocation throwing, is logged and gives false.
     */
    public boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = BluetoothGatt.class.getMethod("refresh");
            if (localMethod != null) {
                boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                debug("Refreshing result: " + bool);
                return bool;
            }
        } catch (Exception localException) {
            debug("An exception occured while refreshing device");
        }
        return false;
    }

    /**
     * Returns false for a null or empty address and true once an attempt is running or posted;
     * getRemoteDevice throws for an address that is not a valid MAC. If a gatt for the address is
     * already connecting or connected and gatt.connect() accepts, that gatt is reused. Otherwise
     * connectGatt runs on the main thread with autoConnect false, and only then is the gatt added
     * to connectingGatts.
     */
    public boolean connect(String address, BleCallback callback) {
        boolean result = false;
        if (address != null && !"".equals(address)) {
            final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (device != null) {
                // The field is replaced even when an existing gatt is reused, so later events go
                // to this callback.
                this.callback = callback;
                BluetoothGatt gatt = connectingGatts.get(address);
                if (gatt != null && gatt.connect()) {
                    debug("已正在连接该设备");
                    result = true;
                    return result;
                }
                gatt = connectedGatts.get(address);
                if (gatt != null && gatt.connect()) {
                    debug("已连接了该设备");
                    result = true;
                    return result;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothGatt gatt = device.connectGatt(context, false, gattCallback);
                        connectingGatts.put(address, gatt);
                    }
                });
                // Any earlier timeout, even one for another device, is cancelled so only this
                // attempt is timed.
                if (connectTimer != null) {
                    connectTimer.cancel();
                    connectTimer.purge();
                    connectTimer = null;
                }
                // After 15 * 1000 = 15000 ms, an attempt still in connectingGatts and absent from
                // connectedGatts is closed. The callback passed to this call, not the field, then
                // gets onFailConnectting one second later on the main thread.
                connectTimer = new Timer();
                connectTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        final BluetoothGatt gatt1 = connectingGatts.get(address);
                        if (gatt1 != null) {
                            connectingGatts.remove(address);
                            if (gatt1 != null) {
                                debug("连接" + address + "超时,取消连接");
                                if (connectedGatts.get(address) == null) {
                                    debug("超时disconnect");
                                    closeGatt(gatt1);
                                    mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailConnectting(gatt1);
                                        }
                                    }, 1000);
                                }
                            }
                        }
                    }
                }, 15 * 1000);
                result = true;
            }
        }
        return result;
    }

    /**
     * 连接指定设备，连接超时后通知失败
     *
     * @param device 要连接的远程设备
     * @return 是否已开始或已处于连接
     */
    public boolean connect(final BluetoothDevice device, BleCallback callback) {
        boolean result;
        if (device == null) {
            result = false;
        } else {
            // This string is name plus MAC and only feeds the log; the maps are keyed by
            // device.getAddress() alone.
            String address = device.getName() + ":" + device.getAddress();
            debug("连接设备:" + address);
            this.callback = callback;
            BluetoothGatt gatt = connectingGatts.get(device.getAddress());
            if (gatt != null && gatt.connect()) {
                debug("已正在连接该设备");
                result = true;
                return result;
            }
            gatt = connectedGatts.get(device.getAddress());
            if (gatt != null && gatt.connect()) {
                debug("已连接了该设备");
                result = true;
                return result;
            }
            // A device object from the adapter for the same MAC is preferred, with the given
            // device as fallback.
            BluetoothDevice usableDevice = bluetoothAdapter.getRemoteDevice(device.getAddress());
            if (usableDevice == null) {
                usableDevice = device;
            }
            debug("BluetoothDevice.connectGatt 开始连接");
            final BluetoothDevice connectDevice = usableDevice;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothGatt gatt = connectDevice.connectGatt(context, false, gattCallback);
                    connectingGatts.put(device.getAddress(), gatt);

                }
            });
            if (connectTimer != null) {
                connectTimer.cancel();
                connectTimer.purge();
                connectTimer = null;
            }
            connectTimer = new Timer();
            // Same 15000 ms timeout as the address-based connect, reporting to this call's
            // callback.
            connectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    final BluetoothGatt gatt = connectingGatts.get(device.getAddress());
                    if (gatt != null) {
                        connectingGatts.remove(device.getAddress());
                        if (gatt != null) {
                            debug("连接" + device.getAddress() + "超时,取消连接");
                            if (connectedGatts.get(device.getAddress()) == null) {
                                debug("超时disconnect");
                                closeGatt(gatt);
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailConnectting(gatt);
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }, 15 * 1000);
            result = true;
        }
        return result;
    }

    /**
     * Empties the shared write queue and its flag, so writes queued for any device are dropped.
     * Disconnect is posted first and close follows 600 ms later, both on the main thread; after
     * close no further gattCallback events arrive for that gatt.
     */
    private void closeGatt(final BluetoothGatt deviceBluetoothGatt) {
        writeInProgress = false;
        writeQueue.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deviceBluetoothGatt.disconnect();
            }
        });
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deviceBluetoothGatt.close();
            }
        }, 600);

    }

    /**
     * Enables notifications on txCharUuid of serviceUuid for a connected gatt. It first does so
     * locally with setCharacteristicNotification, then on the peripheral by queueing a write of
     * ENABLE_NOTIFICATION_VALUE to the client configuration descriptor. Returns false when the
     * device, service or characteristic is missing, and true once the descriptor write is started
     * or queued, before the peripheral confirms it.
     */
    public boolean notifyCharacteristic(String deviceAddress, BluetoothGattCharacteristic characteristic, boolean enabled) {
        debug("开启notify");
        BluetoothGatt deviceGatt = connectedGatts.get(deviceAddress);
        if (deviceGatt != null) {
            BluetoothGattService RxService = deviceGatt.getService(serviceUuid);
            if (RxService == null) {
                debug("Rx service not found!");
                return false;
            }
            BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(txCharUuid);
            if (TxChar == null) {
                debug("Tx charateristic not found!");
                return false;
            }
            deviceGatt.setCharacteristicNotification(TxChar, true);
            BluetoothGattDescriptor descriptor = TxChar.getDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            queueOrWrite(descriptor, deviceGatt);
            return true;
        }
        return false;
    }

    /**
     * Only turns off local delivery for the given characteristic without writing any descriptor;
     * false when the device is not connected.
     */
    public boolean disableNotifyCharacteristic(String deviceAddress, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt deviceGatt = connectedGatts.get(deviceAddress);
        if (deviceGatt == null) {
            return false;
        }
        return deviceGatt.setCharacteristicNotification(characteristic, false);
    }

    /**
     * The result arrives asynchronously in onReadRemoteRssi; nothing happens for a device that is
     * not connected.
     */
    public void readRSSI(String deviceAddress) {
        debug("读取RSSI");
        BluetoothGatt deviceGatt = connectedGatts.get(deviceAddress);
        if (deviceGatt != null) {
            deviceGatt.readRemoteRssi();
        }
    }

    /**
     * Sends bytesToWrite to rxCharUuid of serviceUuid on a connected device. When that
     * characteristic exists it replaces the passed one, which is used only when the service lacks
     * it. sensorQuery true selects WRITE_TYPE_DEFAULT, which waits for a peripheral response;
     * false selects WRITE_TYPE_NO_RESPONSE. Returns false for null bytes, an unconnected device, a
     * missing service or no characteristic at all. True means started or queued, with the outcome
     * reported later through writeCallback.
     */
    public synchronized boolean writeToCharacteristic(final String devicAddress, BluetoothGattCharacteristic characteristic, byte[] bytesToWrite, boolean sensorQuery, WriteCallback writeCallback) {
        debug("准备开始写命令" + bytesToWrite + "到" + devicAddress + "中");
        if (bytesToWrite == null || bytesToWrite.equals("")) {
            debug("命令为空!");
            return false;
        }
        BluetoothGatt usingBluetoothGatt = connectedGatts.get(devicAddress);
        BluetoothGattService txService = usingBluetoothGatt == null ? null : usingBluetoothGatt.getService(serviceUuid);
        debug("mBluetoothGatt null" + usingBluetoothGatt);
        if (txService == null) {
            debug("Rx service not found!");
        } else {
            BluetoothGattCharacteristic mTxChar = txService.getCharacteristic(rxCharUuid);
            if (mTxChar == null) {
                debug("Rx charateristic not found!");
            }
            if (mTxChar != null) {
                characteristic = mTxChar;
            }
            //指定特征存在时才写入
            if (characteristic != null) {
                characteristic.setWriteType(sensorQuery ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                characteristic.setValue(bytesToWrite);
                final BluetoothGattCharacteristic finalCharacteristic = characteristic;
                debug("真正开始写gatt.writeCharacteristic");
                this.writeCallback = writeCallback;
                // 排队的写入各带自己的数据：特征对象共用，其值会被后来的写入覆盖
                queueOrWrite(new Object[]{finalCharacteristic, bytesToWrite}, usingBluetoothGatt);
                return true;
            }
        }
        return false;
    }

    /**
     * Writes at once only when nothing is queued and nothing is in flight; otherwise appends, so
     * items go out in FIFO order. Example: three quick writes A, B, C send A immediately and queue
     * B then C, and onWriteComplete sends each after the previous one completes.
     */
    private synchronized void queueOrWrite(Object object, BluetoothGatt gatt) {
        if (writeQueue.isEmpty() && !writeInProgress) {
            performWrite(object, gatt);
        } else {
            writeQueue.add(object);
        }
    }

    /**
     * Called from the write, descriptor-write and read callbacks; clearing the flag first lets
     * writeNext start the next item.
     */
    private synchronized void onWriteComplete(BluetoothGatt gatt) {
        writeInProgress = false;
        writeNext(gatt);
    }

    /**
     * Polls and performs one queued item when none is in flight. If the flag is already set on
     * entry, it stays set only while the queue is non-empty, which also blocks the poll below.
     */
    private synchronized void writeNext(BluetoothGatt gatt) {
        if (writeInProgress) {
            writeInProgress = !writeQueue.isEmpty();
        }
        if ((!writeQueue.isEmpty() && !writeInProgress)) {
            Object object = writeQueue.poll();
            performWrite(object, gatt);
        }
    }

    /**
     * writeInProgress takes the boolean returned by the gatt call, so it is true only when Android
     * accepted the request and a completion callback is expected. Object[] items pair the
     * characteristic with their own bytes at index 0 and 1. Any other type is skipped and the next
     * item is tried.
     */
    private synchronized void performWrite(Object object, BluetoothGatt gatt) {
        if (object instanceof BluetoothGattCharacteristic) {
            writeInProgress = gatt.writeCharacteristic((BluetoothGattCharacteristic) object);
        } else if (object instanceof BluetoothGattDescriptor) {
            writeInProgress = gatt.writeDescriptor((BluetoothGattDescriptor) object);
        } else if (object instanceof Object[]) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) ((Object[]) object)[0];
            characteristic.setValue((byte[]) ((Object[]) object)[1]);
            writeInProgress = gatt.writeCharacteristic(characteristic);
        } else {
            writeNext(gatt);
        }
    }


    /**
     * 当发现特征的服务不正常时，重新执行发现
     *
     * @param deviceAddress 经过检验的device地址
     */
    public void refoundServices(String deviceAddress) {
        debug("重新开始寻找服务");
        BluetoothGatt deviceGatt = connectedGatts.get(deviceAddress);
        // Results come back through onServicesDiscovered, as for the first discovery; an address
        // that is not connected is ignored.
        if (deviceGatt != null) {
            deviceGatt.discoverServices();
        }
    }

    /**
     * 蓝牙连接与数据回调接口
     */
    public interface BleCallback {

        /**
         * Called one second after a timed-out attempt is closed, and when clearBluetoothGattCash
         * removes a connecting gatt.
         */
        void onFailConnectting(BluetoothGatt device);

        /**
         * Receives notification values and the results of successful reads.
         */
        void dataReceived(UUID uuid, byte[] data);

        void onReadRemoteRssi(BluetoothGatt device, int rssi, int result);

        /**
         * Called from clearBluetoothGattCash when a gatt that had reached STATE_CONNECTED is
         * removed.
         */
        void onDisConnected(BluetoothGatt device);

        void onConnected(BluetoothGatt device);

        /**
         * Called once per characteristic on each successful service discovery.
         */
        void onDiscoverCharacteristic(BluetoothGattCharacteristic characteristic);
    }

    /**
     * Receives devices from startScan whose advertisement lists one of the requested service
     * UUIDs.
     */
    public interface ScanCallback {
        void onLeScan(BluetoothDevice device, ScanRecord record, int rssi);
    }

    /**
     * success is true only for a GATT_SUCCESS status.
     */
    public interface WriteCallback {
        void writeOperateResult(UUID characteristicUUID, boolean success);
    }

    public interface LogCallback {
        void debug(String msg);
    }

    /**
     * Until this is set, debug drops every message, including those logged by the constructor and
     * prepareAdapter.
     */
    public void setLogCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
    }

    /**
     * Removes the address from both maps and closes whichever gatt was found. A connecting entry
     * means the attempt failed: the timeout is cancelled and onFailConnectting is posted one
     * second later. A connected entry gets onDisConnected at once on the calling thread. Both
     * notifications prefer callback, fall back to lastCallback, and pass the gatt argument rather
     * than the removed entry. An address in neither map does nothing.
     */
    public void clearBluetoothGattCash(String deviceAddress, String deviceName, BluetoothGatt gatt) {
        BluetoothGatt removedGatt = connectingGatts.remove(deviceAddress);
        if (removedGatt != null) {
            debug("从正在连接列表中移除:" + connectingGatts.size());
            debug("设备[" + deviceName + "]连接失败");
            closeGatt(removedGatt);
            if (connectTimer != null) {
                connectTimer.cancel();
                connectTimer.purge();
                connectTimer = null;
            }
            final BleCallback failCallback = callback != null ? callback : lastCallback;
            if (failCallback != null) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        failCallback.onFailConnectting(gatt);
                    }
                }, 1000);
            } else {
                debug("回调为空，无法通知鞋垫断开");
            }
        }
        removedGatt = connectedGatts.remove(deviceAddress);
        if (removedGatt != null) {
            debug("从已连接列表中移除:" + connectedGatts.size());
            debug("设备[" + deviceName + "]断开连接");
            closeGatt(removedGatt);
            final BleCallback disOnnectCallback = callback != null ? callback : lastCallback;
            if (disOnnectCallback != null) {
                disOnnectCallback.onDisConnected(gatt);
            } else {
                debug("回调为空，无法通知鞋垫断开");
            }
        }
    }
}
