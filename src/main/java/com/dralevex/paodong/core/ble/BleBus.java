/*
 * Connects BLE devices and runs queued notify-enable and write operations on their
 * characteristics. listen and write both add an operation to one queue shared by all devices,
 * opening a GATT connection for a new address. The head operation runs only after its device has
 * discovered services; its result arrives through a GATT callback and is passed to complete.
 * complete reports the result and starts the next operation. A disconnect or a failed discovery
 * releases the device and reports each of its pending operations as failed. Notifications are
 * passed to the listener with the matching listen operation.
 */
package com.dralevex.paodong.core.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixreno.bus.GattUuids;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * BLE 设备的连接、notify 监听与写入。
 * 所有状态只在主线程改动，GATT 回调都投递到主线程处理；操作排队，一次执行一个。
 */
public class BleBus {

    private final String tag = "BleBus";
    private Context context;
    private BleBusListener listener;
    private BluetoothAdapter bluetoothAdapter;
    private Handler mainHandler;

    private Map<String, BluetoothGatt> gatts = new HashMap<>();     // 已发起连接的设备
    private Set<String> readyAddresses = new HashSet<>();           // 已发现服务的设备
    private List<BleService> listenServices = new ArrayList<>();    // 已开启 notify 的特征
    private Queue<BleService> operateQueue = new LinkedList<>();    // 待执行的操作
    private BleService currentOperate;                              // 正在执行的操作

    public BleBus(Context context, BleBusListener listener) {
        this.context = context;
        this.listener = listener;
        // All state changes run on this main-looper handler, so the collections need no locking.
        mainHandler = new Handler(context.getMainLooper());
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * 连接设备（未连接时）并开启特征的 notify
     */
    public void listen(BleService service) {
        // Both listen and write only enqueue; perform chooses notify or write from
        // service.getType(), not from which method was called.
        enqueue(service);
    }

    /**
     * 向特征写入数据
     */
    public void write(BleService service) {
        enqueue(service);
    }

    /**
     * 断开并释放设备连接
     */
    public void stop(final String address) {
        // An address not in gatts is ignored. Releasing right after disconnect removes the gatt
        // from the map, so later callbacks from it fail the identity check and are dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothGatt gatt = gatts.get(address);
                if (gatt != null) {
                    gatt.disconnect();
                    release(address);
                }
            }
        });
    }

    private void enqueue(final BleService service) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Order matters: the operation is queued, a connection is opened if needed, then
                // next runs it at once when the device is already ready.
                operateQueue.add(service);
                connect(service.getAddress());
                next();
            }
        });
    }

    private void connect(String address) {
        // One connection per address; later operations reuse it. autoConnect is false, so this is
        // a direct connection attempt.
        if (gatts.containsKey(address)) {
            return;
        }
        Log.d(tag, "连接 " + address);
        BluetoothGatt gatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(context, false, gattCallback);
        // Stored on the main thread before any callback can be handled there, so the identity
        // checks in gattCallback find this gatt.
        gatts.put(address, gatt);
    }

    /**
     * 执行队首操作：上一个操作完成且设备已发现服务时才执行
     */
    private void next() {
        // Only one operation is in flight at a time, across all devices.
        if (currentOperate != null || operateQueue.isEmpty()) {
            return;
        }
        BleService service = operateQueue.peek();
        // The queue is strictly in order: if the head's device is not ready, operations behind it
        // wait too, even for other ready devices.
        if (!readyAddresses.contains(service.getAddress())) {
            return;
        }
        operateQueue.poll();
        currentOperate = service;
        // An operation that cannot start is reported as failed at once and the next is tried. This
        // repeats until one starts or the queue blocks or empties.
        if (!perform(service)) {
            currentOperate = null;
            report(service, false);
            next();
        }
    }

    private boolean perform(BleService service) {
        BluetoothGatt gatt = gatts.get(service.getAddress());
        // getService returns null if the service is absent from the discovered services; this is
        // reported as a failure.
        BluetoothGattService gattService = gatt.getService(service.getService());
        if (gattService == null) {
            Log.d(tag, "服务不存在 " + service.getService());
            return false;
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(service.getCharacteristic());
        if (characteristic == null) {
            Log.d(tag, "特征不存在 " + service.getCharacteristic());
            return false;
        }
        if (service.getType() == BleService.OperateType.Notify) {
            // Enabling notification takes two steps: the local flag, then writing the client
            // configuration descriptor, whose result arrives in onDescriptorWrite.
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattUuids.CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                return false;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        }
        // No-response writes still complete through onCharacteristicWrite.
        characteristic.setWriteType(service.isNoResponse() ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(service.getValue());
        // false means the stack did not accept the write; next then reports it as failed.
        return gatt.writeCharacteristic(characteristic);
    }

    private void report(BleService service, boolean success) {
        if (service.getType() == BleService.OperateType.Notify) {
            if (success) {
                // Only successful listen operations are kept, so findListenService can match
                // incoming notifications to them.
                listenServices.add(service);
            }
            listener.listenOperateResult(service, service.getCharacteristic(), success);
        } else {
            listener.writeOperateResult(service, service.getCharacteristic(), success);
        }
    }

    /**
     * 当前操作完成，继续下一个
     */
    private void complete(String address, boolean success) {
        BleService service = currentOperate;
        // Ignores a completion when nothing is running or when it comes from another device, such
        // as a late callback after that device was released.
        if (service == null || !service.getAddress().equals(address)) {
            return;
        }
        currentOperate = null;
        report(service, success);
        next();
    }

    /**
     * 关闭设备连接，未完成的操作都按失败通知
     */
    private void release(String address) {
        // Callers reach this only while the address is in gatts, so remove returns the gatt that
        // is closed here.
        BluetoothGatt gatt = gatts.remove(address);
        gatt.close();
        readyAddresses.remove(address);
        Iterator<BleService> listenIterator = listenServices.iterator();
        while (listenIterator.hasNext()) {
            if (listenIterator.next().getAddress().equals(address)) {
                listenIterator.remove();
            }
        }
        // Failures are collected and reported only after the queue and current operation are
        // updated, so listener code sees the device already gone.
        List<BleService> failed = new ArrayList<>();
        if (currentOperate != null && currentOperate.getAddress().equals(address)) {
            failed.add(currentOperate);
            currentOperate = null;
        }
        Iterator<BleService> queueIterator = operateQueue.iterator();
        while (queueIterator.hasNext()) {
            BleService service = queueIterator.next();
            if (service.getAddress().equals(address)) {
                failed.add(service);
                queueIterator.remove();
            }
        }
        for (BleService service : failed) {
            report(service, false);
        }
        listener.deviceDisconnected(address);
        // Starts the next operation, which may belong to another device.
        next();
    }

    private BleService findListenService(String address, BluetoothGattCharacteristic characteristic) {
        for (BleService service : listenServices) {
            if (service.getAddress().equals(address) && service.getCharacteristic().equals(characteristic.getUuid())) {
                return service;
            }
        }
        // A null result is still passed to dataReceived as the service.
        return null;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // GATT callbacks arrive on a binder thread; only the address and final values are
            // captured and the work is posted.
            final String address = gatt.getDevice().getAddress();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(tag, address + " 连接状态改变:" + status + " | " + newState);
                    // Drops callbacks from a gatt that was stopped or released, since the map no
                    // longer holds that object.
                    if (gatts.get(address) != gatt) {
                        return;  // 已 stop
                    }
                    // A connection alone does not make the device ready; operations wait until
                    // onServicesDiscovered succeeds.
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        listener.deviceConnected(address);
                        gatt.discoverServices();
                    } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                        release(address);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            final String address = gatt.getDevice().getAddress();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(tag, address + " 发现服务:" + status);
                    if (gatts.get(address) != gatt) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // Marks the device ready and runs the queued operation that was waiting
                        // for it.
                        readyAddresses.add(address);
                        next();
                    } else {
                        gatt.disconnect();
                        release(address);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            final String address = gatt.getDevice().getAddress();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Any status other than GATT_SUCCESS reports the running operation as failed.
                    complete(address, status == BluetoothGatt.GATT_SUCCESS);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            final String address = gatt.getDevice().getAddress();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    complete(address, status == BluetoothGatt.GATT_SUCCESS);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            final String address = gatt.getDevice().getAddress();
            final byte[] data = characteristic.getValue().clone();  // 特征值会被后续通知覆盖，先拷贝
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The characteristic UUID is read on the main thread; only the value was
                    // copied earlier.
                    listener.dataReceived(findListenService(address, characteristic), characteristic.getUuid(), data);
                }
            });
        }
    };
}
