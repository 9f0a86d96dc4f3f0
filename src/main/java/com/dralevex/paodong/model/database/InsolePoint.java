/*
 * Realm record for one insole sample in a run. It holds gait metrics (cadence, step counts,
 * ground-contact time, forefoot/heel sums, landing and pronation type) plus device-state flags and
 * an incremental distance. Samples are grouped by the runningId string and are ordered by
 * collectTime or runningTime, since no field is a primary key.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Title :  鞋垫轨迹
 */
public class InsolePoint extends RealmObject {


    private int id;
    private int stepFrequency; // 步频
    /**
     * This is a per-interval count, while footStepCount is a running total; adding footStepCount
     * values across samples would count steps more than once.
     */
    private int stepCount;  //{一定时间内步数}
    private String runningId; //运动ID
    private long runningTime;  //运动时间
    private String remoteId; //云ID
    /**
     * An accumulated total, unlike realGct, which is the value for the current step.
     */
    private int gctSum;//触地时间之和
    private int realGct;//实时触地时间
    /**
     * A Date here, whereas GpsPoint stores its capture time as epoch milliseconds in a long.
     */
    private Date collectTime; //采集时间


    private int loseSign; //3个ms未收到数据


    /**
     * Invalid samples are still stored, so aggregates must skip those with status 0.
     */
    private int status; //是否有效 0 无效  1有效



    private int touch_type;  //着地方式 0 跟部着地 1 中足着地  2前掌着地


    private int footStepCount; //从打开app累计步数
    private int stepTime; //步时
    /**
     * Heel and forefoot landings are counted separately, so each landing type's share is backSum
     * or fontSum divided by their sum.
     */
    private int backSum; //后跟着地之和
    private int fontSum;//前掌着地之和




    private int pronation_type;//内外旋方式 0内旋 1外旋
    //数据库字段
     private int process1;//第一级工作 1鞋垫工作 0鞋垫未工作
     private int process2;//第二级工作 1正在佩戴 0未佩戴
    /**
     * Unlike process1 and process2, this field has no defined values.
     */
    private int process3;//鞋垫状态状态
    /**
     * Holds only the distance added since the previous sample, so a run's total is the sum over
     * its samples.
     */
    private double distance; //增量距离
    private int mark; //打点标记 0:非拐点  1:拐点


    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getTouch_type() {
        return touch_type;
    }

    public void setTouch_type(int touch_type) {
        this.touch_type = touch_type;
    }

    public int getPronation_type() {
        return pronation_type;
    }

    public void setPronation_type(int pronation_type) {
        this.pronation_type = pronation_type;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLoseSign() {
        return loseSign;
    }

    public void setLoseSign(int loseSign) {
        this.loseSign = loseSign;
    }

    public int getStepTime() {
        return stepTime;
    }

    public void setStepTime(int stepTime) {
        this.stepTime = stepTime;
    }

    public int getRealGct() {
        return realGct;
    }

    public void setRealGct(int realGct) {
        this.realGct = realGct;
    }

    public int getFootStepCount() {
        return footStepCount;
    }

    public void setFootStepCount(int footStepCount) {
        this.footStepCount = footStepCount;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(long runningTime) {
        this.runningTime = runningTime;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public int getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(int stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getGctSum() {
        return gctSum;
    }

    public void setGctSum(int gctSum) {
        this.gctSum = gctSum;
    }

    public int getFontSum() {
        return fontSum;
    }

    public void setFontSum(int fontSum) {
        this.fontSum = fontSum;
    }

    public int getBackSum() {
        return backSum;
    }

    public void setBackSum(int backSum) {
        this.backSum = backSum;
    }
}
