/*
 * Holds a pair of double bounds and a memo as a Realm object. The constructor starts both bounds
 * at -1 instead of Java's default 0.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

public class TouchBlankStrategy extends RealmObject {

    /**
     * Nothing orders max against min, so a writer can set min above max.
     */
    private double max;
    private String memo;
    private double min;

    public TouchBlankStrategy() {
        this.max = -1;
        this.min = -1;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }
}
