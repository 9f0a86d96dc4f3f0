/*
 * Stores one Realm row per realtime sample, keyed by a string id. Each row carries three long
 * point readings, a pause mark, a running time, a distance, an int state and the running id it
 * belongs to. The accessors only copy values, so range and meaning are left to callers.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class FootRealtimeData extends RealmObject {

    /**
     * The state is an unconstrained int, and no enum in this package is tied to it here.
     */
    private int state;
    @PrimaryKey
    @Required
    private String realDataId;
    /**
     * The numeric dataId is separate from the string key and carries no uniqueness constraint.
     */
    private long dataId;
    private long point1;
    private long point2;
    private long point3;
    private long pauseMark;
    private long runningTime;
    /**
     * Groups samples by run through a plain string, since no Realm link is declared, so lookups
     * match on the string value.
     */
    private String runningId;
    private long distance;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRealDataId() {
        return realDataId;
    }

    public void setRealDataId(String realDataId) {
        this.realDataId = realDataId;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public long getPoint1() {
        return point1;
    }

    public void setPoint1(long point1) {
        this.point1 = point1;
    }

    public long getPoint2() {
        return point2;
    }

    public void setPoint2(long point2) {
        this.point2 = point2;
    }

    public long getPoint3() {
        return point3;
    }

    public void setPoint3(long point3) {
        this.point3 = point3;
    }

    public long getPauseMark() {
        return pauseMark;
    }

    public void setPauseMark(long pauseMark) {
        this.pauseMark = pauseMark;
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

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }
}
