/*
 * Stand-in for ShareSDK (cn.sharesdk, MobTech's sign-in and sharing SDK, which no registry serves): see README.
 * It hands out the platforms by name; none of them can be reached here (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    static {
        platforms.put(QQ.NAME, new QQ());
        platforms.put(SinaWeibo.NAME, new SinaWeibo());
        platforms.put(Wechat.NAME, new Wechat());
        platforms.put(WechatMoments.NAME, new WechatMoments());
        platforms.put(Facebook.NAME, new Facebook());
    }

    public static void initSDK(Context context) {
        // no app keys to register: no platform can be reached
    }

    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }

    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }
}
