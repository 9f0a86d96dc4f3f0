/*
 * Stores one shoe that a user owns: catalogue fields (brand, series, size, images), usage totals
 * (distance, pace, run count, age, last use) and sync flags. The Realm key is mappingId, not id or
 * runningShoeID, so several rows may share the same runningShoeID, one per mapping.
 * copyToRealmOrUpdate replaces rows by mappingId. UserAccount.mappingId also marks the shoe in
 * use, alongside inUse here, and nothing keeps the two in agreement.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * 用户的跑鞋
 */
public class RunningShoe extends RealmObject {

    /**
     * A plain int, not the Realm key. Duplicates are allowed, and an unset value reads as 0.
     */
    private int id;
    private String runningShoeID;
    private Date createTime;
    private Date updateTime;
    private String brandId;
    private String seriesName;
    private String serialID;
    private int shoeSize;
    /**
     * Image data held inline as a binary field, next to the URL form in seriesImgUrl. Either may
     * be null.
     */
    private byte[] seriesImg;
    private String seriesImgUrl;
    private String brandImgUrl;
    private String comment;
    private int inUse; // 1:正在使用
    /**
     * Held as a long, while Running.distance is a double. Adding a run's distance to this total
     * needs a cast that drops the fraction.
     */
    private long runDistance;
    private int runAvgPace;
    private Date lastUseTime;
    private int runCount;
    private int shoeAge;
    /**
     * Text flag, so it is compared as a string, as in "1".equals(isUpload).
     */
    private String isUpload; // 0:未上传, 1:已上传
    /**
     * An int here, while valid in Running, UserAccount and UserInfo is a String. The same status
     * can't be compared the same way across classes.
     */
    private int valid;
    private String userId;
    @PrimaryKey
    private String mappingId; // 用户和跑鞋的对应id
    /**
     * An int, while UserAccount.remoteId is a String, so matching the two needs a conversion.
     */
    private int remoteUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRunningShoeID() {
        return runningShoeID;
    }

    public void setRunningShoeID(String runningShoeID) {
        this.runningShoeID = runningShoeID;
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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public int getShoeSize() {
        return shoeSize;
    }

    public void setShoeSize(int shoeSize) {
        this.shoeSize = shoeSize;
    }

    public byte[] getSeriesImg() {
        return seriesImg;
    }

    public void setSeriesImg(byte[] seriesImg) {
        this.seriesImg = seriesImg;
    }

    public String getSeriesImgUrl() {
        return seriesImgUrl;
    }

    public void setSeriesImgUrl(String seriesImgUrl) {
        this.seriesImgUrl = seriesImgUrl;
    }

    public String getBrandImgUrl() {
        return brandImgUrl;
    }

    public void setBrandImgUrl(String brandImgUrl) {
        this.brandImgUrl = brandImgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getInUse() {
        return inUse;
    }

    public void setInUse(int inUse) {
        this.inUse = inUse;
    }

    public long getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(long runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunAvgPace() {
        return runAvgPace;
    }

    public void setRunAvgPace(int runAvgPace) {
        this.runAvgPace = runAvgPace;
    }

    public Date getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(Date lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public int getShoeAge() {
        return shoeAge;
    }

    public void setShoeAge(int shoeAge) {
        this.shoeAge = shoeAge;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public int getRemoteUserId() {
        return remoteUserId;
    }

    public void setRemoteUserId(int remoteUserId) {
        this.remoteUserId = remoteUserId;
    }
}
