/*
 * Declares Realm accessors for a running milestone record. Its fields are a local String id, a
 * remote long id, the owning user and run, the time reached, display and origin unit/value pairs,
 * a type code, creation time, upload flag, validity and a shoe mapping id. A model class
 * implements this so a managed proxy can map each pair of methods onto a stored column.
 */
package io.realm;

import java.util.Date;

public interface MileStoneRealmProxyInterface {
    /**
     * The local milestone id is a String while the remote one is a long, so the two cannot be
     * compared without conversion.
     */
    public String realmGet$strMileStoneId();
    public long realmGet$remoteMileStoneId();
    public String realmGet$userId();
    public String realmGet$runningId();
    public Date realmGet$stoneTime();
    /**
     * Display and origin values are each kept as a String paired with its own unit String, two
     * values per pair.
     */
    public String realmGet$displayUnit();
    public String realmGet$displayValue();
    public String realmGet$originUnit();
    public String realmGet$originValue();
    public int realmGet$stoneType();
    public Date realmGet$createTime();
    /**
     * isUpload is an int, while valid is a String.
     */
    public int realmGet$isUpload();
    public String realmGet$valid();
    public String realmGet$shoeMappingId();
    public void realmSet$strMileStoneId(String value);
    public void realmSet$remoteMileStoneId(long value);
    public void realmSet$userId(String value);
    public void realmSet$runningId(String value);
    public void realmSet$stoneTime(Date value);
    public void realmSet$displayUnit(String value);
    public void realmSet$displayValue(String value);
    public void realmSet$originUnit(String value);
    public void realmSet$originValue(String value);
    public void realmSet$stoneType(int value);
    public void realmSet$createTime(Date value);
    public void realmSet$isUpload(int value);
    public void realmSet$valid(String value);
    public void realmSet$shoeMappingId(String value);
}
