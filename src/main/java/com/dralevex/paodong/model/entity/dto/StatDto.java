/*
 * Serializable bean of aggregate figures: double distances, long totals, and int counts and best
 * values, each with a plain getter and setter and no computation. Every field defaults to 0, so a
 * figure never set cannot be told from a real zero, and that includes the best values.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

public class StatDto implements Serializable{
    private double distance;
    /**
     * totalTime is long while every other time field here is int, so only it can hold values above
     * 2147483647.
     */
    private long totalTime;
    private int mafTime;
    private int bestMafTime;
    private int belowMafTime;
    private int aboveMafTime;
    private double mafDistance;
    private int calorie;
    /**
     * Stored as a long next to the int heartrateCount, and nothing here divides them. A caller
     * dividing totalHeartrate by heartrateCount gets integer truncation: 15000 / 100 and 15050 /
     * 100 both give 150. A count of 0 throws ArithmeticException.
     */
    private long totalHeartrate;
    private int heartrateCount;
    /**
     * The best-time fields are independent ints; nothing checks that best5kTime is at least
     * best1kTime, for example.
     */
    private int best1kTime;
    private int best3kTime;
    private int best5kTime;
    private int best10kTime;
    private int bestHMRSTime;
    private int bestMRSTime;
    /**
     * bestDPB and bestAvgDPB are stored as given, with no relation kept between them.
     */
    private int bestDPB;
    private int bestAvgDPB;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getMafTime() {
        return mafTime;
    }

    public void setMafTime(int mafTime) {
        this.mafTime = mafTime;
    }

    public int getBestMafTime() {
        return bestMafTime;
    }

    public void setBestMafTime(int bestMafTime) {
        this.bestMafTime = bestMafTime;
    }

    public int getBelowMafTime() {
        return belowMafTime;
    }

    public void setBelowMafTime(int belowMafTime) {
        this.belowMafTime = belowMafTime;
    }

    public int getAboveMafTime() {
        return aboveMafTime;
    }

    public void setAboveMafTime(int aboveMafTime) {
        this.aboveMafTime = aboveMafTime;
    }

    public double getMafDistance() {
        return mafDistance;
    }

    public void setMafDistance(double mafDistance) {
        this.mafDistance = mafDistance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public long getTotalHeartrate() {
        return totalHeartrate;
    }

    public void setTotalHeartrate(long totalHeartrate) {
        this.totalHeartrate = totalHeartrate;
    }

    public int getHeartrateCount() {
        return heartrateCount;
    }

    public void setHeartrateCount(int heartrateCount) {
        this.heartrateCount = heartrateCount;
    }

    public int getBest1kTime() {
        return best1kTime;
    }

    public void setBest1kTime(int best1kTime) {
        this.best1kTime = best1kTime;
    }

    public int getBest3kTime() {
        return best3kTime;
    }

    public void setBest3kTime(int best3kTime) {
        this.best3kTime = best3kTime;
    }

    public int getBest5kTime() {
        return best5kTime;
    }

    public void setBest5kTime(int best5kTime) {
        this.best5kTime = best5kTime;
    }

    public int getBest10kTime() {
        return best10kTime;
    }

    public void setBest10kTime(int best10kTime) {
        this.best10kTime = best10kTime;
    }

    public int getBestHMRSTime() {
        return bestHMRSTime;
    }

    public void setBestHMRSTime(int bestHMRSTime) {
        this.bestHMRSTime = bestHMRSTime;
    }

    public int getBestMRSTime() {
        return bestMRSTime;
    }

    public void setBestMRSTime(int bestMRSTime) {
        this.bestMRSTime = bestMRSTime;
    }

    public int getBestDPB() {
        return bestDPB;
    }

    public void setBestDPB(int bestDPB) {
        this.bestDPB = bestDPB;
    }

    public int getBestAvgDPB() {
        return bestAvgDPB;
    }

    public void setBestAvgDPB(int bestAvgDPB) {
        this.bestAvgDPB = bestAvgDPB;
    }
}
