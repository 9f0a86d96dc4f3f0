/*
 * Holds one run's chart data in one of four shapes, each an inner class with its own mix of totals
 * and point lists (GPS, insole, heart rate), next to an int deviceType. Callers fill the object
 * through setters and read it back through getters; no method computes, checks or converts
 * anything. Nothing here ties deviceType to which of type1 to type4 is set, so the code that
 * builds the object must keep them consistent, and any typeN left unset reads as null.
 */
package com.dralevex.paodong.model.entity.view;

import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.HeartRatePoint;
import com.dralevex.paodong.model.database.InsolePoint;

import java.util.ArrayList;

/**
 * 跑步设备详细bean(折线图表用)
 */
public class DeviceResultData {
    /**
     * Plain int code that this class never interprets; it is 0 when never set.
     */
    private int deviceType;
    /**
     * Each of these four stays null until its setter is called, so a reader should null-check the
     * one it expects before using it.
     */
    private ResultType1Data type1;
    private ResultType2Data type2;
    private ResultType3Data type3;
    private ResultType4Data type4;

    public ResultType4Data getType4() {
        return type4;
    }

    public void setType4(ResultType4Data type4) {
        this.type4 = type4;
    }

    public ResultType2Data getType2() {
        return type2;
    }

    public void setType2(ResultType2Data type2) {
        this.type2 = type2;
    }

    public ResultType3Data getType3() {
        return type3;
    }

    public void setType3(ResultType3Data type3) {
        this.type3 = type3;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public ResultType1Data getType1() {
        return type1;
    }

    public void setType1(ResultType1Data type1) {
        this.type1 = type1;
    }

    /**
     * Widest variant: time, pace, flight percent, distance, average heart rate and step rate, plus
     * heart-rate, insole and GPS point lists. Like the other three variants it is a non-static
     * inner class, so creating one outside DeviceResultData needs an enclosing instance, as in
     * result.new ResultType4Data().
     */
    public class ResultType4Data {
        private long time;
        /**
         * pace is a long in every variant and no unit is applied here; distance is a double, and
         * totals are stored as given without rounding.
         */
        private long pace;//总配速
        private float flightPercent;//腾空百分比
        private double dis;//总距离
        private int avgHr;//平均心率
        private int stepRate;//平均步频
        /**
         * The three lists are kept by reference: setters store the caller's list and getters
         * return that same list, so a change made on either side shows up on the other. All three
         * are null until set.
         */
        private ArrayList<HeartRatePoint> heartRatePointDtos;
        private ArrayList<InsolePoint> insolePointDtos;
        private ArrayList<GpsPoint> gpsPointDtos;

        public float getFlightPercent() {
            return flightPercent;
        }

        public void setFlightPercent(float flightPercent) {
            this.flightPercent = flightPercent;
        }

        public ArrayList<GpsPoint> getGpsPointDtos() {
            return gpsPointDtos;
        }

        public void setGpsPointDtos(ArrayList<GpsPoint> gpsPointDtos) {
            this.gpsPointDtos = gpsPointDtos;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getPace() {
            return pace;
        }

        public void setPace(long pace) {
            this.pace = pace;
        }

        public double getDis() {
            return dis;
        }

        public void setDis(double dis) {
            this.dis = dis;
        }

        public int getAvgHr() {
            return avgHr;
        }

        public void setAvgHr(int avgHr) {
            this.avgHr = avgHr;
        }

        public int getStepRate() {
            return stepRate;
        }

        public void setStepRate(int stepRate) {
            this.stepRate = stepRate;
        }

        public ArrayList<InsolePoint> getInsolePointDtos() {
            return insolePointDtos;
        }

        public void setInsolePointDtos(ArrayList<InsolePoint> insolePointDtos) {
            this.insolePointDtos = insolePointDtos;
        }

        public ArrayList<HeartRatePoint> getHeartRatePointDtos() {
            return heartRatePointDtos;
        }

        public void setHeartRatePointDtos(ArrayList<HeartRatePoint> heartRatePointDtos) {
            this.heartRatePointDtos = heartRatePointDtos;
        }

    }

    /**
     * Variant with no heart-rate field or list; its elapsed time is named usingTime rather than
     * time, so code that maps fields by name across variants must allow for that.
     */
    public class ResultType2Data {

        private long usingTime;
        private long pace;
        /**
         * A float here and in ResultType4Data, whereas ResultGiatData keeps its flight percentage
         * as a String.
         */
        private float flightPercent;//腾空百分比
        private double dis;
        private int stepRate;
        private ArrayList<GpsPoint> gpsPointDtos;
        private ArrayList<InsolePoint> insolePointDtos;

        public float getFlightPercent() {
            return flightPercent;
        }

        public void setFlightPercent(float flightPercent) {
            this.flightPercent = flightPercent;
        }

        public ArrayList<GpsPoint> getGpsPointDtos() {
            return gpsPointDtos;
        }

        public void setGpsPointDtos(ArrayList<GpsPoint> gpsPointDtos) {
            this.gpsPointDtos = gpsPointDtos;
        }

        public long getUsingTime() {
            return usingTime;
        }

        public void setUsingTime(long usingTime) {
            this.usingTime = usingTime;
        }

        public long getPace() {
            return pace;
        }

        public void setPace(long pace) {
            this.pace = pace;
        }

        public double getDis() {
            return dis;
        }

        public void setDis(double dis) {
            this.dis = dis;
        }

        public int getStepRate() {
            return stepRate;
        }

        public void setStepRate(int stepRate) {
            this.stepRate = stepRate;
        }

        public ArrayList<InsolePoint> getInsolePointDtos() {
            return insolePointDtos;
        }

        public void setInsolePointDtos(ArrayList<InsolePoint> insolePointDtos) {
            this.insolePointDtos = insolePointDtos;
        }

    }

    /**
     * Heart-rate variant without insole data; its heart-rate list is named hrPointDtos, while
     * ResultType4Data calls the same kind of list heartRatePointDtos.
     */
    public class ResultType3Data {

        private long time;
        private long pace;
        private double dis;
        private int avgHr;
        private ArrayList<HeartRatePoint> hrPointDtos;
        private ArrayList<GpsPoint> gpsPointDtos;

        public ArrayList<GpsPoint> getGpsPointDtos() {
            return gpsPointDtos;
        }

        public void setGpsPointDtos(ArrayList<GpsPoint> gpsPointDtos) {
            this.gpsPointDtos = gpsPointDtos;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getPace() {
            return pace;
        }

        public void setPace(long pace) {
            this.pace = pace;
        }

        public double getDis() {
            return dis;
        }

        public void setDis(double dis) {
            this.dis = dis;
        }

        public int getAvgHr() {
            return avgHr;
        }

        public void setAvgHr(int avgHr) {
            this.avgHr = avgHr;
        }

        public ArrayList<HeartRatePoint> getHrPointDtos() {
            return hrPointDtos;
        }

        public void setHrPointDtos(ArrayList<HeartRatePoint> hrPointDtos) {
            this.hrPointDtos = hrPointDtos;
        }
    }

    /**
     * Smallest variant: running time, pace, distance and GPS points only; elapsed time sits in
     * runningTime, the third name this class uses for it.
     */
    public class ResultType1Data {
        private long runningTime;//跑步总时间
        private long pace;
        private double dis;
        private ArrayList<GpsPoint> gpsPointDtos;

        public double getDis() {
            return dis;
        }

        public void setDis(double dis) {
            this.dis = dis;
        }

        public ArrayList<GpsPoint> getGpsPointDtos() {
            return gpsPointDtos;
        }

        public void setGpsPointDtos(ArrayList<GpsPoint> gpsPointDtos) {
            this.gpsPointDtos = gpsPointDtos;
        }

        public long getPace() {
            return pace;
        }

        public void setPace(long pace) {
            this.pace = pace;
        }

        public long getRunningTime() {
            return runningTime;
        }

        public void setRunningTime(long runningTime) {
            this.runningTime = runningTime;
        }
    }
}
