/* Stand-in for ShareSDK (cn.sharesdk, MobTech's sign-in and sharing SDK, which no registry serves): see README. */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
