/*
 * Mutable pair of collection time and integer value, one point on a gait result curve; both are 0
 * until set.
 */
package com.dralevex.paodong.model.database;

/**
 * 步态测试结果的曲线上的一个点
 */
public class ChartPoint {

    private long time; // 采集时间
    private int value;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
