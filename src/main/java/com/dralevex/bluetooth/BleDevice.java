/*
 * Wraps a Bluetooth LE device as a name, address and type, built either from a BluetoothDevice or
 * from plain values. It travels between Android components as a Parcelable: CREATOR rebuilds
 * copies through the Parcel constructor, which must read fields in the order writeToParcel writes
 * them. Equality goes by address, so a BleDevice also compares equal to a String or
 * BluetoothDevice with the same address.
 */
package com.dralevex.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

@TargetApi(18)
public class BleDevice implements Parcelable {

    private String name;
    private String address;
    private int type;//device type;
    private int flags;//device flags
    /**
     * Stays null when the name/address/type constructor is used.
     */
    private BluetoothDevice device;

    private BleDevice(){

    }
    public BleDevice(BluetoothDevice device){
        this.device=device;
        this.name=device.getName();
        this.address=device.getAddress();
        this.type=device.getType();
        this.flags=0;//该属性暂未使用
    }
    public BleDevice(String name,String address,int type){
        this.name=name;
        this.type=type;
        this.address=address;
        this.flags=0;//该属性暂未使用
    }
    public String getName(){
        return this.name;
    }

    public String getAddress2() {
        return address;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel code looks up this public static field by name when unparceling, so the
     * name must stay CREATOR.
     */
    public static final Creator CREATOR = new BleDeviceCreator();

    static class BleDeviceCreator implements Creator<BleDevice> {
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    }

    @Override
    public boolean equals(Object o) {
        // True for the same object, or when the address matches. The address may come from another
        // BleDevice's field, a String taken as an address, or a BluetoothDevice's getAddress();
        // any other type gives false.
        return super.equals(o) || ((o instanceof BleDevice )?((BleDevice) o).address.equals(this.address):(o instanceof String?((String) o).equals(this.address):(o instanceof BluetoothDevice?((BluetoothDevice) o).getAddress().equals(this.address):false)));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.address);
        dest.writeInt(this.flags);
        // The write order name, type, address, flags, device must match the reads in the Parcel
        // constructor, or fields come back shifted.
        dest.writeParcelable(device,flags);
    }

    protected BleDevice(Parcel in) {
        this.name=in.readString();
        this.type=in.readInt();
        this.address=in.readString();
        this.flags=in.readInt();
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }
}
