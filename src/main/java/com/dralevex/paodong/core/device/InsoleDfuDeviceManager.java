/*
 * Scans for Bluetooth LE devices that advertise either of two fixed service UUIDs and keeps the
 * matches in a list shared through a single instance. The constructor parses the UUID strings once
 * into serviceUuids2. getInstance(listener) installs the one listener and obtains and enables the
 * adapter. startSearch empties the list, re-adds cachedDevices and starts the scan, and
 * scanCallback then adds or refreshes entries and reports each match. stopSearch ends the scan
 * with the same callback object, and every listener call is skipped while the listener is null.
 */
package com.dralevex.paodong.core.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.ParcelUuid;

import com.dralevex.paodong.core.AppSession;
import com.ixreno.bus.ScanRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;

public class InsoleDfuDeviceManager extends AbstractDevicesManager
{

    /**
     * Receives scan events; only one listener is held, and each getInstance(listener) or
     * setManagerOptions call replaces the previous one.
     */
    public interface InsoleDfuListener
    {

        void deviceDetected(InsoleDfuDevice device);

        void deviceSearchStarted();

        void deviceSearchStoped();

        void deviceCleared();

    }

    /**
     * Devices found since the last clear(), kept free of duplicates as judged by
     * InsoleDfuDevice.equals; it is public and is changed directly from the scan callback.
     */
    public ArrayList<InsoleDfuDevice> devices;
    /**
     * Entries copied into devices at the start of each search; nothing in this class adds to it.
     */
    public ArrayList<InsoleDfuDevice> cachedDevices;

    private InsoleDfuListener listener;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Parsed form of serviceUuids, filled once in the constructor and compared against every
     * advertised UUID.
     */
    private ArrayList<UUID> serviceUuids2 = new ArrayList<UUID>();

    private static class InstanceHolder
    {
        static final InsoleDfuDeviceManager instance = new InsoleDfuDeviceManager();
    }

    /**
     * Replaces the listener on every call and fetches the adapter again, then enables Bluetooth
     * before returning the shared instance.
     */
    public static InsoleDfuDeviceManager getInstance(InsoleDfuListener listener)
    {
        InstanceHolder.instance.setManagerOptions(listener);
        BluetoothManager bm = (BluetoothManager) AppSession.appContext
                .getSystemService(Context.BLUETOOTH_SERVICE);
        if (bm != null)
        {
            InstanceHolder.instance.bluetoothAdapter = bm.getAdapter();
        }
        InstanceHolder.instance.bluetoothAdapter.enable();
        return InstanceHolder.instance;
    }

    public static InsoleDfuDeviceManager getInstance()
    {
        return InstanceHolder.instance;
    }

    public void setManagerOptions(InsoleDfuListener listener)
    {
        InstanceHolder.instance.listener = listener;
    }

    private Logger logger = Logger.getLogger(InsoleDfuDeviceManager.class.getName());

    /**
     * Parses the raw advertisement and compares each non-null advertised service UUID with
     * serviceUuids2. Each match builds a device from address, name, signal strength and type, then
     * either updates the rssi of the stored equal entry or appends the new one. The listener
     * receives the new object, not the stored one, once per matching UUID, so repeated
     * advertisements are reported again.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback()
    {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
        {
            ScanRecord mBleAdvertiseParser = ScanRecord
                    .parseFromBytes(scanRecord);

            List<ParcelUuid> uids = mBleAdvertiseParser.getmServiceUuids();
            if (null != uids)
            {
                for (int i = 0; i < uids.size(); i++)
                {
                    if (null != uids.get(i))
                    {
                        UUID uid = uids.get(i).getUuid();
                        for (int j = 0; j < serviceUuids2.size(); j++)
                        {
                            if (serviceUuids2.get(j).equals(uid))
                            {
                                InsoleDfuDevice mDevice = new InsoleDfuDevice(device.getAddress(),
                                        device.getName(), rssi, device.getType());

                                mDevice.address = device.getAddress();
                                mDevice.deviceName = device.getName();
                                mDevice.rssi = rssi;

                                logger.error("device=" + mDevice.deviceName);

                                // Both contains and the loop below rely on InsoleDfuDevice.equals;
                                // only rssi is refreshed on the stored entry, and its name stays
                                // as first seen.
                                if (devices.contains(mDevice))
                                {
                                    for (int i1 = 0; i1 < devices.size(); i1++)
                                    {
                                        if (devices.get(i1).equals(mDevice))
                                        {
                                            devices.get(i1).rssi = mDevice.rssi;
                                            break;
                                        }
                                    }
                                }
                                else
                                {
                                    devices.add(mDevice);
                                }

                                if (listener != null)
                                    listener.deviceDetected(mDevice);
                            }
                        }
                    }
                }
            }

        }

    };

    /**
     * 初始化必要参数
     */
    private InsoleDfuDeviceManager()
    {
        devices = new ArrayList<InsoleDfuDevice>();
        cachedDevices = new ArrayList<InsoleDfuDevice>();
        listener = null;

        // scanMode and serviceUuids are inherited fields, set here for the base class.
        scanMode = 2;

        serviceUuids = new String[]
        {
                "00001530-1212-EFDE-1523-785FEABCD123", "00001531-1212-EFDE-1523-785EFABCD123"
        };

        for (int i = 0; i < serviceUuids.length; i++)
        {
            serviceUuids2.add(UUID.fromString(serviceUuids[i]));
        }

    }

    @Override
    public void startSearch()
    {
        logger.error("start search dfuDevice!!!");
        // clear() runs first, so deviceCleared fires before the cached devices are re-added and
        // before deviceSearchStarted.
        clear();

        // 合并缓存数据
        if (cachedDevices != null)
        {
            if (cachedDevices.size() > 0)
            {
                for (InsoleDfuDevice device : cachedDevices)
                {
                    devices.add(device);
                }
            }
        }
        // 开始搜索
        if (bluetoothAdapter == null)
        {
            // Fallback for when getInstance(listener) was never called; the singleton's field is
            // the same field as this.bluetoothAdapter.
            BluetoothManager bm = (BluetoothManager) AppSession.appContext
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (bm != null)
            {
                InstanceHolder.instance.bluetoothAdapter = bm.getAdapter();
            }
            InstanceHolder.instance.bluetoothAdapter.enable();
        }

        // stopSearch must pass this same scanCallback object to stopLeScan to end this scan.
        bluetoothAdapter.startLeScan(scanCallback);

        if (listener != null)
            listener.deviceSearchStarted();

    }

    @Override
    public void stopSearch()
    {

        if (bluetoothAdapter != null)
        {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        if (listener != null)
            listener.deviceSearchStoped();
    }

    @Override
    public void clear()
    {
        // Only the found list is emptied; cachedDevices is left as it was.
        devices.clear();
        if (listener != null)
            listener.deviceCleared();
    }

    /**
     * Makes deserialization return the shared instance instead of a new copy.
     */
    private Object readResolve()
    {
        return getInstance();
    }

}
