/*
 * Carries a step count, four activity durations, separate walk and run step counts and a state int
 * between Android components as a Parcelable. writeToParcel writes seven longs and then one int.
 * The protected constructor and readFromParcel read them back in that same order. Any new field
 * must go in at the same position in all three places, or every later value is read into the wrong
 * field. CREATOR rebuilds instances through the protected constructor. The public no-argument
 * constructor leaves every field at zero.
 */
package com.dralevex.paodong.model.entity.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class FootDumpDataDto implements Parcelable {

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

    /**
     * 步行的步数
     */
    private long walkSteps;

    /**
     * 跑步的步数
     */
    private long runSteps;
    /**
     * 状态
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(long walkSteps) {
        this.walkSteps = walkSteps;
    }

    public long getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(long runSteps) {
        this.runSteps = runSteps;
    }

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


    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(steps);
        parcel.writeLong(walkingTime);
        parcel.writeLong(standingTime);
        parcel.writeLong(sittingTime);
        parcel.writeLong(runningTime);
        parcel.writeLong(walkSteps);
        parcel.writeLong(runSteps);
        parcel.writeInt(state);
    }

    /**
     * Overwrites the fields of an existing instance rather than building a new one. It reads longs
     * and the final int in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names.
     */
    public void readFromParcel(Parcel parcel) {
        steps = parcel.readLong();
        walkingTime = parcel.readLong();
        standingTime = parcel.readLong();
        sittingTime = parcel.readLong();
        runningTime = parcel.readLong();
        walkSteps = parcel.readLong();
        runSteps = parcel.readLong();
        state = parcel.readInt();
    }
    public FootDumpDataDto() {
    }
    /**
     * Repeats readFromParcel's sequence line for line, so the two must be changed together.
     */
    protected FootDumpDataDto(Parcel parcel) {
        steps = parcel.readLong();
        walkingTime = parcel.readLong();
        standingTime = parcel.readLong();
        sittingTime = parcel.readLong();
        runningTime = parcel.readLong();
        walkSteps = parcel.readLong();
        runSteps = parcel.readLong();
        state = parcel.readInt();
    }

    /**
     * Android finds this by its exact name, public static final CREATOR, when it unparcels the
     * type.
     */
    public static final Creator<FootDumpDataDto> CREATOR = new Creator<FootDumpDataDto>() {
        @Override
        public FootDumpDataDto createFromParcel(Parcel parcel) {
            return new FootDumpDataDto(parcel);
        }

        @Override
        public FootDumpDataDto[] newArray(int i) {
            return new FootDumpDataDto[i];
        }
    };
}
