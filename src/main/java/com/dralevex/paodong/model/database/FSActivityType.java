/*
 * Lists the activity kinds, with the unknown value first so its ordinal is zero.
 */
package com.dralevex.paodong.model.database;

public enum FSActivityType {
    FSActivityUnknow, FSActivityRunning, FSActivityWalking, FSActivityStanding, FSActivitySitting
}
