/*
 * Holds a step count and four activity durations as longs and serializes through Java Serializable
 * instead of Parcelable. Unlike FootDumpDataDto, it has no walk and run step split and no state.
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or renaming
 * a field then changes that id, and data serialized before the change can no longer be read.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

public class FootRealDumpDataDto implements Serializable {

    /**
     * 步数
     */
    private long steps;

    /**
     * 行走时长
     */
    private long walkingTime;

    /**
     * 站立时长
     */
    private long standingTime;

    /**
     * 坐的时长
     */
    private long sittingTime;

    /**
     * 跑步时长
     */
    private long runningTime;


    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public long getWalkingTime() {
        return walkingTime;
    }

    public void setWalkingTime(long walkingTime) {
        this.walkingTime = walkingTime;
    }

    public long getStandingTime() {
        return standingTime;
    }

    public void setStandingTime(long standingTime) {
        this.standingTime = standingTime;
    }

    public long getSittingTime() {
        return sittingTime;
    }

    public void setSittingTime(long sittingTime) {
        this.sittingTime = sittingTime;
    }

    public long getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(long runningTime) {
        this.runningTime = runningTime;
    }
}
