/*
 * Declares accessors for a memo string and a min/max pair of doubles.
 */
package io.realm;

public interface OverStridingStategyRealmProxyInterface {
    public String realmGet$memo();
    public double realmGet$min();
    public double realmGet$max();
    public void realmSet$memo(String value);
    public void realmSet$min(double value);
    public void realmSet$max(double value);
}
