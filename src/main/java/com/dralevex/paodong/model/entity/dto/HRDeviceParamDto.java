/*
 * Stores heart-rate summary figures together with MAF-related times and a distance as plain
 * Serializable fields. No method derives one value from another. avgHr, for instance, is set on
 * its own rather than computed from totalHr and hrCount.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

/**
 * 记录条件信息
 */
public class HRDeviceParamDto implements Serializable {
    private int minHr;
    private int maxHr;
    /**
     * mafDistance is a long while the MAF times are ints.
     */
    private long mafDistance;
    private int hrCount;
    private int avgHr;
    /**
     * totalHr is a long while hrCount is an int, so the total has more range than the count.
     */
    private long totalHr;
    private int mafTime;
    private int aboveMafTime;
    /**
     * The field ends in Timer, so its accessors are getBelowMafTimer and setBelowMafTimer, unlike
     * getAboveMafTime.
     */
    private int belowMafTimer;

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public long getMafDistance() {
        return mafDistance;
    }

    public void setMafDistance(long mafDistance) {
        this.mafDistance = mafDistance;
    }

    public int getHrCount() {
        return hrCount;
    }

    public void setHrCount(int hrCount) {
        this.hrCount = hrCount;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public long getTotalHr() {
        return totalHr;
    }

    public void setTotalHr(long totalHr) {
        this.totalHr = totalHr;
    }

    public int getMafTime() {
        return mafTime;
    }

    public void setMafTime(int mafTime) {
        this.mafTime = mafTime;
    }

    public int getAboveMafTime() {
        return aboveMafTime;
    }

    public void setAboveMafTime(int aboveMafTime) {
        this.aboveMafTime = aboveMafTime;
    }

    public int getBelowMafTimer() {
        return belowMafTimer;
    }

    public void setBelowMafTimer(int belowMafTimer) {
        this.belowMafTimer = belowMafTimer;
    }
}
