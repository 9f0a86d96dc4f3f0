/*
 * One hourly bucket of a day's activity, holding stand, run, walk and sit durations plus walk and
 * run step counts. These buckets are stored in the list inside HealthDairyData.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

public class HealthHourInDay extends RealmObject {

    /**
     * Identifies the slot. The list order inside HealthDairyData is not tied to this value, so
     * look a slot up by hour, not by its index.
     */
    private int hour;      //{当前开始小时}
    /**
     * The class does not check that the four durations add up to one hour, and it gives them no
     * unit.
     */
    private int stand_time;// {站立时间}
    private int run_time;// {跑步时间}
    private int walk_time; // {走路时间}
    private int sit_time; // {坐下时间}
    private int walk_step;// {走路步数}
    private int run_step; //{跑步步数}

    public int getStand_time() {
        return stand_time;
    }

    public void setStand_time(int stand_time) {
        this.stand_time = stand_time;
    }

    public int getRun_time() {
        return run_time;
    }

    public void setRun_time(int run_time) {
        this.run_time = run_time;
    }

    public int getWalk_time() {
        return walk_time;
    }

    public void setWalk_time(int walk_time) {
        this.walk_time = walk_time;
    }

    public int getSit_time() {
        return sit_time;
    }

    public void setSit_time(int sit_time) {
        this.sit_time = sit_time;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getRun_step() {
        return run_step;
    }

    public void setRun_step(int run_step) {
        this.run_step = run_step;
    }

    public int getWalk_step() {
        return walk_step;
    }

    public void setWalk_step(int walk_step) {
        this.walk_step = walk_step;
    }
}
