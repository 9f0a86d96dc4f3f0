/*
 * Static wrappers around one SharedPreferences file, named by Configure.spName and opened in
 * private mode. Every write uses commit(), which writes to disk synchronously and blocks the
 * calling thread until it finishes.
 */
package com.dralevex.paodong.core.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralevex.paodong.core.Configure;

/**
 * APP 的 SharedPreferences 读写
 */
public class PreferenceHelper {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Configure.spName, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as null here, 0 from getInt and 0f from getFloat; only getBoolean lets the
     * caller choose the default.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, 0f);
    }

    /**
     * After removal, reads of this key return the defaults described above.
     */
    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).commit();
    }
}
