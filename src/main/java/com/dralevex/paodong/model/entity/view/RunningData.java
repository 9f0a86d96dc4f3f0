/*
 * Gathers one snapshot of a run in progress: status, map position, GPS level, distance, elapsed
 * time, pace, heart rate, speed, calories, step rate, touch time and location state. It is a plain
 * holder with a no-argument constructor, getters and setters; nothing is computed or validated.
 * Because it is Serializable, its LatLng field is serialized along with it, so that type must
 * itself be serializable or serialization fails.
 */
package com.dralevex.paodong.model.entity.view;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 跑步数据聚合
 */
public class RunningData implements Serializable{
    private int status;
    /**
     * Null until set, so readers must check it before use.
     */
    private LatLng latLng;
    private int gpsLevel;
    /**
     * distance, hrValue and speed are held as text while pace and totalTime are longs, so the text
     * values need parsing before any arithmetic.
     */
    private String distance;
    private long totalTime;
    private long pace;
    private String hrValue; // 心率
    private String speed; // 速度
    private float cal;
    private int stepRate; // 步频
    private int touchTime; // 触地时间
    private int latlngState; // 定位状态

    public RunningData() {
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public float getCal() {
        return cal;
    }

    public void setCal(float cal) {
        this.cal = cal;
    }

    public int getStepRate() {
        return stepRate;
    }

    public void setStepRate(int stepRate) {
        this.stepRate = stepRate;
    }

    public int getTouchTime() {
        return touchTime;
    }

    public void setTouchTime(int touchTime) {
        this.touchTime = touchTime;
    }

    public int getLatlngState() {
        return latlngState;
    }

    public void setLatlngState(int latlngState) {
        this.latlngState = latlngState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getGpsLevel() {
        return gpsLevel;
    }

    public void setGpsLevel(int gpsLevel) {
        this.gpsLevel = gpsLevel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getPace() {
        return pace;
    }

    public void setPace(long pace) {
        this.pace = pace;
    }

    public String getHrValue() {
        return hrValue;
    }

    public void setHrValue(String hrValue) {
        this.hrValue = hrValue;
    }
}
