/*
 * Lists the foot-contact kinds, with the unknown value first at ordinal zero.
 */
package com.dralevex.paodong.model.database;

public enum  FSTouchType {
    FSTouchUnknow, FSTouchFore, FSTouchWhole,FSTouchHeel
}
