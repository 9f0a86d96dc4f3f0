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

public class HeartRateBleDeviceManager extends AbstractDevicesManager {
    /**
     * 设备搜索回调
     */
    public interface ManagerListener {
        /**
         * 设备搜索开始 
         */
        public void deviceSearchStarted();
        /**
         * 设备搜索停止 
         */
        public void deviceSearchStoped();
        /**
         * 发现设备
         * @param device 设备，注意判重
         */
        public void deviceDetected(BaseDevice device);
        /**
         * 设备列表清空时的回调
         */
        public void deviceCleared();
    }
    /**
     * Current scan results, kept unique by address through BaseDevice.equals; startSearch refills
     * it from connectedDevices.
     */
    public ArrayList<HeartRateBleDevice> devices = new ArrayList<HeartRateBleDevice>();
    /**
     * Survives clear(), so devices already connected reappear at the start of each search; this
     * class only reads it.
     */
    public ArrayList<HeartRateBleDevice> connectedDevices = new ArrayList<HeartRateBleDevice>();
    private BluetoothAdapter bluetoothAdapter;
    private ManagerListener listener = null;
    /**
     * Built once in the constructor from serviceUuids, so changing serviceUuids later does not
     * change the filter.
     */
    private ArrayList<UUID> serviceUuidFilter = new ArrayList<UUID>();
    private Logger logger=Logger.getLogger(HeartRateBleDeviceManager.class.getName());

	/**
	 * Serialization hook that returns the singleton, so deserializing never yields a second
	 * manager.
	 */
	private Object readResolve() {   
		return getInstance();
	}
    /**
     * The instance is created the first time getInstance touches this holder, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        final static HeartRateBleDeviceManager instance = new HeartRateBleDeviceManager();
    } 
    private HeartRateBleDeviceManager() {
        scanMode = 1;
        serviceUuids = new String[] { "0000180D-0000-1000-8000-00805f9b34fb" };
        for (int i = 0; i < serviceUuids.length; i++) {
            this.serviceUuidFilter.add(UUID.fromString(serviceUuids[i]));
        }
    }
    /**
     * Installs the listener, fetches the adapter and asks it to enable Bluetooth. Call this before
     * startSearch or clear, because both use the listener without a null check.
     */
    public static HeartRateBleDeviceManager getInstance(ManagerListener listener) {
        getInstance().setManagerOptions(listener);
        BluetoothManager manager = (BluetoothManager) AppSession.appContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            InstanceHolder.instance.bluetoothAdapter = manager.getAdapter();
        }
        InstanceHolder.instance.bluetoothAdapter.enable();
        return InstanceHolder.instance;
    }
    public static HeartRateBleDeviceManager getInstance() {
        return InstanceHolder.instance;
    }
    /**
     * Writes to the singleton rather than to this; they are the same object because only one
     * instance exists.
     */
    public void setManagerOptions(ManagerListener listener) {
        InstanceHolder.instance.listener = listener;
    }
    /**
     * Order of steps: clear empties the list and fires deviceCleared, connected devices are copied
     * back in, the adapter is looked up if still unset, the scan starts, then deviceSearchStarted
     * fires.
     */
    public void startSearch() {
        /**
         * label 清除设备列表
         */
        clear();
    	logger.error("conconnectedDeviceList"+connectedDevices);
        if (this.connectedDevices != null&&this.connectedDevices.size()>0) {
        	 logger.error("conconnectedDeviceList.size="+connectedDevices.size());
            for (HeartRateBleDevice device : this.connectedDevices) {
                this.devices.add(device);
            }
        }
        // Repeats the adapter lookup from getInstance(listener) for the case where a search starts
        // without it.
        if (this.bluetoothAdapter == null) {
        	// 蓝牙适配器检测
            BluetoothManager manager = (BluetoothManager) AppSession.appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                InstanceHolder.instance.bluetoothAdapter =manager.getAdapter();
            }
            InstanceHolder.instance.bluetoothAdapter.enable();
        }
        /**
         * label 启动蓝牙扫描
         */
       this.bluetoothAdapter.startLeScan(scanCallback);
       /**
        * label 触发搜索开始事件
        */
        this.listener.deviceSearchStarted();
    }
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi,
                    byte[] scanRecord) {
            	
                /**
                 * label 判断是否为预期服务UUID列表中的设备
                 */
                List<ParcelUuid> list = ScanRecord.parseFromBytes(scanRecord).getmServiceUuids();
                // A record without service UUIDs is skipped, and null entries in the list are
                // ignored.
                if(null != list){
                	for(int j=0; j<list.size();j++){
                		if(list.get(j)==null) continue;
                		UUID uuid =list.get(j).getUuid();
                		for (int i = 0; i < serviceUuidFilter.size(); i++) {
	                         if (serviceUuidFilter.get(i).equals(uuid)) {
	                             // 构建有效设备
	                             HeartRateBleDevice d = new HeartRateBleDevice();
	                             d.address = device.getAddress();
	                             d.deviceName = device.getName();
	                             d.rssi = rssi;
	                             logger.error("device="+d.deviceName);
	                         	/**
	                              * label 判断设备表中是否包含当前触发事件的设备
	                              * 1 若否，将设备添加至设备集合
	                              * 2 若是，更新设备集合中该设备的rssi值
	                              */
	                             
	                            if (devices.contains(d)) {
	                                 // contains matches by address only. The loop finds the stored
	                                 // entry and refreshes its rssi, so the list keeps the first
	                                 // object seen for that address; for example, an entry at -70
	                                 // seen again at -60 becomes -60 and nothing is added.
	                                 for (int index = 0; index < devices.size(); index++) {
	                                   if (devices.get(index).equals(d)) {
	                                     devices.get(index).rssi = d.rssi;
	                                     break;
	                                   }
	                               }
	                           } else {
	                          devices.add(d);
	                           }
	                             // Fires for both new and repeat sightings and passes the fresh
	                             // object rather than the stored entry, so listeners must remove
	                             // duplicates themselves.
	                             listener.deviceDetected(d);
	                         }
                		}
                	}
                }
            }
        };

    /**
     * 停止蓝牙设备搜索
     */
    @Override
    public void stopSearch() {
        // The null checks let this run before any search or listener setup.
        if (this.bluetoothAdapter != null) {
        	this.bluetoothAdapter.stopLeScan(scanCallback);
        }
        if (this.listener != null) {
            this.listener.deviceSearchStoped();
        }
    }
    /**
     * 清除设备
     */
    @Override
    public void clear() {
        // connectedDevices is left untouched, and deviceCleared requires a listener to be
        // installed.
        this.devices.clear();
        this.listener.deviceCleared();
    }
}
