/*
 * Handles requests that arrive from the WeChat app through the ShareSDK handler activity. A
 * request to get a message relaunches this app. A request to show a message that carries an
 * app-extend object shows that object's extra info as a short toast.
 */
package com.dralevex.mobile.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * Wechat callback class
 */

public class WXEntryActivity extends WechatHandlerActivity {

    public WXEntryActivity() {
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Intent it = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(it);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend objects carry extInfo, so every other media type is ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
