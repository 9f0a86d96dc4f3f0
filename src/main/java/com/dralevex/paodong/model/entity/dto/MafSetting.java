/*
 * Serializable settings holder for a health state and maximum and minimum heart-rate values.
 * Setters store values as given, with no check that minHrRate stays below maxHrRate.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

public class MafSetting implements Serializable {
    private int healthState;

    private int maxHrRate;
    private int minHrRate;

    public int getHealthState() {
        return healthState;
    }

    public void setHealthState(int healthState) {
        this.healthState = healthState;
    }

    public int getMaxHrRate() {
        return maxHrRate;
    }

    public void setMaxHrRate(int maxHrRate) {
        this.maxHrRate = maxHrRate;
    }

    public int getMinHrRate() {
        return minHrRate;
    }

    public void setMinHrRate(int minHrRate) {
        this.minHrRate = minHrRate;
    }
}
