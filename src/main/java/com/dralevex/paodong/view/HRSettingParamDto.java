/*
 * A Serializable holder for a maximum and a minimum heart rate, with plain getters and setters.
 * Nothing here checks that the minimum is below the maximum.
 */
package com.dralevex.paodong.view;

import java.io.Serializable;

/**
 * 心率设备的设置信息(跑步时用户设的MAF心率区间)
 */
public class HRSettingParamDto implements Serializable {
    private int userMaxHr;
    private int userMinHr;

    public int getUserMaxHr() {
        return userMaxHr;
    }

    public void setUserMaxHr(int userMaxHr) {
        this.userMaxHr = userMaxHr;
    }

    public int getUserMinHr() {
        return userMinHr;
    }

    public void setUserMinHr(int userMinHr) {
        this.userMinHr = userMinHr;
    }
}
