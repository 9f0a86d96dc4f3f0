/*
 * Declares the Realm accessor pairs for one realtime foot sample: numeric and string identifiers,
 * running time, state, distance, a pause mark and three point readings. The sample is tied to a
 * run through runningId. A managed proxy overrides these methods to read and write the stored
 * fields.
 */
package io.realm;

public interface FootRealtimeDataRealmProxyInterface {
    /**
     * dataId is a long here, while realDataId holds a separate String identifier; both keep their
     * own accessor pair.
     */
    public long realmGet$dataId();
    public String realmGet$realDataId();
    public long realmGet$runningTime();
    public int realmGet$state();
    public long realmGet$distance();
    public long realmGet$pauseMark();
    public long realmGet$point1();
    public long realmGet$point2();
    public long realmGet$point3();
    public String realmGet$runningId();
    public void realmSet$dataId(long value);
    public void realmSet$realDataId(String value);
    public void realmSet$runningTime(long value);
    public void realmSet$state(int value);
    public void realmSet$distance(long value);
    public void realmSet$pauseMark(long value);
    public void realmSet$point1(long value);
    public void realmSet$point2(long value);
    public void realmSet$point3(long value);
    public void realmSet$runningId(String value);
}
