/*
 * Stores a device the user has saved: its address, name, nickname, type and protocol, use count,
 * creation time and two boolean flags. Rows are keyed by id, and deviceAddr is not unique. Saving
 * the same hardware again under a new id therefore creates a second row.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * 用户保存过的设备
 */
public class UserDevice extends RealmObject {

    @PrimaryKey
    private String id;
    private String userId;
    private String deviceAddr;
    private String deviceName;
    private String deviceNickName;
    /**
     * Uses 2 for an insole, as RunningDevice.deviceType does, while Running.deviceType uses 10.
     */
    private int deviceType; // 2:鞋垫
    private int deviceProtocolType;
    /**
     * Plain counter. Nothing here increments it, so each use must be recorded by setting a new
     * value inside a write transaction.
     */
    private int useTimes;
    private Date createTime;
    /**
     * The stored column is named isValid even though it is read through getIsValid, so Realm
     * queries must use the name isValid.
     */
    private boolean isValid;
    /**
     * Nothing here clears inUse on other devices, so several rows can be true at once unless
     * writers reset the rest.
     */
    private boolean inUse;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNickName() {
        return deviceNickName;
    }

    public void setDeviceNickName(String deviceNickName) {
        this.deviceNickName = deviceNickName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceProtocolType() {
        return deviceProtocolType;
    }

    public void setDeviceProtocolType(int deviceProtocolType) {
        this.deviceProtocolType = deviceProtocolType;
    }

    public int getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    // RealmObject 已有 isValid()
    public boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }
}
