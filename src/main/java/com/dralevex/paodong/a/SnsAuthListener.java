/*
 * Receives ShareSDK results for a third-party login and hands them to the screen that started it.
 * On success it copies the platform's user id, token and expiry into static AppSession fields. It
 * then reads the gender and avatar keys for each platform, plus a nickname, from the returned user
 * map, reports code 1, and removes the platform account. An error reports -1, or 4 for a Wechat
 * error with action 8, and a cancel reports -2. The context must be a LoginActivity_V2 when
 * loginSource is 1 and a SettingMoreActivity otherwise, because each callback casts it.
 */
package com.dralevex.paodong.a;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dralevex.paodong.activity.SettingMoreActivity;
import com.dralevex.paodong.activity_new.LoginActivity_V2;
import com.dralevex.paodong.core.AppSession;

import java.util.HashMap;

import org.apache.http.util.TextUtils;
import org.apache.log4j.Logger;

/************************************************************************
 * 第三方登陆回调函数:取得认证信息
 * loginSource：1-first time认证登陆, otherwise user setting登陆
 *************************************************************************/
public class SnsAuthListener implements PlatformActionListener {
    private Logger logger = Logger.getLogger(SnsAuthListener.class.getName());
    private Context context;
    private int loginSource;

    public SnsAuthListener(Context context, int loginSource) {
        super();
        this.context = context;
        this.loginSource = loginSource;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
        logger.error("SnsAuth CallBack:onComplete() returned: success");
        // 取得认证信息
        AppSession.snsUserId = platform.getDb().getUserId();
        AppSession.accessToken = platform.getDb().getToken();
        AppSession.expiresTime = platform.getDb().getExpiresTime();
        logger.info("onComplete() returned:SnsAuth CallBack:UserId=" + AppSession.snsUserId + "ExpiresTime="+AppSession.expiresTime);
        if (platform.getName().equals(QQ.NAME)) {
            AppSession.loginType =  "qq";
            try {
                String gender = (String) userInfo.get("gender");
                if (gender != null) {
                    // QQ reports gender as text. Only the value 男 maps to 1, and any other
                    // non-null text maps to 2.
                    AppSession.gender = (gender.equals("男")) ? 1 : 2;
                }
                AppSession.avatarUrl = (String) userInfo.get("figureurl");
            } catch (Exception ex) {
                logger.error("解析异常");
            }
        } else if (platform.getName().equals(Wechat.NAME)) {
            AppSession.loginType = "weixin";
            try {
                // Wechat's sex value is taken as it is. A non-Integer value throws
                // ClassCastException, which is caught, so the avatar line is skipped as well.
                AppSession.gender = (Integer) userInfo.get("sex");
                AppSession.avatarUrl = (String) userInfo.get("headimgurl");
            } catch (Exception ex) {
                logger.error("解析异常");
            }
        } else if (platform.getName().equals(SinaWeibo.NAME)) {
            AppSession.loginType = "sina";
            try {
                AppSession.avatarUrl = (String) userInfo.get("avatar_large");
            } catch (Exception ex) {
                logger.error("解析异常");
            }
        } else if (platform.getName().equals(Facebook.NAME)) {
            // For Facebook only the login type is set here; the user name still comes from the
            // shared nickname step below.
            AppSession.loginType = "fb";
        }
        // nickname, falling back to "name"
        try {
            String nickname = (String) userInfo.get("nickname");
            // An empty or missing nickname falls back to name; for example, a map holding only
            // name Runner gives Runner. A non-String value throws an exception, which is caught
            // and leaves the previous user name in place.
            AppSession.snsUserName = TextUtils.isEmpty(nickname) ? (String) userInfo.get("name") : nickname;
        } catch (Exception ex) {
            logger.error("解析异常");
        }
        if (loginSource == 1) {
            ((LoginActivity_V2) context).SnsCallBack(1);
        } else {
            ((SettingMoreActivity) context).SnsCallBack(1);
        }
        // Runs after the screen callback, so the screen reads the AppSession values before the
        // platform account is removed.
        platform.removeAccount();
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        logger.error("SnsAuth CallBack:ononError() returned: " + "error");
        // for Wechat, action 8 reports a separate callback code
        if (platform.getName().equals(QQ.NAME)) {
            logger.error("SnsAuth CallBack:ononError():QQ returned: " + "error");
            if (loginSource == 1) {
                ((LoginActivity_V2) context).SnsCallBack(-1);
            } else {
                ((SettingMoreActivity) context).SnsCallBack(-1);
            }

        } else if (platform.getName().equals(Wechat.NAME)) {
            if (loginSource == 1) {
                if (action == 8) {
                    ((LoginActivity_V2) context).SnsCallBack(4);
                } else {
                    ((LoginActivity_V2) context).SnsCallBack(-1);

                }
            } else {
                if (action == 8) {
                    ((SettingMoreActivity) context).SnsCallBack(4);
                } else {
                    ((SettingMoreActivity) context).SnsCallBack(-1);

                }
            }

        }

    }

    @Override
    public void onCancel(Platform platform, int action) {
        logger.info("onCancel-->Sns Login has been canceled");
        // update view
        if (loginSource == 1) {
            ((LoginActivity_V2) context).SnsCallBack(-2);
        } else {
            ((SettingMoreActivity) context).SnsCallBack(-2);
        }

    }


}
