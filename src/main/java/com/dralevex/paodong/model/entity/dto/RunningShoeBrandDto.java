/*
 * Serializable bean for one running-shoe brand: two identifiers, a name, a series count, an image
 * address, a comment, a validity value and an update time, with no logic.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 跑鞋品牌, 对应 RunningShoeBrand
 */
public class RunningShoeBrandDto implements Serializable {

    /**
     * Two identifiers, an int id and the string runningShoeBrandId; nothing here ties them
     * together.
     */
    private int id;
    private String runningShoeBrandId;
    private String brandName;
    /**
     * Stored as given; it is not counted from any list of series here.
     */
    private int seriesNumbers;
    private String brandImageUrl;
    private String comment;
    /**
     * An int here, while UserSetting keeps valid as a String, so code moving values between them
     * must convert.
     */
    private int valid;
    /**
     * The Date is stored and returned by reference, so changing the returned object changes this
     * brand.
     */
    private Date updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRunningShoeBrandId() {
        return runningShoeBrandId;
    }

    public void setRunningShoeBrandId(String runningShoeBrandId) {
        this.runningShoeBrandId = runningShoeBrandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getSeriesNumbers() {
        return seriesNumbers;
    }

    public void setSeriesNumbers(int seriesNumbers) {
        this.seriesNumbers = seriesNumbers;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
