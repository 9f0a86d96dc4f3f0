/*
 * Declares accessors for a locally stored insole reading made of three point values keyed to a
 * run.
 */
package io.realm;

public interface LocalInsoleDataRealmProxyInterface {
    /**
     * dataId is an int here, whereas FootRealtimeDataRealmProxyInterface uses a long for its
     * dataId.
     */
    public int realmGet$dataId();
    public long realmGet$point1();
    public long realmGet$point2();
    public long realmGet$point3();
    public String realmGet$runningId();
    public void realmSet$dataId(int value);
    public void realmSet$point1(long value);
    public void realmSet$point2(long value);
    public void realmSet$point3(long value);
    public void realmSet$runningId(String value);
}
