/*
 * Realm row holding three raw long values from the insole for a run, keyed by the dataId and
 * runningId pair. Nothing in the class says what point1 to point3 mean, and no field is a primary
 * key, so duplicates are possible.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

public class LocalInsoleData extends RealmObject {

    private int dataId;
    private String runningId;
    /**
     * Declared as long, so all three values keep the full 64-bit range; narrowing them to int
     * could lose data.
     */
    private long point1;// {第一个参数}
    private long point2;// {第二个参数}
    private long point3;// {第三个参数}

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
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

}
