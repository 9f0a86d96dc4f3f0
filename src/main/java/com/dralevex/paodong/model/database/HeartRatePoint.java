/*
 * Realm record for one heart-rate sample in a run. It carries the rate, the distance at that
 * moment and the capture time as a Date, and status codes that tell whether the sample is usable.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Title : 心率点
 */
public class HeartRatePoint extends RealmObject {

    /**
     * No primary key is declared, so Realm does not enforce that this id is unique.
     */
    private String id;   //心率与运动关联ID
    private int hrValue; //心率值
    private double distance; //距离
    private Date collectTime; //采集时间
    /**
     * Held as a String, so the codes have to be compared as text, for example
     * "1".equals(getValid()), and not as numbers.
     */
    private String valid; //是否有效 0 无效  1有效   3:没佩戴上  4:设备关机了 5:断开连接了（连接够3次，显示连接不上） 6:连接不上
    private String runningId;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public int getHrValue() {
        return hrValue;
    }

    public void setHrValue(int hrValue) {
        this.hrValue = hrValue;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
