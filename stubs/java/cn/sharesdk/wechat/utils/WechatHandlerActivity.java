/*
 * Stand-in for ShareSDK's WeChat part (cn.sharesdk.wechat, which no registry serves): see README.
 * WeChat starts <package>.wxapi.WXEntryActivity to hand its messages to the app; WeChat is not on this
 * device, so no message arrives and the screen closes at once, as the SDK's does once it has passed one on.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
