/*
 * Holds one set of insole readings during exercise: step count, step rate, touch time, front and
 * heel force levels and an rssi value. The accessors carry an extra i prefix (getiStepCount for
 * stepCount), so bean-style property names differ from the field names. All fields are Strings or
 * ints, so Java serialization needs nothing else.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;

/**
 * desc:运动场景时鞋垫数据的聚合
 */
public class RunningInsoleData implements Serializable{
    /**
     * stepCount and rssi are text while the other readings are ints; both text fields are null
     * until set.
     */
    private String stepCount;// 步数
    private int footFrequency;// 步频
    private int touchTime;// 触地时间
    private int frontForceLevel;// 前掌受力水平
    private int backForceLevel;// 足跟受力水平
    private String rssi;

    public String getiStepCount() {
        return stepCount;
    }

    public void setiStepCount(String iStepCount) {
        this.stepCount = iStepCount;
    }

    public int getiFootFrequency() {
        return footFrequency;
    }

    public void setiFootFrequency(int iFootFrequency) {
        this.footFrequency = iFootFrequency;
    }

    public int getiTouchTime() {
        return touchTime;
    }

    public void setiTouchTime(int iTouchTime) {
        this.touchTime = iTouchTime;
    }

    public int getiFrontForceLevel() {
        return frontForceLevel;
    }

    public void setiFrontForceLevel(int iFrontForceLevel) {
        this.frontForceLevel = iFrontForceLevel;
    }

    public int getiBackForceLevel() {
        return backForceLevel;
    }

    public void setiBackForceLevel(int iBackForceLevel) {
        this.backForceLevel = iBackForceLevel;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }
}
