/*
 * Serializable bean of seven fields with plain accessors and no logic. It carries both an int id
 * and a string runningShoeSerialId, which are set independently and never checked against each
 * other.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;
import java.util.Date;

public class RunningShoeBrandSerialDto implements Serializable{
    private String runningShoeSerialId;
    private String serialName;
    private int id;
    private String serialImageUrl;
    private String brandId;
    /**
     * The Date is stored and returned by reference, so a caller that mutates the returned object
     * also changes this bean's value; copy it first if that must not happen.
     */
    private Date updateTime;
    private String comment;
    public String getRunningShoeSerialId() {
        return runningShoeSerialId;
    }

    public void setRunningShoeSerialId(String runningShoeSerialId) {
        this.runningShoeSerialId = runningShoeSerialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialImageUrl() {
        return serialImageUrl;
    }

    public void setSerialImageUrl(String serialImageUrl) {
        this.serialImageUrl = serialImageUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
