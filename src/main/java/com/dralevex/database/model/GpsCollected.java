/*
 * Serializable record for one collected GPS point. It holds position, altitude, bearing, distance,
 * accuracy, heading and speed, along with a name, type, remark, collect time and an optional Baidu
 * MyLocationData. Every field has a plain getter and setter with no checks or conversion, so units
 * and ranges are whatever the caller stores.
 */
package com.dralevex.database.model;

import com.baidu.mapapi.map.MyLocationData;

import java.io.Serializable;
import java.util.Date;

public class GpsCollected implements Serializable {
    /**
     * Starts at 0 until setStatus is called; no code in this class gives the values a meaning.
     */
    private int status=0;
    // 序号
    private int index;
    private String remark;
    private String type;
    /**
     * The setter keeps the given Date object itself, so changing that Date later changes this
     * record too.
     */
    private Date collectTime;
    private String name;
    private double latitude;
    private double longitude;
    private double altitude;
    private double bearing;
    private double distance;
    private float accuracy;
    private float heading;
    /**
     * Kept apart from the numeric fields; setting it does not update latitude, longitude or the
     * others, and they do not update it.
     */
    private MyLocationData locationData;
    private double speed;

    public int getStatus() {
        return status;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLocationData(MyLocationData locationData) {
        this.locationData = locationData;
    }

    public void setName(String name) {
        this.name=name;
    }

    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }

    /**
     * Returns the stored reference, which is null if setLocationData was never called.
     */
    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setLatitude(double latitude) {
        this.latitude=latitude;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    public void setIndex(int index) {
        this.index=index;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRemark(String remark) {
        this.remark=remark;
    }

    public double getDistance() {
        return distance;
    }

    public void setAltitude(double altitude) {
        this.altitude=altitude;
    }

    public String getName() {
        return name;
    }

    public void setSpeed(double speed) {
        this.speed=speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getSpeed() {
        return speed;
    }

    public double getBearing() {
        return bearing;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public Date getCollectTime() {
        return collectTime;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getHeading() {
        return heading;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }
}
