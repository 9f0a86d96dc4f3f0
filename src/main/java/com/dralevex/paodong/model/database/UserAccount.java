/*
 * Stores the signed-in user's account: login identity and type, profile text, head image paths,
 * registration and login times, running totals, the shoe in use, and a status. Rows are keyed by
 * local id, with the server's key in remoteId. mappingId points at a RunningShoe row through that
 * class's primary key. Because fastjson matches fields by name, renaming a field here breaks the
 * conversion without any compile error.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * 用户账号, 和 UserDto 通过 fastjson 互相转换, 属性名要和 UserDto 一致
 */
public class UserAccount extends RealmObject {

    @PrimaryKey
    private String id;
    private String remoteId;
    private String serial; // 登录序列号
    private String loginEmail;
    private String passwd;
    /**
     * Any int is stored. An unset type reads as 0.
     */
    private int loginType;
    private String userNickName;
    private String userDesc;
    private String imgUserHead;
    private String imgUserHeadOriPath;
    /**
     * Same int form as Running.isChina.
     */
    private int isChina;
    private Date registTime;
    private Date lastLoginTime;
    /**
     * A double, while RunningShoe.runDistance is a long, so totals copied between the two lose any
     * fraction.
     */
    private double runDistance;
    private int runTimes;
    /**
     * A long, not a Date like registTime and lastLoginTime, so its unit is fixed by the writer
     * rather than by the type.
     */
    private long runLastTime;
    private String mappingId; // 正在使用的跑鞋
    private Date createTime;
    private Date updateTime;
    /**
     * Text status, compared as a string.
     */
    private String valid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getLoginEmail() {
        return loginEmail;
    }

    public void setLoginEmail(String loginEmail) {
        this.loginEmail = loginEmail;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getImgUserHead() {
        return imgUserHead;
    }

    public void setImgUserHead(String imgUserHead) {
        this.imgUserHead = imgUserHead;
    }

    public String getImgUserHeadOriPath() {
        return imgUserHeadOriPath;
    }

    public void setImgUserHeadOriPath(String imgUserHeadOriPath) {
        this.imgUserHeadOriPath = imgUserHeadOriPath;
    }

    public int getIsChina() {
        return isChina;
    }

    public void setIsChina(int isChina) {
        this.isChina = isChina;
    }

    public Date getRegistTime() {
        return registTime;
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public double getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(double runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public long getRunLastTime() {
        return runLastTime;
    }

    public void setRunLastTime(long runLastTime) {
        this.runLastTime = runLastTime;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
