package com.dralevex.paodong.application;

import android.app.Application;
import android.content.Context;

import com.dralevex.paodong.core.AppSession;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 跑动 APP：设置应用上下文与会话，启动数据库
 */
public class PaodongApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AppSession.appContext = appContext;
        AppSession.context = appContext;

        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("paodong.realm").build());
    }
}
