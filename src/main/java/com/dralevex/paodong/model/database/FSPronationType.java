/*
 * Lists the pronation kinds, with the unknown value first at ordinal zero.
 */
package com.dralevex.paodong.model.database;

public enum FSPronationType {
    FSPronationUnknow, FSPronationOver, FSPronationNormal, FSPronationUnder
}
