/*
 * Orders devices so that any with nonzero flags come first, then by rssi from highest to lowest.
 * For rssi -40 against -70, compare returns -30, so the -40 device sorts ahead.
 */
package com.dralevex.paodong.utils;

import com.dralevex.paodong.core.device.BaseDevice;

import java.util.Comparator;

/**
 * 设备列表排序：已连接/连接中的设备在最前，其余按信号强度从强到弱
 */
public class DeviceComparator implements Comparator<BaseDevice> {

    @Override
    public int compare(BaseDevice d1, BaseDevice d2) {
        boolean c1 = d1.flags != 0;
        boolean c2 = d2.flags != 0;
        if (c1 != c2) {
            return c1 ? -1 : 1;
        }
        return d2.rssi - d1.rssi;
    }
}
