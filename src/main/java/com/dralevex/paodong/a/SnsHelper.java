/*
 * Starts ShareSDK actions. authorize attaches the listener, passes false to SSOSetting and
 * requests the user's profile, so the result arrives through the listener. The share methods send
 * a bitmap to Wechat as an image share.
 */
package com.dralevex.paodong.a;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.apache.log4j.Logger;

/**
 * 第三方登陆的一些复杂操作
 */
public class SnsHelper {
    private static Logger logger = Logger.getLogger(SnsHelper.class.getName());

    public static void authorize(Platform platform, PlatformActionListener actionListener) {
        platform.setPlatformActionListener(actionListener);
        platform.SSOSetting(false);
        // Passing null requests the authorized user's own profile, which reaches the listener's
        // onComplete as a user map.
        platform.showUser(null);
        logger.error("authorize() returned: " + platform.isAuthValid());
    }

    /**
     * @param bitmapScreenShot the ScreenShot will be shared
     * @param actionListener
     */
    public static void shareRunResultToWxByShotView(Bitmap bitmapScreenShot, PlatformActionListener actionListener) {
        // Shares with empty text, so only the image is sent.
        shareRunResultToWxByShotView("", bitmapScreenShot, actionListener);
    }

    /**
     * @param shareContent     the text will be shared
     * @param bitmapScreenShot the ScreenShot will be shared
     * @param actionListener
     */
    public static void shareRunResultToWxByShotView(String shareContent, Bitmap bitmapScreenShot, PlatformActionListener actionListener) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setText(shareContent);
        sp.setImageData(bitmapScreenShot);
        // The listener is set before share so that the result of this share reaches it.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(actionListener);
        wechat.share(sp);
    }

}
