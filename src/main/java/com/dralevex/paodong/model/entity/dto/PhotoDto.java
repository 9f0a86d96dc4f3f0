/*
 * Serializable bean that carries a running photo's fields; it has no logic, and each getter
 * returns its field unchanged. Because no serialVersionUID is declared, Java computes one from the
 * class shape, so adding, removing or retyping a field makes previously serialized instances fail
 * to deserialize.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

/**
 * 跑动照片, 对应 Photo
 */
public class PhotoDto implements Serializable {

    /**
     * key, photoId, runningId and remoteRunningId are independent strings; nothing here keeps them
     * consistent.
     */
    private String key;
    private String photoId;
    private String runningId;
    private String createBy;
    private String userId;
    /**
     * thumbUri, photoPath and photoUri are stored as text, with no conversion and no check that
     * they point to anything.
     */
    private String thumbUri;
    private String photoPath;
    private String photoUri;
    /**
     * An unset int reads as 0, so 0 cannot be told apart from never set; the same holds for the
     * flags and counters below.
     */
    private int waterMarkId;
    /**
     * Kept as text, unlike the Date fields in UserDto and WeatherDto, so its format is whatever
     * the producer wrote.
     */
    private String createTime;
    private String comments;
    /**
     * An int flag rather than a boolean; any value is accepted.
     */
    private int isUploaded;
    /**
     * Counters with no bounds; they only store what is set.
     */
    private int timesPraised;
    private int timesBad;
    private int timesShared;
    private String valid;
    private String photoType;
    /**
     * distance, totalTime and pace are strings with no unit fixed in this class; callers parse
     * them.
     */
    private String distance;
    private String totalTime;
    private String pace;
    private String remoteRunningId;
    /**
     * Coordinates are strings, so any numeric use needs parsing and can fail on empty text.
     */
    private String longitude;
    private String latitude;
    /**
     * Another int flag whose values are not defined in this class.
     */
    private int isWhite;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public int getWaterMarkId() {
        return waterMarkId;
    }

    public void setWaterMarkId(int waterMarkId) {
        this.waterMarkId = waterMarkId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public int getTimesPraised() {
        return timesPraised;
    }

    public void setTimesPraised(int timesPraised) {
        this.timesPraised = timesPraised;
    }

    public int getTimesBad() {
        return timesBad;
    }

    public void setTimesBad(int timesBad) {
        this.timesBad = timesBad;
    }

    public int getTimesShared() {
        return timesShared;
    }

    public void setTimesShared(int timesShared) {
        this.timesShared = timesShared;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getPace() {
        return pace;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public String getRemoteRunningId() {
        return remoteRunningId;
    }

    public void setRemoteRunningId(String remoteRunningId) {
        this.remoteRunningId = remoteRunningId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getIsWhite() {
        return isWhite;
    }

    public void setIsWhite(int isWhite) {
        this.isWhite = isWhite;
    }
}
