/*
 * Declares accessors linking a device to a run: ids, device type, a data flag and two JSON
 * payloads.
 */
package io.realm;

public interface RunningDeviceRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$runningId();
    public String realmGet$deviceId();
    public int realmGet$deviceType();
    /**
     * Both summaryValueJson and settingJson are stored as plain strings, so the database holds
     * them as text.
     */
    public String realmGet$summaryValueJson();
    public int realmGet$hasDeviceData();
    public String realmGet$settingJson();
    public void realmSet$id(String value);
    public void realmSet$runningId(String value);
    public void realmSet$deviceId(String value);
    public void realmSet$deviceType(int value);
    public void realmSet$summaryValueJson(String value);
    public void realmSet$hasDeviceData(int value);
    public void realmSet$settingJson(String value);
}
