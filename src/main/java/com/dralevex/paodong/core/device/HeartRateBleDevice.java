package com.dralevex.paodong.core.device;

import android.bluetooth.BluetoothGatt;
import android.os.Parcel;

import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.ble.BleService;
import com.dralevex.paodong.core.ble.BleBus;
import com.dralevex.paodong.core.ble.BleBusListener;
import com.dralevex.paodong.core.ble.BleUuids;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;

import org.apache.log4j.Logger;

public class HeartRateBleDevice extends BaseDevice {
	private BleBus bleBus;
	private Logger logger=Logger.getLogger(HeartRateBleDevice.class);
	/**
	 * Read, listen and write results are only logged. Connection changes reach userActions as
	 * state 1 (connected) or 0 (disconnected).
	 */
	BleBusListener busListener= new BleBusListener() {
		public void readOperateResult(BleService service, UUID uuid,
				boolean success) {
			logger.info("读 "+uuid + ":" + success);
		}
		public void listenOperateResult(BleService service, UUID uuid,
				boolean success) {
			logger.info("监听 "+uuid + ":" + success);
		}
		public void writeOperateResult(BleService service, UUID uuid,
				boolean success) {
			logger.info("写 "+uuid + ":" + success);
		}
		public void dataReceived(BleService service, UUID uuid, byte[] data) {
			// Other characteristic UUIDs are ignored. A result of -1 marks a payload too short to
			// read and is dropped; any other value reaches userActions as a single boxed Integer
			// in params[0].
			if(uuid.equals(BleUuids.HEART_RATE_MEASUREMENT)){
				int hr = parseHeartRate(data);
				if(hr>=0&&userActions!=null)userActions.onChangeValue(hr);
			}

		}
		
		public void deviceRssiRead(String address, boolean success, int rssi) {
		}
		public void deviceDisconnected(String address) {
			logger.info(address+" 已断开");
			if(userActions!=null)userActions.onchangeState(0);
		}
		public void deviceConnected(String address) {
			logger.info(address+" 已连接");
			if(userActions!=null)userActions.onchangeState(1);
		}
	};
	public DeviceActions actions = new DeviceActions() {
		@Override
		public void connect() {
			// A fresh bus is built on every connect and replaces the stored one, so disconnect
			// stops only the bus from the latest connect.
			bleBus = new BleBus(AppSession.appContext, busListener);
			BleService service = new BleService(address,
					BleUuids.HEART_RATE_SERVICE,
					BleUuids.HEART_RATE_MEASUREMENT, BleService.OperateType.Notify);
			bleBus.listen(service);
		}
		@Override
		public void disconnect() {
			// Does nothing when no bus exists yet or the address is empty. It does not forward to
			// userActions; that object learns of the link loss through deviceDisconnected.
			if(bleBus!=null&&address!=null&&!"".equals(address)){
				bleBus.stop(address);
			}
		}
		@Override
		public void onchangeState(int state) {
			
		}
		@Override
		public void onChangeValue(Object... params) {
			
		}
		@Override
		public boolean writeData(byte[] value) {
			return false;
		}
		@Override
		public byte[] readData() {
			return new byte[0];
		}
		
	};
	
	/**
	 * Restores the base fields only; the bus and userActions start as null after unparcelling.
	 */
	protected HeartRateBleDevice(Parcel in) {
		super(in);
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	@Override
	public int describeContents() {
		return super.describeContents();
	}
	
	/**
	 * Sets type 1 and also overwrites the static UUID and key arrays shared with every other
	 * BaseDevice.
	 */
	public HeartRateBleDevice(){
		deviceType=1;
		serviceUuids= new String[]{"0000180D-0000-1000-8000-00805f9b34fb","00002A37-0000-1000-8000-00805F9B34FB"};
		serviceKeys= new String[]{"0","1",};
	}
	
	 public static final Creator<HeartRateBleDevice> CREATOR=new Creator<HeartRateBleDevice>() {

			@Override
			public HeartRateBleDevice createFromParcel(Parcel source) {
				return new HeartRateBleDevice(source);
			}

			@Override
			public HeartRateBleDevice[] newArray(int size) {
				return new HeartRateBleDevice[size];
			}
		};
		public BleBus getBleBus() {
			return bleBus;
		}
		public void setBleBus(BleBus bleBus) {
			this.bleBus = bleBus;
		}
		public Logger getLogger() {
			return logger;
		}
		public void setLogger(Logger logger) {
			this.logger = logger;
		}
		public BleBusListener getBusListener() {
			return busListener;
		}
		public void setBusListener(BleBusListener busListener) {
			this.busListener = busListener;
		}
		public DeviceActions getActions() {
			return actions;
		}
		public void setActions(DeviceActions actions) {
			this.actions = actions;
		}
		private BluetoothGatt gatt;
		public BluetoothGatt getGatt() {
			return gatt;
		}
		public void setGatt(BluetoothGatt gatt) {
			this.gatt = gatt;
		}
		public DeviceActions getUserActions() {
			return userActions;
		}
		public void setUserActions(DeviceActions userActions) {
			this.userActions = userActions;
		}
		/**
		 * Caller-supplied receiver of state changes and heart-rate values; while it is null,
		 * events are only logged.
		 */
		public com.dralevex.paodong.core.device.HeartRateBleDevice.DeviceActions userActions;
		// 标志位 bit0 为 0 时心率为 8 位值，否则为 16 位小端值
		private int parseHeartRate(byte[] data) {
			// Returns -1 for null or fewer than two bytes. For example, {0x00, 0x48} gives 72, and
			// {0x01, 0x2C, 0x01} reads bytes 1 and 2 little-endian as 0x012C, giving 300.
			if (data == null || data.length < 2) {
				return -1;
			}
			int flag = data[0] & 0xFF;
			int index = 1;
			int hr = 0;
			if ((flag & 0x01) == 0) {
				hr = data[index] & 0xFF;
			} else {
				// A 16-bit value needs bytes 1 and 2, so a two-byte payload with the flag bit set
				// is rejected.
				if (data.length < index + 2) {
					return -1;
				}
				ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(data, index, index + 2));
				bb.order(ByteOrder.LITTLE_ENDIAN);
				// Masking with 0xFFFF keeps values of 32768 and above positive instead of negative
				// shorts.
				hr = bb.getShort() & 0xFFFF;
			}
			return hr;
		}
}
