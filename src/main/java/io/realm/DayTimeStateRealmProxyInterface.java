/*
 * Declares the Realm accessor pair for each field of a daily activity record: walking, running,
 * sitting and standing counts, a creation time, upload and completeness flags, and the user,
 * device address and insole name. A model class implements these methods so a managed Realm proxy
 * can override them to read and write the database row.
 */
package io.realm;

public interface DayTimeStateRealmProxyInterface {
    public int realmGet$walk_time();
    public int realmGet$walk_step();
    public int realmGet$run_time();
    public int realmGet$run_step();
    public int realmGet$sit_time();
    public int realmGet$stand_time();
    /**
     * create_time is the only long accessor here; the other numeric fields are int, so a value
     * copied between them needs a cast.
     */
    public long realmGet$create_time();
    public int realmGet$is_upload();
    public String realmGet$user_id();
    public String realmGet$mac_address();
    public String realmGet$insole_name();
    public int realmGet$is_whole();
    public void realmSet$walk_time(int value);
    public void realmSet$walk_step(int value);
    public void realmSet$run_time(int value);
    public void realmSet$run_step(int value);
    public void realmSet$sit_time(int value);
    public void realmSet$stand_time(int value);
    public void realmSet$create_time(long value);
    public void realmSet$is_upload(int value);
    public void realmSet$user_id(String value);
    public void realmSet$mac_address(String value);
    public void realmSet$insole_name(String value);
    public void realmSet$is_whole(int value);
}
