/*
 * Stores one third-party account bound to a user: the provider code, its open id, token and user
 * name, linked to the user by userId. Rows are keyed by id, so copyToRealmOrUpdate replaces rows
 * by that field. Nothing here stops two rows from having the same userId and accountType.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * 用户绑定的第三方账号, 和 UserDto.ConnectedAccount 通过 fastjson 互相转换
 */
public class User3rdAccount extends RealmObject {

    @PrimaryKey
    private String id;
    private String userId;
    /**
     * Any int is stored. An unset type reads as 0, which is not one of the listed codes.
     */
    private int accountType; // 1:sina, 2:qq, 3:weixin, 4:facebook
    private String openId;
    private String token;
    private String userName;
    /**
     * A String here, while createTime is a Date, so the two can't be compared directly. Its format
     * is whatever the converter writes.
     */
    private String updateTime;
    private Date createTime;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
