package com.dralevex.paodong.core.device;

import android.bluetooth.BluetoothGatt;
import android.os.Parcel;

import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.ble.BleService;
import com.dralevex.paodong.core.ble.BleBus;
import com.dralevex.paodong.core.ble.BleBusListener;
import com.dralevex.paodong.core.ble.BleHexUtils;
import com.dralevex.paodong.core.ble.BleUuids;

import java.util.UUID;

import org.apache.log4j.Logger;

public class InsoleDfuDevice extends BaseDevice {
	private BleBus bleBus;
	private BluetoothGatt gatt;
	private Logger logger = Logger.getLogger(InsoleDfuDevice.class);
	/**
	 * Read and listen results go to the info log and write results to the error log; none reach
	 * userActions.
	 */
	BleBusListener busListener = new BleBusListener() {
		public void readOperateResult(BleService service, UUID uuid,
				boolean success) {
			logger.info("读 " + uuid + ":" + success);
		}

		public void listenOperateResult(BleService service, UUID uuid,
				boolean success) {
			logger.info("监听 " + uuid + ":" + success);
		}

		public void writeOperateResult(BleService service, UUID uuid,
				boolean success) {
			logger.error("写 " + uuid + ":" + success);
		}

		public void dataReceived(BleService service, UUID uuid, byte[] data) {
			// Logs payloads from every characteristic, including those ignored by the check below.
			logger.error("收到数据 "+uuid+":"+BleHexUtils.toHexString(data));
			if (uuid.equals(BleUuids.DFU_NOTIFY)) {
				if (userActions != null) {
					// The byte array arrives as the single element params[0], since byte[] is not
					// expanded as varargs.
					userActions.onChangeValue(data);
				}
			}

		}

		public void deviceRssiRead(String address, boolean success, int rssi) {
		}

		// Reports state 0 on loss and 1 on connection, matching the other device types.
		public void deviceDisconnected(String address) {
			logger.info(address + " 已断开");
			if (userActions != null)
				userActions.onchangeState(0);
		}

		public void deviceConnected(String address) {
			logger.info(address + " 已连接");
			if (userActions != null)
				userActions.onchangeState(1);
		}
	};

	/**
	 * Restores the base fields only; the bus, gatt and userActions start as null.
	 */
	public InsoleDfuDevice(Parcel in) {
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
	 * Sets only the type and the shared static arrays. The address keeps its empty default until
	 * assigned on the field, and disconnect does nothing while it is empty.
	 */
	public InsoleDfuDevice(String address, String name, int rssi, int flags) {
		deviceType = 2;
		logger.error("name=" + name);
		// These arrays are static on BaseDevice, so they replace whatever another device type set.
		serviceUuids = new String[] { "00001530-1212-EFDE-1523-785FEABCD123",
				"00001531-1212-EFDE-1523-785FEABCD123",
				"00001532-1212-EFDE-1523-785FEABCD123," };
		serviceKeys = new String[] { "0", "1", "2" };
	}

	public static final Creator<InsoleDfuDevice> CREATOR = new Creator<InsoleDfuDevice>() {

		@Override
		public InsoleDfuDevice createFromParcel(Parcel source) {
			return new InsoleDfuDevice(source);
		}

		@Override
		public InsoleDfuDevice[] newArray(int size) {
			return new InsoleDfuDevice[size];
		}
	};

	public DeviceActions getUserActions() {
		return userActions;
	}

	public void setUserActions(DeviceActions userActions) {
		this.userActions = userActions;
	}

	public BluetoothGatt getGatt() {
		return gatt;
	}

	public void setGatt(BluetoothGatt gatt) {
		this.gatt = gatt;
	}

	public BleBusListener getBusListener() {
		return busListener;
	}

	public void setBusListener(BleBusListener busListener) {
		this.busListener = busListener;
	}

	/**
	 * Caller's callback. It receives forwarded connect and disconnect calls plus state and DFU
	 * notification data from the bus.
	 */
	public DeviceActions userActions;

	public DeviceActions actions = new DeviceActions() {
		@Override
		public void connect() {
			// A fresh bus per connect replaces the stored one, and disconnect stops only that
			// latest bus.
			bleBus = new BleBus(AppSession.appContext, busListener);
			logger.error("connect():bleBus=" + bleBus + ",busListtener="
					+ busListener);
			logger.error("connect() dfu!!");
			BleService service = new BleService(address, BleUuids.DFU_SERVICE,
					BleUuids.DFU_NOTIFY, BleService.OperateType.Notify);
			bleBus.listen(service);
			logger.error("connect():bleBus=" + bleBus + ",userActions="
					+ userActions);
			// Runs as soon as listen returns, separately from the deviceConnected state callback.
			if (userActions != null) {
				userActions.connect();
			}
		}

		@Override
		public void disconnect() {
			// With no bus or an empty address, nothing is stopped and userActions is not notified.
			if (bleBus != null && address != null && !"".equals(address)) {
				bleBus.stop(address);
				if (userActions != null) {
					userActions.disconnect();
				}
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
			// Returns true once the write is handed to the bus; the device's answer is only logged
			// later by writeOperateResult. A call before connect throws on the null bus, and the
			// exception is caught and turned into false.
			try {
				logger.error("address=" + address + ",data=" + value);
				logger.error("bleBus=" + bleBus);
				logger.error("name=" + deviceName);
				logger.error("writeData dfu!!!!");
				bleBus.write(new BleService(address, BleUuids.DFU_SERVICE, BleUuids.DFU_WRITE,
						value, true));

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		public byte[] readData() {
			return new byte[0];
		}

	};
}
