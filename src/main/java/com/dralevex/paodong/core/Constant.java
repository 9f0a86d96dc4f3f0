/*
 * Holds a few global values: a folder path under external storage fixed at class load, a
 * preference key and a debug switch.
 */
package com.dralevex.paodong.core;

import android.os.Environment;

import java.io.Serializable;

public class Constant implements Serializable {

    public static String dralevexDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dralevex/";//runmaf文件夹
    public static String notifyVersionKey = "NOTIFY_VEISION";

    //APP基本信息
    public static boolean debugEnabled = false; //是否在调试状态
}
