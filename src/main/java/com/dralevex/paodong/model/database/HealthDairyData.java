/*
 * Realm record for a user's daily activity, keyed by user id and owning a list of per-hour
 * HealthHourInDay rows.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Title :  日常运动健康
 */
public class HealthDairyData extends RealmObject {

    /**
     * Realm enforces this as unique, so there is one record per user; inserting a second one with
     * the same id fails unless it is written as an update.
     */
    @PrimaryKey
    private String user_id;  //用户ID

    /**
     * The count of 24 is not enforced; the list holds whatever the caller puts in it.
     */
    private RealmList<HealthHourInDay> hourInDays ;      // 24小时数组

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public RealmList<HealthHourInDay> getHourInDays() {
        return hourInDays;
    }

    public void setHourInDays(RealmList<HealthHourInDay> hourInDays) {
        this.hourInDays = hourInDays;
    }
}
