package com.dralevex.paodong.core.device;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseDevice implements Parcelable {
	/**
	 * 设备数据与数值之间的交互接口
	 */
	public interface DeviceActions {
		/**
		 *  连接
		 */
		void connect();
		/**
		 *  断开
		 */
		void disconnect();
		/**
		 * 设备状态改变
		 */
		void onchangeState(int state);
		/**
		 * 数据有改变为值
		 */
		void onChangeValue(Object... params);
		/**
		 * 写数据到设备端
		 */
		boolean writeData(byte[] value);
		/**
		 * 从设备端获取数据
		 */
		byte[] readData();
		
	}
	/**
	 * 设备类型：0-基础设备 1-心率带 2-足垫
	 */
	public int deviceType=0;
	public int rssi=0;
	/**
	 * 设备标签
	 */
	public String label="";
	/**
	 * 设备地址
	 */
	public String address="";
	/**
	 * 设备名称
	 */
	public String deviceName="";
	public int flags=0;
	/**
	 * These arrays are static, so every subclass constructor overwrites the same arrays; every
	 * device instance sees whatever the most recently constructed subclass set.
	 */
	static protected String[] serviceUuids =  new String[]{};
	static protected String[] serviceKeys =  new String[]{};
	static protected int deviceCount=0;
	public BaseDevice(){
		
	}
	/**
	 * Reads the fields in exactly the order writeToParcel writes them; changing one order without
	 * the other scrambles the fields.
	 */
	protected BaseDevice(Parcel in){
		deviceType=in.readInt();
		rssi=in.readInt();
		label=in.readString();
		address=in.readString();
		deviceName=in.readString();
		flags=in.readInt();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(deviceType);
		dest.writeInt(rssi);
		dest.writeString(label);
		dest.writeString(address);
		dest.writeString(deviceName);
		// Uses this.flags because the parameter named flags hides the field.
		dest.writeInt(this.flags);
	}
	 public static final Creator<BaseDevice> CREATOR=new Creator<BaseDevice>() {

		@Override
		public BaseDevice createFromParcel(Parcel source) {
			return new BaseDevice(source);
		}

		@Override
		public BaseDevice[] newArray(int size) {
			return new BaseDevice[size];
		}
	};
	@Override
	public boolean equals(Object o) {
		if(o==null)return false;
		if(o instanceof BaseDevice){
			BaseDevice temp = (BaseDevice)o;
			// Identity is the address alone, so devices of different subclasses with the same
			// address compare equal; the scan list relies on this to update an entry instead of
			// adding a duplicate.
			return this.address.equals(temp.address);
		}
		return false;
	}
	
	/**
	 * Must keep the same field order as writeToParcel and the parcel constructor.
	 */
	public void readFromParcel(Parcel in){
		deviceType=in.readInt();
		rssi=in.readInt();
		label=in.readString();
		address=in.readString();
		deviceName=in.readString();
		flags=in.readInt();
	}
}
