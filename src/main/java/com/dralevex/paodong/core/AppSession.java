/*
 * Holds session-wide state as public static fields that any class reads and writes directly: the
 * connected heart-rate and insole devices, run flags, login and third-party sign-in data, and file
 * paths under external storage. Nothing here is synchronized or reset automatically.
 */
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
    /**
     * A static reference to a Context, kept for the whole process lifetime.
     */
    public static Context appContext;   //APP 上下文
    public static HeartRateBleDevice heartRateDevice = null;            //当前连接上的心率设备
    public static InsoleDevice insoleDevice = null;        //当前连接上的智能鞋垫设备
    public static boolean insoleMode;      //鞋垫是否已连接（鞋垫跑步模式）
    public static String insoleModel;      //鞋垫型号（如 S310）
    public static int curInsoleVersion = -1;   //当前鞋垫固件版本，-1 表示未知
    public static int latestInsoleVersion;     //最新鞋垫固件版本
    public static long lastSyncTime;    //上次同步的时间
    /**
     * isRunning and isPaused are separate flags; nothing in this class keeps them consistent with
     * each other.
     */
    public static boolean isRunning = false; //是否正在跑步
    public static boolean isPaused = false; //是否正在暂停跑步
    public static String lastRunId;//run id
    /**
     * -1 until some code stores a connection state code.
     */
    public static int connectionStateCode = -1;
    public static String pendingMessage;   //等待与服务器同步消息
    public static String connectionState;  //连接状态（测试）

    /**
     * A key name, not a file path.
     */
    public static String persistenceIdKey = "filePersistenceId";
    //跑咩基本信息
    public static String appId = "YOUR_APP_ID";
    public static String userProfileId; //用户档案id
    public static String userName;  //用户名
    public static String userId;        //本地用户id（未登录时为 null）
    public static String userRemoteId;  //服务器端用户id
    public static String serial;        //登录序列号
    public static String uuid;          //登录时上传的设备标识
    public static String city;          //当前城市
    public static boolean isChina;      //当前定位是否在中国境内（跑步记录用）

    //第三方登录授权信息（SnsAuthListener 写入，登录/注册/绑定时上传）
    public static String snsUserId;     //第三方平台用户id
    public static String snsUserName;   //第三方平台昵称
    public static String accessToken;
    public static long expiresTime;
    public static String loginType;     //qq/weixin/sina/fb
    public static int gender;           //1-男 2-女
    public static String avatarUrl;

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
    /**
     * These paths are fixed once, when the class is initialized, from the external storage root at
     * that moment; all of them share appDataDir as parent.
     */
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
    public static final String logDir = appDataDir + "/files"; //日志文件夹
}
