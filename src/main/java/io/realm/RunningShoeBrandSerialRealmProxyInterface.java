/*
 * Declares accessors for a shoe series: an int id, a String series id, its brand id, name, image
 * URL, comment, update date and validity.
 */
package io.realm;

import java.util.Date;

public interface RunningShoeBrandSerialRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$runningShoeSerialId();
    /**
     * brandId is a String, the same type as runningShoeBrandId in
     * RunningShoeBrandRealmProxyInterface.
     */
    public String realmGet$brandId();
    public String realmGet$serialName();
    public String realmGet$serialImageUrl();
    public String realmGet$comment();
    public Date realmGet$updateTime();
    public int realmGet$valid();
    public void realmSet$id(int value);
    public void realmSet$runningShoeSerialId(String value);
    public void realmSet$brandId(String value);
    public void realmSet$serialName(String value);
    public void realmSet$serialImageUrl(String value);
    public void realmSet$comment(String value);
    public void realmSet$updateTime(Date value);
    public void realmSet$valid(int value);
}
