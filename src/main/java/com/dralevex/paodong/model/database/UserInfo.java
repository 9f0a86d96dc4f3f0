/*
 * Stores a user's profile: names, sex, birthday, height, weight, email, mobile, create and update
 * times, and a status, linked to the account by userId. Rows are keyed by id, so
 * copyToRealmOrUpdate replaces rows by that field. Nothing here limits a user to one profile row.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * 用户资料, 和 UserDto.Info 通过 fastjson 互相转换
 */
public class UserInfo extends RealmObject {

    @PrimaryKey
    private String id;
    private String userId;
    private String nickName;
    private String realName;
    /**
     * Any int is stored. An unset sex reads as 0, which is neither listed code.
     */
    private int sex; // 1:男, 2:女
    /**
     * Free text, not a Date, so its format is whatever the writer stores. An age must be parsed
     * from it.
     */
    private String birthday;
    /**
     * Height is an int and weight a double. Neither has a unit or range checked here, and unset
     * values read as 0.
     */
    private int height;
    private double weight;
    private String email;
    private String mobile;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
