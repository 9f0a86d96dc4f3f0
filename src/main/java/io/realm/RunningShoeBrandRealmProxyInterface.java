/*
 * Declares Realm accessors for a shoe brand: an int id, a String brand id, name, series count,
 * image URL, comment, validity and update date.
 */
package io.realm;

import java.util.Date;

public interface RunningShoeBrandRealmProxyInterface {
    public int realmGet$id();
    public String realmGet$runningShoeBrandId();
    public String realmGet$brandName();
    public int realmGet$seriesNumbers();
    public String realmGet$brandImageUrl();
    public String realmGet$comment();
    /**
     * valid is an int in this interface, while several other interfaces store it as a String.
     */
    public int realmGet$valid();
    public Date realmGet$updateTime();
    public void realmSet$id(int value);
    public void realmSet$runningShoeBrandId(String value);
    public void realmSet$brandName(String value);
    public void realmSet$seriesNumbers(int value);
    public void realmSet$brandImageUrl(String value);
    public void realmSet$comment(String value);
    public void realmSet$valid(int value);
    public void realmSet$updateTime(Date value);
}
