/*
 * Defines file locations and shared-preference names. The external-files paths are computed once,
 * at class initialization, through PaodongApplication.getAppContext(), so the application context
 * must be available before Configure is first used.
 */
package com.dralevex.paodong.core;

import com.dralevex.paodong.application.PaodongApplication;

import java.io.File;
import java.io.Serializable;

public class Configure implements Serializable {

    public static String logFilePath = "/sdcard/com.dralevex.mobile/files/log4j.log";

    public static final String externalFilesDir = PaodongApplication.getAppContext().getExternalFilesDir(null) + File.separator;
    public static final String resultZipPath = externalFilesDir + "result.zip";

    public static final String resultFileDir = PaodongApplication.getAppContext().getExternalFilesDir(null) + File.separator
            + "resultFile";
    public static final String gaitResourceDir = PaodongApplication.getAppContext().getExternalFilesDir(null) + File.separator
            + "resultFile/gait_resource/";

    public static final String apkDir = externalFilesDir + "APK" + File.separator;

    //APP基本信息
    public static String spName = "sp_dralevex";
    public static String spFileName = "sp_dralevex.xml";

    public static String dataDir = "/data/data";
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    public static int maxFileSize = 50 * 1024 * 1024; //需要处理的文件的大小（超过的话需要分段处理）

}
