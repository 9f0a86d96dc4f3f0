/*
 * Stores one series within a shoe brand as catalogue data: name, image URL, comment, update time
 * and a valid flag, tied to its brand by brandId. The Realm key is the string runningShoeSerialId,
 * so copyToRealmOrUpdate replaces a series by that id. The int id is an ordinary field that Realm
 * does not keep unique.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * 跑鞋品牌下的系列
 */
public class RunningShoeBrandSerial extends RealmObject {

    private int id;
    @PrimaryKey
    private String runningShoeSerialId;
    /**
     * Plain string link to the brand. Realm does not check that a brand with this id exists.
     */
    private String brandId;
    private String serialName;
    private String serialImageUrl;
    private String comment;
    private Date updateTime;
    /**
     * An int status, like RunningShoe.valid, unlike the String form in Running.
     */
    private int valid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRunningShoeSerialId() {
        return runningShoeSerialId;
    }

    public void setRunningShoeSerialId(String runningShoeSerialId) {
        this.runningShoeSerialId = runningShoeSerialId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getSerialImageUrl() {
        return serialImageUrl;
    }

    public void setSerialImageUrl(String serialImageUrl) {
        this.serialImageUrl = serialImageUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }
}
