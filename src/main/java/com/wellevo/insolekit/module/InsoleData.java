/*
 * Carries one step's readings from an insole, mostly as int fields plus two long fields, and
 * passes them between Android components as a Parcelable. writeToParcel and readFromParcel handle
 * the fields in one fixed order. CREATOR rebuilds an object through the protected constructor,
 * which reuses readFromParcel, so both sides share that order and any added field must go into
 * both at the same position. clone yields an independent copy because no field refers to another
 * object.
 */
package com.wellevo.insolekit.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单步数据
 */
public class InsoleData implements Parcelable, Cloneable {
    /**
     * Declared long, so it is parcelled with writeLong and readLong; changing its type means
     * changing both parcel calls to match.
     */
    private long steps;// 总步数
    private int frequency;// 步频(步/分)
    private int gctTime;// 触地时间(毫秒)，最近几步的平均值
    private int calcGct;// 本步触地时间(毫秒)
    private int stepTime;// 本步用时(毫秒)
    private int runningTime;// 运动时间(秒)
    private long updateTime;
    private int isLeft;// 1:一步结束(抬脚)
    private int touchType;// 着地方式 1:前脚掌 2:全脚掌 3:脚后跟 4:纯前脚掌
    private int pronationType;// 1:内卷 2:正常 3:外翻
    private int process1;// 触地过程各阶段时间(毫秒)
    private int process2;
    private int process3;
    /**
     * Worked example at 20 ms per frame: a foreStarted of 10 and a foreEnded of 25 span 15 frames,
     * that is 300 ms, the same unit as the process fields.
     */
    private int foreStarted;// 以下为帧序号(20毫秒一帧)
    private int foreEnded;
    private int point1Started;
    private int point1Ended;
    private int point2Started;
    private int point2Ended;
    private int point3Started;
    private int point3Ended;

    public InsoleData() {
    }

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getGctTime() {
        return gctTime;
    }

    public void setGctTime(int gctTime) {
        this.gctTime = gctTime;
    }

    public int getCalcGct() {
        return calcGct;
    }

    public void setCalcGct(int calcGct) {
        this.calcGct = calcGct;
    }

    public int getStepTime() {
        return stepTime;
    }

    public void setStepTime(int stepTime) {
        this.stepTime = stepTime;
    }

    public int getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(int runningTime) {
        this.runningTime = runningTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsLeft() {
        return isLeft;
    }

    public void setIsLeft(int isLeft) {
        this.isLeft = isLeft;
    }

    public int getTouchType() {
        return touchType;
    }

    public void setTouchType(int touchType) {
        this.touchType = touchType;
    }

    public int getPronationType() {
        return pronationType;
    }

    public void setPronationType(int pronationType) {
        this.pronationType = pronationType;
    }

    public int getProcess1() {
        return process1;
    }

    public void setProcess1(int process1) {
        this.process1 = process1;
    }

    public int getProcess2() {
        return process2;
    }

    public void setProcess2(int process2) {
        this.process2 = process2;
    }

    public int getProcess3() {
        return process3;
    }

    public void setProcess3(int process3) {
        this.process3 = process3;
    }

    public int getForeStarted() {
        return foreStarted;
    }

    public void setForeStarted(int foreStarted) {
        this.foreStarted = foreStarted;
    }

    public int getForeEnded() {
        return foreEnded;
    }

    public void setForeEnded(int foreEnded) {
        this.foreEnded = foreEnded;
    }

    public void setPoint1Started(int point1Started) {
        this.point1Started = point1Started;
    }

    public void setPoint1Ended(int point1Ended) {
        this.point1Ended = point1Ended;
    }

    public void setPoint2Started(int point2Started) {
        this.point2Started = point2Started;
    }

    public void setPoint2Ended(int point2Ended) {
        this.point2Ended = point2Ended;
    }

    public int getPoint3Started() {
        return point3Started;
    }

    public void setPoint3Started(int point3Started) {
        this.point3Started = point3Started;
    }

    public int getPoint3Ended() {
        return point3Ended;
    }

    public void setPoint3Ended(int point3Ended) {
        this.point3Ended = point3Ended;
    }

    /**
     * super.clone copies every field as is, and since all of them are primitives the copy shares
     * nothing with this object. The catch cannot run because the class implements Cloneable, hence
     * AssertionError rather than a checked exception.
     */
    @Override
    public InsoleData clone() {
        try {
            return (InsoleData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Called by CREATOR; reading through readFromParcel keeps one definition of the field order
     * for both construction and refill.
     */
    protected InsoleData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Overwrites every field of an existing object in place. The parcel must be at the start of
     * data written by writeToParcel, and the reads must mirror its order and types exactly, since
     * Parcel keeps no field names and a swapped pair of ints would simply trade values.
     */
    public void readFromParcel(Parcel in) {
        steps = in.readLong();
        frequency = in.readInt();
        gctTime = in.readInt();
        calcGct = in.readInt();
        stepTime = in.readInt();
        runningTime = in.readInt();
        updateTime = in.readLong();
        isLeft = in.readInt();
        touchType = in.readInt();
        pronationType = in.readInt();
        process1 = in.readInt();
        process2 = in.readInt();
        process3 = in.readInt();
        foreStarted = in.readInt();
        foreEnded = in.readInt();
        point1Started = in.readInt();
        point1Ended = in.readInt();
        point2Started = in.readInt();
        point2Ended = in.readInt();
        point3Started = in.readInt();
        point3Ended = in.readInt();
    }

    /**
     * Parcelable requires this static field named CREATOR; Android calls createFromParcel to
     * rebuild a sent object and newArray for typed arrays of it.
     */
    public static final Creator<InsoleData> CREATOR = new Creator<InsoleData>() {
        @Override
        public InsoleData createFromParcel(Parcel in) {
            return new InsoleData(in);
        }

        @Override
        public InsoleData[] newArray(int size) {
            return new InsoleData[size];
        }
    };

    /**
     * Zero since the parcel holds only plain numbers and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags; writes 2 longs and 19 ints, 16 + 76 = 92 bytes of payload, in the order
     * readFromParcel reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(steps);
        dest.writeInt(frequency);
        dest.writeInt(gctTime);
        dest.writeInt(calcGct);
        dest.writeInt(stepTime);
        dest.writeInt(runningTime);
        dest.writeLong(updateTime);
        dest.writeInt(isLeft);
        dest.writeInt(touchType);
        dest.writeInt(pronationType);
        dest.writeInt(process1);
        dest.writeInt(process2);
        dest.writeInt(process3);
        dest.writeInt(foreStarted);
        dest.writeInt(foreEnded);
        dest.writeInt(point1Started);
        dest.writeInt(point1Ended);
        dest.writeInt(point2Started);
        dest.writeInt(point2Ended);
        dest.writeInt(point3Started);
        dest.writeInt(point3Ended);
    }
}
