/*
 * Each FootRecord row has no primary key, so Realm lets any number of rows share the same footId
 * or runningId. Callers must check for duplicates themselves. The fields fall into step counts by
 * foot contact, counts and levels by pronation, per-sensor averages, and the raw float sums and
 * long counters beside them. Every accessor stores its value as given, with no check on sign or
 * range.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

/**
 * 历史数据保存，保存每个sub-run的信息
 */
public class FootRecord extends RealmObject {

    /**
     * Local and remote ids are kept side by side. Neither is required, so a record not yet sent
     * elsewhere can hold a null remoteId.
     */
    private String footId;
    private String remoteId;

    /**
     * The unit is not fixed by this class. totalTime is a long while the step counts are ints.
     */
    private long totalTime;

    private int steps;
    /**
     * These three counts match FSTouchType's Heel, Fore and Whole by name only. Nothing here
     * checks that they add up to steps.
     */
    private int heelSteps;
    private int foreSteps;
    private int wholeSteps;

    /**
     * These counts match FSPronationType's Over, Under and Normal by name only. They are
     * independent ints with no stated sum.
     */
    private int overCount;
    private int underCount;
    private int normalCount;

    //0:normal,1: light degree,2: middle degree,3:heavy degree
    private int overLevel;
    /**
     * The 0–3 scale written above is stated for overLevel. No range is declared for underLevel.
     */
    private int underLevel;

    private int iGct;
    private int iWhole;

    private int stepFrequency;
    /**
     * The three averages are ints, so any average taken from the float sums below is cut to a
     * whole number when it is stored here.
     */
    private int avgMaxPoint1;
    private int avgMaxPoint2;
    private int avgMaxPoint3;

    /**
     * Uses the same name and type as FootRealtimeData.runningId, but no Realm link joins them, so
     * records match samples only by equal strings.
     */
    private String runningId;
    private String remoteRunningId;

    /**
     * Running totals are kept beside the averages. For example, a maxPoint1Sum of 300.0 with a
     * maxCount of 4 would give an average of 75, and nothing in this class does that division.
     */
    private float maxPoint1Sum;
    private float maxPoint2Sum;
    private float maxPoint3Sum;
    /**
     * A single counter is shared by all three point sums, so they are meant to be added to
     * together.
     */
    private long maxCount;

    /**
     * Paired like the point sums. A gctSum of 900 with a gctCount of 3 would average 300, while
     * iGct is stored separately as an int.
     */
    private long gctSum;
    private long gctCount;

    public String getFootId() {
        return footId;
    }

    public void setFootId(String footId) {
        this.footId = footId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getHeelSteps() {
        return heelSteps;
    }

    public void setHeelSteps(int heelSteps) {
        this.heelSteps = heelSteps;
    }

    public int getForeSteps() {
        return foreSteps;
    }

    public void setForeSteps(int foreSteps) {
        this.foreSteps = foreSteps;
    }

    public int getWholeSteps() {
        return wholeSteps;
    }

    public void setWholeSteps(int wholeSteps) {
        this.wholeSteps = wholeSteps;
    }

    public int getOverCount() {
        return overCount;
    }

    public void setOverCount(int overCount) {
        this.overCount = overCount;
    }

    public int getUnderCount() {
        return underCount;
    }

    public void setUnderCount(int underCount) {
        this.underCount = underCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getOverLevel() {
        return overLevel;
    }

    public void setOverLevel(int overLevel) {
        this.overLevel = overLevel;
    }

    public int getUnderLevel() {
        return underLevel;
    }

    public void setUnderLevel(int underLevel) {
        this.underLevel = underLevel;
    }

    public int getiGct() {
        return iGct;
    }

    public void setiGct(int iGct) {
        this.iGct = iGct;
    }

    public int getiWhole() {
        return iWhole;
    }

    public void setiWhole(int iWhole) {
        this.iWhole = iWhole;
    }

    public int getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(int stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public int getAvgMaxPoint1() {
        return avgMaxPoint1;
    }

    public void setAvgMaxPoint1(int avgMaxPoint1) {
        this.avgMaxPoint1 = avgMaxPoint1;
    }

    public int getAvgMaxPoint2() {
        return avgMaxPoint2;
    }

    public void setAvgMaxPoint2(int avgMaxPoint2) {
        this.avgMaxPoint2 = avgMaxPoint2;
    }

    public int getAvgMaxPoint3() {
        return avgMaxPoint3;
    }

    public void setAvgMaxPoint3(int avgMaxPoint3) {
        this.avgMaxPoint3 = avgMaxPoint3;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getRemoteRunningId() {
        return remoteRunningId;
    }

    public void setRemoteRunningId(String remoteRunningId) {
        this.remoteRunningId = remoteRunningId;
    }

    public float getMaxPoint1Sum() {
        return maxPoint1Sum;
    }

    public void setMaxPoint1Sum(float maxPoint1Sum) {
        this.maxPoint1Sum = maxPoint1Sum;
    }

    public float getMaxPoint2Sum() {
        return maxPoint2Sum;
    }

    public void setMaxPoint2Sum(float maxPoint2Sum) {
        this.maxPoint2Sum = maxPoint2Sum;
    }

    public float getMaxPoint3Sum() {
        return maxPoint3Sum;
    }

    public void setMaxPoint3Sum(float maxPoint3Sum) {
        this.maxPoint3Sum = maxPoint3Sum;
    }

    public long getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
    }

    public long getGctSum() {
        return gctSum;
    }

    public void setGctSum(long gctSum) {
        this.gctSum = gctSum;
    }

    public long getGctCount() {
        return gctCount;
    }

    public void setGctCount(long gctCount) {
        this.gctCount = gctCount;
    }
}
