/*
 * Stand-in for ShareSDK (cn.sharesdk, MobTech's sign-in and sharing SDK, which no registry serves): see README.
 * No platform can be signed in here, so the store of the signed-in account is always empty.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public long getExpiresTime() {
        return 0;
    }
}
