/*
 * Declares accessors for a user's daily health record whose hourly entries are kept as a linked
 * RealmList of HealthHourInDay objects.
 */
package io.realm;

import com.dralevex.paodong.model.database.HealthHourInDay;

public interface HealthDairyDataRealmProxyInterface {
    public String realmGet$user_id();
    public RealmList<HealthHourInDay> realmGet$hourInDays();
    public void realmSet$user_id(String value);
    public void realmSet$hourInDays(RealmList<HealthHourInDay> value);
}
