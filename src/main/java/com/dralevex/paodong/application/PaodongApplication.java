/*
 * Runs once when the process starts. It sets the app-wide context, in this class and in
 * AppSession, before anything else. It then sets the default Realm database file and starts
 * sharing, error reporting and chat. The running message type, its display template and its chat
 * extension are registered with the chat library.
 */
package com.dralevex.paodong.application;

import android.app.Application;
import android.content.Context;

import com.bugtags.library.Bugtags;
import com.dralevex.paodong.Rongyun.RunningExtensionModule;
import com.dralevex.paodong.Rongyun.RunningMessage;
import com.dralevex.paodong.Rongyun.RunningMessageProvider;
import com.dralevex.paodong.core.AppSession;

import cn.sharesdk.framework.ShareSDK;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 跑动 APP：设置应用上下文与会话，启动数据库、分享登录、聊天和错误报告
 */
public class PaodongApplication extends Application {
    /**
     * Null until onCreate runs; read through getAppContext.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is stored rather than this, and is set first so the
        // initialisation below can use AppSession.appContext.
        appContext = getApplicationContext();
        AppSession.appContext = appContext;

        // Realm instances opened with the default configuration afterwards use the paodong.realm
        // file.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("paodong.realm").build());
        ShareSDK.initSDK(this);
        Bugtags.start("", this, Bugtags.BTGInvocationEventNone);

        // 聊天：跑步记录消息及其插件
        RongIM.init(this);
        RongIM.registerMessageType(RunningMessage.class);
        RongIM.registerMessageTemplate(new RunningMessageProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new RunningExtensionModule());
    }
}
