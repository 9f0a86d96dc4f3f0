/* Stand-in for ShareSDK's WeChat part (cn.sharesdk.wechat, which no registry serves): see README. */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
