/*
 * Nordic DFU service subclass; its one override makes a tap on the update notification open
 * HomeActivity.
 */
package com.dralevex.paodong.dfu;

import android.app.Activity;

import com.dralevex.paodong.activity_new.HomeActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 鞋垫固件升级服务 (Nordic DFU)，点击升级通知时打开首页
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return HomeActivity.class;
    }
}
