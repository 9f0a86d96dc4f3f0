/*
 * Serializable holder of insole figures gathered during a run: three process ints, flight, a gct
 * sum and count, a step count, pronation and touch types, and count-and-sum pairs for fore, heel
 * and full. Setters replace values rather than add to them, so any accumulation happens in the
 * caller. No averages are computed here. In integer division, gctSum 1200 over gctCount 4 gives
 * 300, while a count of 0 would throw ArithmeticException.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

public class InsoleParmInRunning implements Serializable {
    //[足勢]
    private int process1;
    private int process2;
    private int process3;

    //[Flight]
    private int flight;

    //[觸地時間]
    private int gctSum;
    private int gctCount;

    //[步數]
    private int stepCount;

    //[回切類型]
    private int pronationType;
    //[觸地型態]
    private int touchType;

    /**
     * Each of fore, heel and full keeps an int count paired with a long sum. Nothing here keeps a
     * pair in step.
     */
    private int foreCount;
    private long foreSum;
    private int heelCount;
    private long heelSum;
    private int fullCount;
    private long fullSum;


    public int getProcess1() {
        return process1;
    }

    public void setProcess1(int process1) {
        this.process1 = process1;
    }

    public int getProcess2() {
        return process2;
    }

    public void setProcess2(int process2) {
        this.process2 = process2;
    }

    public int getProcess3() {
        return process3;
    }

    public void setProcess3(int process3) {
        this.process3 = process3;
    }

    public int getFlight() {
        return flight;
    }

    public void setFlight(int flight) {
        this.flight = flight;
    }

    public int getGctSum() {
        return gctSum;
    }

    public void setGctSum(int gctSum) {
        this.gctSum = gctSum;
    }

    public int getGctCount() {
        return gctCount;
    }

    public void setGctCount(int gctCount) {
        this.gctCount = gctCount;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getPronationType() {
        return pronationType;
    }

    public void setPronationType(int pronationType) {
        this.pronationType = pronationType;
    }

    public int getTouchType() {
        return touchType;
    }

    public void setTouchType(int touchType) {
        this.touchType = touchType;
    }

    public int getForeCount() {
        return foreCount;
    }

    public void setForeCount(int foreCount) {
        this.foreCount = foreCount;
    }

    public long getForeSum() {
        return foreSum;
    }

    public void setForeSum(long foreSum) {
        this.foreSum = foreSum;
    }

    public int getHeelCount() {
        return heelCount;
    }

    public void setHeelCount(int heelCount) {
        this.heelCount = heelCount;
    }

    public long getHeelSum() {
        return heelSum;
    }

    public void setHeelSum(long heelSum) {
        this.heelSum = heelSum;
    }

    public int getFullCount() {
        return fullCount;
    }

    public void setFullCount(int fullCount) {
        this.fullCount = fullCount;
    }

    public long getFullSum() {
        return fullSum;
    }

    public void setFullSum(long fullSum) {
        this.fullSum = fullSum;
    }
}
