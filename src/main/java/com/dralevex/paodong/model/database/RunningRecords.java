/*
 * Stores one achievement from a run, such as a best split or a MAF figure. It ties the achievement
 * to the run twice, by local runningId and by remoteRunningId. The value is also kept twice: as
 * display text with its unit, and as original text with its unit.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

import java.util.Date;

/**
 * 一次跑步中取得的成绩(最佳1k/3k/5k/10k、半马、全马、MAF...)
 */
public class RunningRecords extends RealmObject {

    private String id;
    private String remoteRunningId;
    private String runningId;
    private Date stoneTime;
    // 1:1k, 2:3k, 4:5k, 6:10k, 8:半马, 16:全马, 32:距离, 64:MAF时间比例, 128:最佳MAF, 256:MAF配速, 512:最佳DPB
    private int recordType;
    private String displayValue;
    private String displayUnit;
    /**
     * Neither originValue nor displayValue is derived from the other here. A writer that changes
     * one must update the other.
     */
    private String originValue;
    private String originUnit;
    private String userId;
    private Date createTime;
    /**
     * Text status, compared as a string, like Running.valid.
     */
    private String valid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoteRunningId() {
        return remoteRunningId;
    }

    public void setRemoteRunningId(String remoteRunningId) {
        this.remoteRunningId = remoteRunningId;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public Date getStoneTime() {
        return stoneTime;
    }

    public void setStoneTime(Date stoneTime) {
        this.stoneTime = stoneTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    public void setDisplayUnit(String displayUnit) {
        this.displayUnit = displayUnit;
    }

    public String getOriginValue() {
        return originValue;
    }

    public void setOriginValue(String originValue) {
        this.originValue = originValue;
    }

    public String getOriginUnit() {
        return originUnit;
    }

    public void setOriginUnit(String originUnit) {
        this.originUnit = originUnit;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
