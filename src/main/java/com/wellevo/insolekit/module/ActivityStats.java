/*
 * Plain mutable holder for a set of activity figures: a state code, walking and running step
 * counts, walking, running, sitting and standing times, and three point values. Each setter only
 * stores its argument and each getter returns it, with no validation, units or derived values, so
 * any range rules belong to the code that fills or reads it.
 */
package com.wellevo.insolekit.module;

public class ActivityStats {
    private int state;
    private int walkStep;
    private int runStep;
    private int walkTime;
    private int runTime;
    private int sitTime;
    private int standTime;
    /**
     * Raw point values only; unlike InsoleRealTimeData, setting them does not compute a matching
     * pressure value.
     */
    private int point1;
    private int point2;
    private int point3;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getWalkStep() {
        return walkStep;
    }

    public void setWalkStep(int walkStep) {
        this.walkStep = walkStep;
    }

    public int getRunStep() {
        return runStep;
    }

    public void setRunStep(int runStep) {
        this.runStep = runStep;
    }

    public int getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getSitTime() {
        return sitTime;
    }

    public void setSitTime(int sitTime) {
        this.sitTime = sitTime;
    }

    public int getStandTime() {
        return standTime;
    }

    public void setStandTime(int standTime) {
        this.standTime = standTime;
    }

    public int getPoint1() {
        return point1;
    }

    public void setPoint1(int point1) {
        this.point1 = point1;
    }

    public int getPoint2() {
        return point2;
    }

    public void setPoint2(int point2) {
        this.point2 = point2;
    }

    public int getPoint3() {
        return point3;
    }

    public void setPoint3(int point3) {
        this.point3 = point3;
    }
}
