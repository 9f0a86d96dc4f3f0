/*
 * Describes one Bluetooth insole as a Parcelable value so it can be passed between Android
 * components. It wraps the platform BluetoothDevice with a name, address, signal strength, type,
 * status, readiness, version, batch and protocol string, plus two flags. Equality and hashing use
 * only the address, so an entry whose rssi or status has changed still matches the same device in
 * a set or list lookup. The parcel constructor, readFromParcel and writeToParcel all walk the
 * fields in one fixed order, and a new field must go into all three at the same position.
 */
package com.wellevo.insolekit.module;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class InsoleDevice implements Parcelable {
    private String deviceName;
    private boolean localName;
    private boolean inDb;
    private String address;
    private int rssi;
    private int type;
    /**
     * Platform device handle; it is the first item written to the parcel and is read back with the
     * BluetoothDevice class loader.
     */
    private BluetoothDevice originDevice;
    private int status;
    private boolean ready;
    private String version;
    private String batch;
    private String protocolStack;

    public InsoleDevice() {
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel wrote them;
     * booleans travel as one byte each, and any non-zero byte reads as true.
     */
    protected InsoleDevice(Parcel in) {
        originDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        deviceName = in.readString();
        localName = in.readByte() != 0;
        inDb = in.readByte() != 0;
        address = in.readString();
        rssi = in.readInt();
        type = in.readInt();
        status = in.readInt();
        ready = in.readByte() != 0;
        version = in.readString();
        batch = in.readString();
        protocolStack = in.readString();
    }


    /**
     * Factory the Parcel machinery uses to recreate single instances and arrays of them.
     */
    public static final Creator<InsoleDevice> CREATOR = new Creator<InsoleDevice>() {
        @Override
        public InsoleDevice createFromParcel(Parcel in) {
            return new InsoleDevice(in);
        }

        @Override
        public InsoleDevice[] newArray(int size) {
            return new InsoleDevice[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getProtocolStack() {
        return protocolStack;
    }

    public void setProtocolStack(String protocolStack) {
        this.protocolStack = protocolStack;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrignDevice(BluetoothDevice orignDevice) {
        this.originDevice = orignDevice;
    }

    public BluetoothDevice getOrignDevice() {
        return originDevice;
    }

    /**
     * Two devices are equal when their address strings are equal, whatever their name, rssi,
     * status or wrapped device.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof InsoleDevice) {
            InsoleDevice other = (InsoleDevice) obj;
            return this.address.equals(other.address);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only the address; a null address hashes to 0.
        return address != null ? address.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Moving or inserting a line here without the same change in both read paths shifts every
        // later value into the wrong field.
        dest.writeParcelable(originDevice, flags);
        dest.writeString(deviceName);
        dest.writeByte((byte) (localName ? 1 : 0));
        dest.writeByte((byte) (inDb ? 1 : 0));
        dest.writeString(address);
        dest.writeInt(rssi);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeByte((byte) (ready ? 1 : 0));
        dest.writeString(version);
        dest.writeString(batch);
        dest.writeString(protocolStack);
    }

    /**
     * Overwrites this existing instance from a parcel, in the same order as the parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        originDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        deviceName = in.readString();
        localName = in.readByte() != 0;
        inDb = in.readByte() != 0;
        address = in.readString();
        rssi = in.readInt();
        type = in.readInt();
        status = in.readInt();
        ready = in.readByte() != 0;
        version = in.readString();
        batch = in.readString();
        protocolStack = in.readString();
    }

    public boolean isLocalName() {
        return localName;
    }

    public void setLocalName(boolean localName) {
        this.localName = localName;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isInDb() {
        return inDb;
    }

    public void setInDb(boolean inDb) {
        this.inDb = inDb;
    }
}
