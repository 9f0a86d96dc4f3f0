package com.dralevex.paodong.core;

import android.content.Context;
import android.os.Environment;

import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.paodong.core.device.HeartRateBleDevice;

/**
 * 存储APP会话相关信息的类
 */
public class AppSession {

    //APP基本信息
    public static boolean isEnabled = true; //是否有效
    public static int runMode;
    public static Context appContext;   //APP 上下文
    public static HeartRateBleDevice heartRateDevice = null;            //当前连接上的心率设备
    public static InsoleDevice insoleDevice = null;        //当前连接上的智能鞋垫设备
    public static long lastSyncTime;    //上次同步的时间
    public static boolean isRunning = false; //是否正在跑步
    public static boolean isPaused = false; //是否正在暂停跑步
    public static String lastRunId;//run id
    public static int connectionStateCode = -1;
    public static String pendingMessage;   //等待与服务器同步消息
    public static String connectionState;  //连接状态（测试）

    public static String persistenceIdKey = "filePersistenceId";
    //跑咩基本信息
    public static String appId = "YOUR_APP_ID";
    public static String userProfileId; //用户档案id
    public static String userName;  //用户名

    public static  String deviceAddress;   //设备地址
    public static  String deviceName;      //设备名称
    public static  String deviceModel;     //设备型号
    public static  String accountName;     //用户名
    public static  String accountId;       //用户编号
    //持久化存储的运动会话信息

    public static String sessionId; //运动会话id
    public static String sessionToken; //运动会话token值
    public static int maxSensorValue = 246; //压力最大阅值



    //用于存储临时文件的文件夹
    public static final String appDataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.dralevex.mobile";
    public static final String runResultDir = appDataDir + "/runresult"; //结果分享时使用的模板
    public static final String runResultDetailImage = appDataDir + "/runresultdetail.jpg"; //分享详情图片
    public static final String runInsoleImage = appDataDir + "/runinsole.jpg"; //解析单双足图片
    public static final String shoeImage = appDataDir + "/shoe.jpg"; //鞋子图片
    public static final String shoeRecordImage = appDataDir + "/shoerecord.jpg"; //跑鞋记录
    public static final String milestoneImage = appDataDir + "/milestone.jpg";//里程碑分享模板
    public static final String milestoneDetailImage = appDataDir + "/milestonedetaile.jpg";//里程碑详情
    public static final String reportDetailImage = appDataDir + "/reportdetail.jpg";//报告详情分享图片
    public static final String photoImage = appDataDir + "/photo.jpg";//照片
    public static final String resultMilestoneImage = appDataDir + "/resultmilestone.jpg";//结果里程碑图片
}
