/*
 * Static helpers that report the app's version name, network connectivity and external storage
 * state. isWifi reads AppSession.appContext instead of taking a Context, so that field must be set
 * before it is called.
 */
package com.dralevex.paodong.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.dralevex.paodong.core.AppSession;

/**
 * 存储与网络状态
 */
public class StorageUtils {

    //APP 版本名
    public static String getAppVersionName(Context context) {
        // Returns an empty string when the package manager cannot find the app's own package.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    //网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //当前是否是 wifi 连接
    public static boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) AppSession.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //SD 卡是否挂载
    public static boolean isSDCARDMounted() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, not MEDIA_MOUNTED, so it returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
