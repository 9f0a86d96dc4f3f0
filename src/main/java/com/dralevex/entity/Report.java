/*
 * Serializable summary of one recorded session: times, steps, heart-rate figures, pace, speed,
 * calories, level, zone and sampling counts. It only stores values. Each of its 21 fields has a
 * plain getter and setter, and nothing derives one field from another. So duration is not computed
 * from startTime and endTime, and the time parts are not checked to add up; callers fill the
 * fields in and read them back.
 */
package com.dralevex.entity;

import java.io.Serializable;
import java.util.Date;

public class Report implements Serializable {
    private String summary;
    /**
     * The setter stores the caller's Date object itself, so later changes to that Date show up
     * here.
     */
    private Date date;
    /**
     * startTime, endTime and the other time fields are longs in whatever unit the caller uses;
     * nothing here converts them.
     */
    private long startTime;
    private  long endTime;
    private long duration;
    /**
     * pauseTime, idleTime and activeTime are independent; setting one never adjusts duration or
     * the others.
     */
    private long pauseTime;
    private long idleTime;
    private long activeTime;
    private  int steps;

    private int zone;
    private double pace;
    private double  maxSpeed ;
    /**
     * The average is a double so it can hold a fractional value, while the minimum is kept as an
     * int.
     */
    private double  avgHeartRate;
    private int minHeartRate ;
    private int level;
    private double calories;
    /**
     * recordStart and recordEnd are separate from startTime and endTime, and the class keeps no
     * link between the two pairs.
     */
    private long  recordStart;
    private long recordEnd;
    private long peakTime;
    private long sampleTime;
    /**
     * Stays 0, like every numeric field, until its setter is called.
     */
    private int sampleCount;

    /**
     * Returns the stored Date reference, not a copy; it is null until setDate is called.
     */
    public Date getDate() {
        return date;
    }

    public void setAvgHeartRate(double avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount=sampleCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setCalories(double calories) {
        this.calories=calories;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate=minHeartRate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setSteps(int steps) {
        this.steps=steps;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public double getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setPace(double pace) {
        this.pace=pace;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public void setIdleTime(long idleTime) {
        this.idleTime = idleTime;
    }

    public double getCalories() {
        return calories;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setSampleTime(long sampleTime) {
        this.sampleTime = sampleTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setPeakTime(long peakTime) {
        this.peakTime = peakTime;
    }

    public int getSteps() {
        return steps;
    }

    public void setRecordStart(long recordStart) {
        this.recordStart=recordStart;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setRecordEnd(long recordEnd) {
        this.recordEnd = recordEnd;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public long getIdleTime() {
        return idleTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getSummary() {
        return summary;
    }

    public int getLevel() {
        return level;
    }

    public double getPace() {
        return pace;
    }

    public long getSampleTime() {
        return sampleTime;
    }

    public long getPeakTime() {
        return peakTime;
    }

    public int getZone() {
        return zone;
    }

    public long getRecordStart() {
        return recordStart;
    }

    public long getRecordEnd() {
        return recordEnd;
    }
}
