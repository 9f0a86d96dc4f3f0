/*
 * Declares getters and setters for one hour of a health day: the hour value and the walk, run, sit
 * and stand counts.
 */
package io.realm;

public interface HealthHourInDayRealmProxyInterface {
    /**
     * The other accessors in this interface carry the same activity fields as
     * DayTimeStateRealmProxyInterface, but per hour.
     */
    public int realmGet$hour();
    public int realmGet$walk_time();
    public int realmGet$walk_step();
    public int realmGet$run_time();
    public int realmGet$run_step();
    public int realmGet$sit_time();
    public int realmGet$stand_time();
    public void realmSet$hour(int value);
    public void realmSet$walk_time(int value);
    public void realmSet$walk_step(int value);
    public void realmSet$run_time(int value);
    public void realmSet$run_step(int value);
    public void realmSet$sit_time(int value);
    public void realmSet$stand_time(int value);
}
