/*
 * Declares Realm accessors for a running record. It carries three string identifiers (its own, a
 * remote one and the run it belongs to), the time the record was set, a record type code, display
 * and origin value/unit strings, the owning user, a creation date and a validity string. A managed
 * proxy overrides these to read and write the stored fields.
 */
package io.realm;

import java.util.Date;

public interface RunningRecordsRealmProxyInterface {
    /**
     * All three identifiers, including remoteRunningId, are Strings here, whereas
     * MileStoneRealmProxyInterface stores its remote id as a long.
     */
    public String realmGet$id();
    public String realmGet$remoteRunningId();
    public String realmGet$runningId();
    public Date realmGet$stoneTime();
    public int realmGet$recordType();
    /**
     * Display and origin values each pair a value String with a unit String.
     */
    public String realmGet$displayValue();
    public String realmGet$displayUnit();
    public String realmGet$originValue();
    public String realmGet$originUnit();
    public String realmGet$userId();
    public Date realmGet$createTime();
    public String realmGet$valid();
    public void realmSet$id(String value);
    public void realmSet$remoteRunningId(String value);
    public void realmSet$runningId(String value);
    public void realmSet$stoneTime(Date value);
    public void realmSet$recordType(int value);
    public void realmSet$displayValue(String value);
    public void realmSet$displayUnit(String value);
    public void realmSet$originValue(String value);
    public void realmSet$originUnit(String value);
    public void realmSet$userId(String value);
    public void realmSet$createTime(Date value);
    public void realmSet$valid(String value);
}
