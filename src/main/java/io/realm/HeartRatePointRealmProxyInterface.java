/*
 * Declares Realm accessors for a heart-rate sample tied to a run by runningId, with its value,
 * collection time, validity string and distance.
 */
package io.realm;

import java.util.Date;

public interface HeartRatePointRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$runningId();
    public int realmGet$hrValue();
    /**
     * Collection time is stored as a java.util.Date, unlike the long timestamps used in some
     * sibling interfaces.
     */
    public Date realmGet$collectTime();
    public String realmGet$valid();
    public double realmGet$distance();
    public void realmSet$id(String value);
    public void realmSet$runningId(String value);
    public void realmSet$hrValue(int value);
    public void realmSet$collectTime(Date value);
    public void realmSet$valid(String value);
    public void realmSet$distance(double value);
}
