/* Stand-in for ShareSDK (cn.sharesdk, MobTech's sign-in and sharing SDK, which no registry serves): see README. */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
