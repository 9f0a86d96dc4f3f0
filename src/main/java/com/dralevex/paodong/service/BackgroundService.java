/*
 * Runs a bound Android service that keeps a run session, a pressure-sensing insole and a
 * heart-rate strap going in the background, and reports to client components through AIDL
 * callbacks. Most calls on the binder stub are packed into numbered Message codes and posted to
 * commandHandler, which dispatches them in order to the private start, stop, connect and scan
 * methods. Insole SDK events, heart-rate device events, screen changes and location broadcasts
 * arrive through listener objects that update shared fields such as insoleDevice, screenOn and
 * labMode, then fan results out over callbackList. Once a run starts, a one-second
 * RunningTimerTask reads RunBizService, estimates distance when GPS is missing, refreshes the
 * notification and lock screen and pushes onRunningData until stopRunningCall or onDestroy cancels
 * it.
 */
package com.dralevex.paodong.service;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.wellevo.insolekit.Configure;
import com.wellevo.insolekit.listener.InsoleListener;
import com.wellevo.insolekit.api.InsoleManager;
import com.wellevo.insolekit.module.ActivityStats;
import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRecord;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundCallBack;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.RunInsoleLockScreen;
import com.dralevex.paodong.activity.RunNormalLockScreen;
import com.dralevex.paodong.activity.DralevexLockScreen_;
import com.dralevex.paodong.activity_new.RunningActivity;
import com.dralevex.paodong.application.PaodongApplication;
import com.dralevex.paodong.biz.HeartRateManager;
import com.dralevex.paodong.biz.InsoleBizService;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.biz.WeatherLocator;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.RunDataSaver;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.device.BaseDevice;
import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.core.device.InsoleDfuDevice;
import com.dralevex.paodong.core.map.utils.CoordinateUtils;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.location.LocationService;
import com.dralevex.paodong.location.Utils;
import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.model.entity.api.ApiServiceFactory;
import com.dralevex.paodong.model.entity.api.UploadInsoleBatteryApi;
import com.dralevex.paodong.model.entity.dto.FootDumpDataDto;
import com.dralevex.paodong.model.entity.dto.HealthDairyToChart;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.RunVoiceCoach;
import com.dralevex.paodong.utils.TimeUtils;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.TextUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * State lives in these instance fields and in the static AppSession, and it is touched from the
 * thread that owns commandHandler, from the threads that call the few stub methods which bypass
 * the handler, and from the Timer thread behind RunningTimerTask.
 */
public class BackgroundService extends Service {

    /**
     * Built in the constructor and returned unchanged by every onBind, so all bound clients share
     * this one stub.
     */
    private BackgroundService2.Stub binder;
    private String userId;
    /**
     * Set when a run starts or through setChangeMode, and passed to
     * HeartRateManager.processHeartRateState with each positive heart-rate value while the running
     * status is 1.
     */
    private int changeMode;
    /**
     * Created lazily on the first screen-off during a run and reused afterwards; acquired on
     * screen-off and released on the matching screen-on.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Registered client callbacks. Every broadcast block synchronizes on this list because
     * RemoteCallbackList refuses a second beginBroadcast before the first finishBroadcast, and
     * events reach it from the handler, the SDK listener and the timer thread.
     */
    private volatile RemoteCallbackList<BackgroundCallBack> callbackList = new RemoteCallbackList<>();
    /**
     * Device code of the current run, set by the start methods: 0 free run, 1 heart-rate run, 10
     * insole run, 11 insole plus heart rate. It chooses the lock-screen activity and decides
     * whether pause and resume reach the insole SDK.
     */
    private int runningDevice;
    /**
     * Returned by runBizService.startLoc in locBeforeRunCall; the location receiver hands accurate
     * fixes to it during a run and skips it while it is still null.
     */
    WeatherLocator.LocationCallback gpsProcessor;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private PendingIntent contentIntent;
    private RunBizService runBizService;
    /**
     * Counts non-null location broadcasts; it only feeds the log line in locationReceiver.
     */
    private int locationCount;
    private int runType;
    /**
     * False from a screen-off during a run until the next screen-on; while false, step, clock and
     * heart-rate broadcasts to clients are skipped and the timer re-shows the lock-screen activity
     * instead.
     */
    private boolean screenOn = true;
    private HeartRateBleDevice heartRateDevice;
    private final int maxRetries = 5;
    private Handler commandHandler;
    /**
     * Time of the last accepted offline step-frequency correction; it starts at 0, so the first
     * notification always passes the 10-second gate.
     */
    long lastStepfreqTime;
    private Logger logger = Logger.getRootLogger();
    /**
     * Insole currently connected through the SDK; set on connect, cleared on a failed connect, on
     * a disconnect event, or when the same device is disconnected on request.
     */
    private InsoleDevice insoleDevice;
    /**
     * True from startLabTest until a free, heart-rate, insole or insole-heart-rate run is started.
     * In lab mode steps do not feed run tracking, screen-off shows no lock screen, and pause and
     * resume skip RunBizService and the voice prompts.
     */
    private boolean labMode;
    MediaPlayer loopPlayer;
    /**
     * Reused for every notifyDayData, so each broadcast hands clients the same object refilled
     * with the latest day statistics.
     */
    private FootDumpDataDto footDumpData = new FootDumpDataDto();
    /**
     * Distance at which the next lap vibration fires; it starts at the saved lap length and grows
     * by roundDistance each time the run distance passes it.
     */
    private long nextRoundDistance = 0;
    private Vibrator vibrator;
    private int roundDistance = 0;
    private Timer timer = null;
    private RunningTimerTask timerTask;
    private Intent mafLockIntent = null;
    private Intent normalLockIntent = null;
    private Intent insoleLockIntent = null;
    /**
     * Timer ticks since the run timer was last started; multiples of 5, 10 and 60 trigger the
     * notification refresh, the lock-screen refresh and the cache save.
     */
    private int tickCount = 0;
    private long sportStartTime;
    private KeyguardManager keyguardManager = null;
    private KeyguardManager.KeyguardLock keyguardLock = null;
    private String logFilePath = "";
    /**
     * Set true by the SDK's start-sport completion in the insole start paths. When a reconnected
     * insole reports its version, true continues the aborted sport and false starts a sport from
     * the last record; stopRunningCall clears it.
     */
    private boolean continueSport;
    private long runEpoch = 1;
    /**
     * The same id is used by startForeground, every notify and both cancels, so each update
     * replaces the one ongoing run notification.
     */
    private final int notificationId = 273;
    /**
     * Passed to setWhen both when the notification is built and on every refresh, so the time it
     * shows does not change between updates.
     */
    final long notificationWhen = 1234567890L;
    /**
     * Stays -1 until the first GPS point seen by this service instance is checked, then becomes 1
     * inside China, where the fix coordinates are reported, or 0 outside, where raw coordinates
     * are reported. Nothing sets it back to -1 between runs.
     */
    private int chinaState = -1;
    /**
     * Consecutive timer ticks without a fresh GPS latitude; reset to 0 whenever the latitude
     * changes.
     */
    private int noFixCount = 0;
    /**
     * Insole step count used by the previous no-GPS distance estimate; 0 means the next estimate
     * only records a baseline.
     */
    private long lastSteps = 0;
    /**
     * Latitude of the GPS point seen on the previous tick, compared with the current one to tell a
     * new fix from a repeated one.
     */
    private double lastLatitude = 0;

    /**
     * Keeps the CPU running while the screen is off during a run, so the one-second timer and the
     * Bluetooth callbacks keep working.
     */
    private void acquireWakeLock() {

        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
        }
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        // Checking isHeld lets a screen-on that had no matching screen-off pass without releasing
        // a lock that is not held, which would throw.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // The stub exists from construction, so a bind never receives null.
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * The two receivers are unregistered in onDestroy. Because onStartCommand returns
     * START_STICKY, a service restarted by the system comes back through here, and restoreSession
     * resumes the user setup and any unfinished run.
     */
    @Override
    public void onCreate() {
        logger.info("onCreate()");

        super.onCreate();
        IntentFilter mScreenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        mScreenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Keeps screenOn in step with the display and launches the lock-screen run views while the
        // screen is off.
        registerReceiver(screenReceiver, mScreenOnFilter);
        IntentFilter locationFilter = new IntentFilter();
        // Location results arrive as this custom broadcast action, with the fix under the "result"
        // extra.
        locationFilter.addAction("location_in_background");
        registerReceiver(locationReceiver, locationFilter);
        runBizService = RunBizService.getInstance();

        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        restoreSession();
    }

    /**
     * Reads the saved user and remote ids and queues message 1, so setUserIds and initInsole2 run
     * with them; if RunBizService finds an unfinished run for the remote id, it also queues
     * message 12 to continue that run with the saved insole address. The constructor body runs
     * before onCreate, so commandHandler already exists, and both messages go to the same handler,
     * so the SDK is initialised before the run is continued. The local userId hides the field,
     * which setUserIds fills later.
     */
    private void restoreSession() {
        String userId = PreferenceHelper.getString(this, "user_id");
        String remoteId = PreferenceHelper.getString(this, "remote_id");
        //查找未完成的跑动
        RunningDto runningDto = RunBizService.getInstance().findUnFinishRunning(remoteId);
        //发送msg初始化鞋垫
        Message msgHome = new Message();
        msgHome.what = 1;
        Bundle bd = new Bundle();
        bd.putString("userid", userId);
        bd.putString("remoteid", remoteId);
        msgHome.setData(bd);
        commandHandler.sendMessage(msgHome);
        //发送消息继续未完成的跑动
        if (runningDto != null) {
            String insoleAddress = PreferenceHelper.getString(this, "insoleAdress");
            Message msgStopUnValidRun = new Message();
            msgStopUnValidRun.what = 12;
            Bundle bd2 = new Bundle();
            bd2.putString("unValid", runningDto.getId());
            bd2.putString("insoleAddress", insoleAddress);
            msgStopUnValidRun.setData(bd2);
            commandHandler.sendMessage(msgStopUnValidRun);
        }
    }

    /**
     * Runs on every registerCallBack. It reuses the path passed to startHome and falls back to a
     * fixed path when none was given, logs every level, flushes each line and keeps the file under
     * 50 MB.
     */
    private void configureLog() {
        //定义输出日志文件的位置
        LogConfigurator logConfigurator = new LogConfigurator();
        // isEmpty is true for both null and "", so a startHome without a log path also gets the
        // fallback path.
        if (TextUtils.isEmpty(logFilePath)) {
            logFilePath = "/sdcard/com.dralevex.mobile/files/log4j.log";
        }
        logConfigurator.setFileName(logFilePath);
        logConfigurator.setRootLevel(Level.ALL);
        logConfigurator.setLevel("org.apache", Level.ALL);

        logConfigurator.setFilePattern("%d{yyyy-MM-dd HH:mm:ss} %-5p [%c{3}]-[%L] %m%n");//输出格式

        //日志文件最大 50M
        logConfigurator.setMaxFileSize(1024 * 1024 * 50);

        //立即刷新日志
        logConfigurator.setImmediateFlush(true);

        //是否输出日志到日志文件
        logConfigurator.setUseFileAppender(true);

        // Only one rolled-over backup file is kept next to the current log.
        logConfigurator.setMaxBackupSize(1);
        logConfigurator.configure();
    }

    /**
     * Initialises the insole SDK for the remote id in AppSession and registers the listener below;
     * it is reached through message 1, after setUserIds has filled AppSession. Each listener
     * method that reaches clients uses the same beginBroadcast, per-item call and
     * finishBroadcast-in-finally pattern.
     */
    private void initInsole2() {
        logger.error("InsoleMessageBg initInsole remoteId = " + AppSession.userRemoteId);
        Configure configure = new Configure("1234567890", AppSession.appContext, AppSession.userRemoteId);
        InsoleManager.getInstance().initInsole(configure, new InsoleListener() {
            @Override
            public void notifyPerHourArray(List<Map<String, Object>> perHourArray) {
                com.orhanobut.logger.Logger.d(perHourArray.toString());
                HealthDairyToChart healthDairyToChart = new HealthDairyToChart();
                // Empty address and name are stored when no insole is recorded in AppSession, so
                // saving does not depend on a connection.
                String address = AppSession.insoleDevice == null ? "" : AppSession.insoleDevice.getAddress();
                String deviceName = AppSession.insoleDevice == null ? "" : AppSession.insoleDevice.getDeviceName();
                healthDairyToChart.savePerHour(perHourArray, AppSession.userId, address, deviceName);
            }

            @Override
            public void notifyDayTimeStatArray(List<Map<String, Object>> dayTimeStatArray) {
                com.orhanobut.logger.Logger.d(dayTimeStatArray.toString());
                HealthDairyToChart healthDairyToChart = new HealthDairyToChart();
                String deviceName = AppSession.insoleDevice == null ? "" : AppSession.insoleDevice.getDeviceName();
                healthDairyToChart.saveDayTimeState(dayTimeStatArray, AppSession.userId, deviceName);
                // 上传健康日记
                healthDairyToChart.uploadHealthDairy();
            }

            @Override
            public void notifySittingDatas(List<Map<String, Object>> sittingDatas) {
                super.notifySittingDatas(sittingDatas);
                // The catch sits outside the loop, so a RemoteException from one client ends
                // delivery of this event to the clients after it, while the finally still closes
                // the broadcast.
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).notifySittingData(sittingDatas.toString());
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
            }

            @Override
            public void notifySittingLong(Date startDatem, int duration) {
                super.notifySittingLong(startDatem, duration);
                logger.debug("久坐提醒 startDate = " + startDatem.getTime() + "duration = " + duration);
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).notifySittingLong(startDatem.getTime(), duration);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
            }

            @Override
            public void notifyContinueAbortSportSuccess() {
                super.notifyContinueAbortSportSuccess();
            }

            @Override
            public void notifyOfftimeAbortSport(InsoleRecord offlineInsoleRecord) {
                super.notifyOfftimeAbortSport(offlineInsoleRecord);
                // Keeps the record from the offline-time sport for later combining, then asks the
                // SDK to start a new sport with an empty completion.
                com.dralevex.paodong.biz.InsoleManager.getInstance().setNeedCombindRecord(offlineInsoleRecord);
                InsoleManager.getInstance().startSportFor2(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void notifyOfflineStepfreq(int stepfreq) {
                logger.error("InsoleMessageBg is on notifyOfflineStepfreq");
                long currentTime = System.currentTimeMillis();
                // Accepts at most one step-frequency correction per 10 seconds: with the last
                // accepted at 100000 ms, a call at 105000 is ignored and one at 110001 is applied
                // and becomes the new reference.
                if (currentTime - lastStepfreqTime > 10 * 1000) {
                    lastStepfreqTime = currentTime;
                    com.dralevex.paodong.biz.InsoleManager.getInstance().correctInsolePoint(stepfreq, null);
                }
            }

            @Override
            public void notifyOfflineRecordArray(List<InsoleRecord> offlineRecords) {
                super.notifyOfflineRecordArray(offlineRecords);
                if (offlineRecords != null && offlineRecords.size() > 0) {
                    synchronized (callbackList) {
                        try {
                            int n = callbackList.beginBroadcast();
                            for (int i = 0; i < n; i++) {
                                callbackList.getBroadcastItem(i).notifyOfflineData(offlineRecords);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            callbackList.finishBroadcast();
                        }
                    }
                }
            }

            @Override
            public void onReady(InsoleDevice dev) {
                logger.error("InsoleMessageBg is onReady");
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).onInsoleReady();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
                // A running status other than 0 counts as a run in progress throughout this
                // listener; only then is the offline step frequency read after the insole becomes
                // ready.
                if (runBizService.runningStatus != 0) {
                    InsoleManager.getInstance().readOfflineStepfreq();
                }
            }  // 初始化成功，跑动中则读离线步频

            @Override
            public void onConnected(InsoleDevice dev) {
                if (dev != null) {
                    logger.error("connectedDev status=" + dev.getStatus());
                    // Stored both here and in AppSession, which notifyVersion, notifyBatch,
                    // notifyBattery and foundDevices read.
                    insoleDevice = dev;
                    com.dralevex.paodong.biz.InsoleManager.getInstance().setCurInsoleAddress(insoleDevice.getAddress());
                    // The shared sample count is 2 while an insole is connected and drops to 1
                    // when it is lost during a run.
                    com.dralevex.paodong.biz.InsoleManager.getInstance().sampleCount = 2;
                    InsoleManager.getInstance().stopScanDevice();
                    AppSession.insoleDevice = dev;
                    synchronized (callbackList) {
                        try {
                            int n = callbackList.beginBroadcast();
                            for (int i = 0; i < n; i++) {
                                callbackList.getBroadcastItem(i).onInsoleConnect(dev);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            callbackList.finishBroadcast();
                        }
                    }
                    // The recovery prompt plays only when the reconnect happens during a run.
                    if (runBizService.runningStatus != 0)
                        RunVoiceCoach.getInstance().playInsoleRecovery();
                }  // 连接成功

            }

            @Override
            public void onFailConnected() {
                logger.error("InsoleMessageBg is fail connected!!");
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).onInsoleFailConnect();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
                // Clearing the device here makes pause and resume skip the SDK until a connect
                // succeeds.
                insoleDevice = null;
            }  // 连接失败

            @Override
            public void debug(String message) {
                logger.debug("CallBackOnBg" + message);
            }

            @Override
            public void onDisconnected() {
                logger.error("InsoleMessageBg on Disconnected");
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            // Clients are told before insoleDevice is cleared, so they receive the
                            // device that was lost rather than null.
                            callbackList.getBroadcastItem(i).onInsoleDisconnect(insoleDevice);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }

                insoleDevice = null;
                // During a run the loss is announced, the sample count drops to 1, stepCount is
                // incremented and RunBizService marks where the insole was lost.
                if (runBizService.runningStatus != 0) {
                    RunVoiceCoach.getInstance().playInsoleLose();
                    com.dralevex.paodong.biz.InsoleManager.getInstance().sampleCount = 1;
                    com.dralevex.paodong.biz.InsoleManager.getInstance().stepCount++;
                    runBizService.setLastInsoleLoseSign();
                }
            }  // 断开连接

            @Override
            public void onStep(InsoleData data, InsoleRecord record) {
                // Only left-foot data (isLeft == 1) feeds run tracking and the knee-burden coach,
                // and only outside lab mode; right-foot data only goes to clients.
                if (data.getIsLeft() == 1) {
                    if (!labMode) {
                        com.dralevex.paodong.biz.InsoleManager.getInstance().setLastInsoleRecord(record);
                        com.dralevex.paodong.biz.InsoleManager.getInstance().setLastInsoleStep(data);
                        runBizService.addInsolePointToList(data);
                        // The running time is copied onto the data before calculateKneeBurden
                        // receives it.
                        data.setRunningTime((int) record.getRunningTime());
                        RunVoiceCoach.getInstance().calculateKneeBurden(record.getRunningTime(), data);
                    }
                }
                // Data from both feet is broadcast, but only while the screen is on.
                if (screenOn) {
                    synchronized (callbackList) {
                        try {
                            int n = callbackList.beginBroadcast();
                            for (int i = 0; i < n; i++) {
                                callbackList.getBroadcastItem(i).onStep(data, insoleDevice.getRssi());
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            callbackList.finishBroadcast();
                        }
                    }

                }
            }

            @Override
            public void onClock(InsoleData data) {
                // Step-frequency clock ticks reach clients only while the screen is on, like
                // steps.
                if (screenOn) {
                    synchronized (callbackList) {
                        try {
                            int n = callbackList.beginBroadcast();
                            for (int i = 0; i < n; i++) {
                                callbackList.getBroadcastItem(i).onInsoleClock(data.getFrequency());
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            callbackList.finishBroadcast();
                        }
                    }
                }
            }

            @Override
            public void foundDevices(InsoleDevice insoleDevice2) {
                logger.debug("foundDevices name = " + insoleDevice2.getDeviceName() + " mac = " + insoleDevice2.getAddress());

                // The Realm instance is opened for this lookup and closed right after it; a saved
                // nickname for this address under the current remote id replaces the advertised
                // name.
                Realm mRealm = Realm.getDefaultInstance();
                String remoteId = AppSession.userRemoteId == null ? "" : AppSession.userRemoteId;
                UserDevice userDevice = InsoleBizService.getInstance().getUserDeviceByAddress(remoteId, insoleDevice2.getAddress(), mRealm);
                if (userDevice != null) {
                    String nickName = userDevice.getDeviceNickName();
                    if (nickName != null) {
                        logger.debug("foundDevices nickname = " + nickName);
                        insoleDevice2.setDeviceName(nickName);
                    }
                }

                mRealm.close();
                // A device without a name from either source is labelled "Treadwise" before
                // clients see it.
                if (TextUtils.isEmpty(insoleDevice2.getDeviceName())) {
                    insoleDevice2.setDeviceName("Treadwise");
                }

                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).onInsoleFoundDevices(insoleDevice2);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
            }


            @Override
            public void notifyProtocolStack(String notifyProtocolStack) {
                super.notifyProtocolStack(notifyProtocolStack);
                AppSession.insoleModel = notifyProtocolStack;   // 固件升级检查的型号：鞋垫的协议栈（如 S310）
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).notifyProtocolStack(notifyProtocolStack);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
            }

            @Override
            public void notifyVersion(int highVersion, int middleVersion, int lowVersion) {
                // Joins the three parts as decimal text: 1, 2 and 3 give "123", shown as "1.2.3"
                // and stored as 123 in AppSession.curInsoleVersion. The substring calls need at
                // least three characters.
                String mHighVersion = "" + highVersion;
                String mMiddleVersion = "" + middleVersion;
                String mLowVersion = "" + lowVersion;
                String versionNo = mHighVersion + mMiddleVersion + mLowVersion;
                String version = versionNo.substring(0, 1) + "." + versionNo.substring(1, 2) + "." + versionNo.substring(2, 3);
                AppSession.curInsoleVersion = Integer.parseInt(versionNo);   // 固件升级检查用的当前版本

                // This relies on AppSession.insoleDevice having been set by onConnected before the
                // version arrives.
                AppSession.insoleDevice.setVersion(version.trim());
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).notifyVersion(versionNo);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }

                // One second after the version arrives, on the main looper, resumes whatever sport
                // the insole was in: a stored unvalid record starts sport; otherwise a last record
                // either continues the aborted sport, when continueSport is true, or starts a
                // sport from that record; with neither record nothing happens.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发送未成功完成的跑动
                        if (com.dralevex.paodong.biz.InsoleManager.getInstance().getUnValidRunningInsoleRecord() != null) {
                            logger.debug("start sport UnValidRunning");
                            InsoleManager.getInstance().startSportFor2(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } else if (com.dralevex.paodong.biz.InsoleManager.getInstance().getLastInsoleRecord() != null) {
                            logger.debug("start sport auto connect continue");
                            if (continueSport) {
                                InsoleManager.getInstance().continueAbortSportFor2();
                            } else {
                                //发送未完成的跑动
                                InsoleManager.getInstance().startSportFor2(com.dralevex.paodong.biz.InsoleManager.getInstance().getLastInsoleRecord(), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        }
                    }
                }, 1000);
            }

            @Override
            public void notifyRSSI(int rssi) {
                super.notifyRSSI(rssi);
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).notifyRssi(rssi);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
            }

            @Override
            public void notifyDayData(ActivityStats activityStats) {
                // Total steps in the log are walk plus run steps, the same sum stored below.
                logger.error("InsoleMessageBg notifyDayData run " + activityStats.getRunStep() + " walk " + activityStats.getWalkStep() + " setp " + (activityStats.getWalkStep() + activityStats.getRunStep()));
                footDumpData.setRunningTime(activityStats.getRunTime());
                footDumpData.setSittingTime(activityStats.getSitTime());
                footDumpData.setStandingTime(activityStats.getStandTime());
                footDumpData.setWalkingTime(activityStats.getWalkTime());
                footDumpData.setRunSteps(activityStats.getRunStep());
                footDumpData.setWalkSteps(activityStats.getWalkStep());
                // Total steps are run plus walk steps, e.g. 3000 running and 5000 walking give
                // 8000.
                footDumpData.setSteps(activityStats.getRunStep() + activityStats.getWalkStep());
                footDumpData.setState(activityStats.getState());

                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).notifyDayData(footDumpData);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
            }

            @Override
            public void notifyBatch(String footStatBatch) {
                logger.error("InsoleMessageBg footStatBatch " + footStatBatch);
                // The batch is stored on the AppSession insole, so the event is ignored when none
                // is recorded there.
                if (AppSession.insoleDevice != null) {
                    AppSession.insoleDevice.setBatch(footStatBatch.trim());
                    synchronized (callbackList) {
                        try {
                            int n = callbackList.beginBroadcast();
                            for (int i = 0; i < n; i++) {
                                callbackList.getBroadcastItem(i).notifyBatch(footStatBatch);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            callbackList.finishBroadcast();
                        }
                    }
                }
            }

            @Override
            public void notifySensorData(int hValue, int lValue, int pressValue) {
                super.notifySensorData(hValue, lValue, pressValue);
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).onSensorData(hValue, lValue, pressValue);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
            }

            @Override
            public void notifyBattery(String battery) {
                super.notifyBattery(battery);
                logger.error("InsoleMessageBg battery = " + battery);
                //上传电量到服务器
                new ApiServiceFactory().getService(UploadInsoleBatteryApi.class)
                        .uploadInsoleBattery(AppSession.userRemoteId, battery, Build.BRAND + " " + Build.MODEL + " " + Build.PRODUCT,
                                Build.VERSION.RELEASE, StorageUtils.getAppVersionName(AppSession.appContext),
                                AppSession.insoleDevice.getAddress(), TimeUtils.dateToString(new Date()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                                logger.error("InsoleMessageBg battery onComplete");
                            }

                            @Override
                            public void onError(Throwable e) {
                                logger.error("InsoleMessageBg battery error" + e.toString());
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {

                            }
                        });


            }

        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then runs restoreSession again.
        return START_STICKY;
    }

    /**
     * Writes one OTA chunk through the DFU device's actions; message 26 unpacks the device and the
     * bytes from its bundle.
     */
    private void writeOtaData(InsoleDfuDevice dfu, byte[] val) {
        dfu.actions.writeData(val);
    }

    /**
     * Remembers the device before the SDK connect so later calls can refer to it; onConnected
     * replaces it with the instance the SDK reports.
     */
    private void connectInsole(InsoleDevice mInsoleDevice) {
        logger.debug("connectInsoleDeviceCall address =" + mInsoleDevice.getOrignDevice().getAddress());
        insoleDevice = mInsoleDevice;
        InsoleManager.getInstance().connectDevice(mInsoleDevice);
    }

    /**
     * When the device is the connected one, the field is cleared as well; in both branches the SDK
     * disconnects by address and the saved CURR_INSOLE_ADDRESS preference is set to null.
     */
    private void disconnectInsole(InsoleDevice mInsoleDevice) {
        logger.debug("disconnect address =" + mInsoleDevice.getAddress());
        if (insoleDevice != null && insoleDevice.equals(mInsoleDevice)) {
            InsoleManager.getInstance().disconnectDevice(insoleDevice.getAddress());
            insoleDevice = null;
        } else {
            InsoleManager.getInstance().disconnectDevice(mInsoleDevice.getAddress());
        }
        PreferenceHelper.putString(AppSession.appContext, "CURR_INSOLE_ADDRESS", null);
    }

    /**
     * The DFU device reports through insoleCallback, which only logs state changes.
     */
    private void connectInsoleDfu(InsoleDfuDevice mInsoleDfuDevice) {
        mInsoleDfuDevice.setUserActions(insoleCallback);
        mInsoleDfuDevice.actions.connect();
    }

    /**
     * DFU mode is entered only for the device that is currently connected; a null or different
     * device is ignored.
     */
    private void enterDfuMode2(InsoleDevice mInsoleDfuDevice) {
        if (null != mInsoleDfuDevice && insoleDevice != null && mInsoleDfuDevice.equals(insoleDevice)) {
            InsoleManager.getInstance().enterDfuMode();
        }
    }

    private void disconnectInsoleDfu(InsoleDfuDevice mInsoleDfuDevice) {

    }

    /**
     * Keeps one heart-rate device at a time: any previous one is disconnected before the new one
     * is given heartRateCallback and connected.
     */
    private void connectHeartRate(HeartRateBleDevice mHeartRateBleDevice) {
        if (heartRateDevice != null) {
            heartRateDevice.actions.disconnect();
        }
        heartRateDevice = mHeartRateBleDevice;
        heartRateDevice.setUserActions(heartRateCallback);
        heartRateDevice.actions.connect();
    }

    /**
     * A device that is not the current one is still disconnected, and the current one stays as it
     * is.
     */
    private void disconnectHeartRate(HeartRateBleDevice mHeartRateBleDevice) {
        if (heartRateDevice != null && heartRateDevice.equals(mHeartRateBleDevice)) {
            heartRateDevice.actions.disconnect();
            heartRateDevice = null;
        } else {
            mHeartRateBleDevice.actions.disconnect();
        }
    }

    /**
     * Writes the ids into AppSession, which initInsole2 and the listener read; message 1 runs this
     * before initInsole2.
     */
    private void setUserIds(String userId, String remoteId) {
        this.userId = userId;
        AppSession.userId = this.userId;
        AppSession.userRemoteId = remoteId;
    }

    private void stopDayStatusRead() {
        InsoleManager.getInstance().stopReadDayStatusData();
    }

    /**
     * Free run: run mode 0 with device code 0, started at once through startRunning.
     */
    private void startFreeRun(int mChangeMode, String mRunningId) {
        labMode = false;
        runType = 0;
        changeMode = mChangeMode;
        logger.debug("自由跑");
        runningDevice = 0;
        startRunning(0, 0, mRunningId);
    }

    /**
     * Heart-rate run: run mode 1 with device code 1, so startRunning loads the heart-rate range
     * from the MAF setting when one exists.
     */
    private void startHeartRateRun(int mChangeMode, String mRunningId) {
        labMode = false;
        runType = 1;
        changeMode = mChangeMode;
        logger.debug("心率跑");
        runningDevice = 1;
        startRunning(1, 1, mRunningId);
    }

    /**
     * Called directly from the stub rather than through the handler. It queues message 5, so the
     * local run is started on the handler's thread, and asks the SDK to start sport; the
     * completion sets continueSport.
     */
    private void startInsoleRun(int mChangeMode, String mRunningId) {
        labMode = false;
        runType = 0;
        changeMode = mChangeMode;
        logger.error("鞋垫跑");
        runningDevice = 10;
        commandHandler.sendEmptyMessage(5);
        InsoleManager.getInstance().startSportFor2(new Runnable() {
            @Override
            public void run() {
                continueSport = true;
            }
        });
    }

    /**
     * Prepares the local insole service, starts the run with device code 10 and an empty id,
     * leaving the id to RunDataSaver, then tells clients the insole run is ready.
     */
    private void startInsoleLocalRun() {
        com.dralevex.paodong.biz.InsoleManager.getInstance().initLocalInsoleService();
        startRunning(0, 10, "");
        synchronized (callbackList) {
            try {
                int n = callbackList.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    callbackList.getBroadcastItem(i).runStartInsoleReady();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbackList.finishBroadcast();
            }
        }
    }

    /**
     * Same flow as startInsoleRun but for device code 11 and heart-rate run mode, queuing message
     * 6 instead of 5.
     */
    private void startInsoleHeartRateRun(int mChangeMode, String mRunningId) {
        labMode = false;
        runType = 1;
        changeMode = mChangeMode;
        logger.debug("鞋垫心率跑");
        runningDevice = 11;
        commandHandler.sendEmptyMessage(6);
        InsoleManager.getInstance().startSportFor2(new Runnable() {
            @Override
            public void run() {
                continueSport = true;
            }
        });
    }

    /**
     * Same as startInsoleLocalRun, but with run mode 1 and device code 11.
     */
    private void startInsoleHeartRateLocalRun() {
        com.dralevex.paodong.biz.InsoleManager.getInstance().initLocalInsoleService();
        startRunning(1, 11, "");
        synchronized (callbackList) {
            try {
                int n = callbackList.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    callbackList.getBroadcastItem(i).runStartInsoleReady();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbackList.finishBroadcast();
            }
        }
    }

    /**
     * Maps the last GPS point to a signal icon. Points with no source 1 or with accuracy outside
     * (0, 2000) get gps_00; accuracy 5 gives gps_03, 25 gives gps_02 and 50 gives gps_01.
     */
    private int gpsIconFor(GpsPoint lastGps) {
        int signType = R.drawable.gps_00;
        if (lastGps == null || lastGps.getGpsSource() != 1) {
            return signType;
        }
        float accuracy = lastGps.getAccuracy();
        if (accuracy <= 0 || accuracy >= 2000) {
            return signType;
        }
        if (accuracy <= 10) {
            return R.drawable.gps_03;
        } else if (accuracy <= 30) {
            return R.drawable.gps_02;
        }
        return R.drawable.gps_01;
    }

    /**
     * Starts location through RunBizService, keeping the callback it returns in gpsProcessor,
     * starts LocationService and begins looping a raw audio clip.
     */
    public void locBeforeRunCall() {
        logger.debug("跑前定位");
        gpsProcessor = runBizService.startLoc();
        Intent gpsService = new Intent(this, LocationService.class);
        startService(gpsService);
        // The player is created only once; stopRunningCall stops it and clears the field, so the
        // next call creates a new one.
        if (loopPlayer == null) {
            loopPlayer = MediaPlayer.create(this, R.raw.no_voice);
            loopPlayer.setLooping(true);
            loopPlayer.start();
        }
    }

    /**
     * Stops only the RunBizService location; LocationService and the loop player keep going until
     * stopRunningCall.
     */
    public void stopLocBeforeRunCall() {
        runBizService.stopLoc();
    }

    /**
     * Resumes a run found unfinished, the path used by message 12 from restoreSession and
     * continueUnvalidRunning. It marks the session as running, restores the run in RunBizService,
     * restarts location, reconnects the insole for insole runs and restarts the one-second timer.
     */
    private void continueRunning(String runningId, String insoleAddress) {
        logger.debug("继续运动 runningId = " + runningId + ",mac =" + insoleAddress);
        AppSession.isRunning = true;
        runBizService.continueValidRuning(runningId);
        RunDataSaver.getInstance().iniRealm();
        locBeforeRunCall();
        if (runBizService.getDeviceType() == 10 || runBizService.getDeviceType() == 11) {
            // Device types 10 and 11 are insole runs; 30 goes into the same seconds argument that
            // message 30 fills from autoConnectAddressByScan.
            InsoleManager.getInstance().autoConnectDevice(insoleAddress, 30);
        }
        int round = PreferenceHelper.getInt(PaodongApplication.getAppContext(), "roundDis");
        nextRoundDistance = round;
        roundDistance = round;
        //开启通知
        if (notificationBuilder == null) {
            showRunningNotification();
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        // Cancelling any earlier timer keeps a single RunningTimerTask ticking.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new RunningTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    private void logContinueStop(String runningId) {
        logger.debug("继续运动停止 runningId = " + runningId);
    }

    /**
     * Lab mode starts sport with startSport rather than startSportFor2 and only tells clients once
     * the SDK reports the sport started.
     */
    private void startLabTest() {
        labMode = true;
        logger.debug("实验室开始测试");
        InsoleManager.getInstance().startSport(new Runnable() {
            @Override
            public void run() {
                logger.debug("实验室开始测试 startSport");
                synchronized (callbackList) {
                    try {
                        int n = callbackList.beginBroadcast();
                        for (int i = 0; i < n; i++) {
                            callbackList.getBroadcastItem(i).runStartInsoleReady();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } finally {
                        callbackList.finishBroadcast();
                    }
                }
            }
        });
    }

    /**
     * Stops the SDK sport and hands the resulting record to clients; labMode stays true until a
     * normal run is started.
     */
    private void finishLabTest() {
        logger.debug("实验室结束测试");
        InsoleRecord insoleRecord = InsoleManager.getInstance().stopSport();
        synchronized (callbackList) {
            try {
                int n = callbackList.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    callbackList.getBroadcastItem(i).finishInsoleLab(insoleRecord);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbackList.finishBroadcast();
            }
        }
    }

    /**
     * Starts a new run for the given run mode (0 normal, 1 heart rate) and device code. It saves
     * recovery flags, resets tick state, creates the run in RunDataSaver, sets heart-rate
     * parameters, announces the start, shows the foreground notification and starts the one-second
     * timer.
     */
    public void startRunning(int runMode, int deviceType, String runningId) {
        // The copy_running flag together with the id, type and device below records the active run
        // in preferences; stopRunningCall sets the flag back to false.
        PreferenceHelper.putBoolean(this, "copy_running", true);
        AppSession.isRunning = true;
        RunDataSaver.getInstance().iniRealm();
        tickCount = 0;
        sportStartTime = 0;
        runEpoch = 1;
        // Whatever id RunDataSaver returns replaces the argument and is what gets saved, which
        // matters for the insole paths that pass an empty id.
        runningId = RunDataSaver.getInstance().startRunning(userId, runMode, deviceType, runningId);
        PreferenceHelper.putString(this, "copy_running_id", runningId);
        PreferenceHelper.putInt(this, "copy_running_type", runMode);
        PreferenceHelper.putInt(this, "copy_running_device", deviceType);
        // Run mode 1 uses the MAF setting's minimum and maximum heart rate when RunBizService has
        // one; otherwise nothing is set for it, while run mode 0 uses the normal parameters.
        if (runMode == 1) {
            if (runBizService != null && runBizService.getMafSetting() != null) {
                HeartRateManager.getInstance().initParam(runBizService.getMafSetting().getMinHrRate(), runBizService.getMafSetting().getMaxHrRate());
            }
        } else {
            HeartRateManager.getInstance().initParamNormal();
        }
        RunVoiceCoach.getInstance().playStarRunning(deviceType);
        synchronized (callbackList) {
            try {
                int n = callbackList.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    // Clients receive RunBizService's running id, not the local variable.
                    callbackList.getBroadcastItem(i).running(runBizService.getRunningId());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbackList.finishBroadcast();
            }
        }
        // The saved lap length drives the lap vibration; with 1000 the timer vibrates on the first
        // tick past 1000, then past 2000, and so on.
        int round = PreferenceHelper.getInt(PaodongApplication.getAppContext(), "roundDis");
        nextRoundDistance = round;
        roundDistance = round;
        //开启通知
        showRunningNotification();
        notificationManager.notify(notificationId, notificationBuilder.build());
        if (timer != null) {
            timer.cancel();
        }
        // Ticks at a fixed rate of 1000 ms, with the first tick right away.
        timer = new Timer();
        timerTask = new RunningTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    /**
     * Ends the run: stops LocationService through an extra on startService, plays the finish
     * prompt, logs traffic totals, clears the recovery flag and continueSport, cancels the timer,
     * restores the keyguard, finishes the run in RunBizService, removes the notification and
     * foreground state, stops the loop player and tells clients.
     */
    public void stopRunningCall() {
        Intent gpsService = new Intent(this, LocationService.class);
        gpsService.putExtra("stop_location", true);
        startService(gpsService);
        RunVoiceCoach.getInstance().playFinishRunning();
        CommonUtils.logTotalTxData("结束运动");
        CommonUtils.logTotalRxData("结束运动");
        PreferenceHelper.putBoolean(this, "copy_running", false);
        continueSport = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
        // Re-enables the keyguard disabled at the first screen-off of the run; clearing both
        // fields lets the next run disable it again.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        keyguardManager = null;
        AppSession.isRunning = false;
        // Fetches the RunBizService singleton again if the field is null.
        if (runBizService == null) {
            runBizService = RunBizService.getInstance();
        }
        runBizService.finishRunning();
        //关闭通知
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager.cancelAll();
            // Cleared so the next startRunning or continueRunning fetches a new manager and builds
            // a new notification.
            notificationManager = null;
            notificationBuilder = null;
        }
        stopForeground(true);
        if (loopPlayer != null) {
            loopPlayer.stop();
            loopPlayer = null;
        }
        synchronized (callbackList) {
            try {
                int n = callbackList.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    // Sent after finishRunning, using the id RunBizService reports at that point.
                    callbackList.getBroadcastItem(i).runningFinish(runBizService.getRunningId());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbackList.finishBroadcast();
            }
        }
    }

    public void pauseRunningCall() {
        logger.debug("跑动暂停");
        // The insole SDK is paused only for insole runs or lab mode, and only while an insole is
        // connected.
        if ((runningDevice == 10 || runningDevice == 11 || labMode) && insoleDevice != null) {
            InsoleManager.getInstance().pauseSportingFor2();
        }
        // In lab mode only the insole is paused; RunBizService and the voice coach are left alone.
        if (!labMode) {
            runBizService.pauseRunning();
            //播放暂停跑动语音
            RunVoiceCoach.getInstance().playPauseRunning();
        }
    }

    public void resumeRunningCall() {
        logger.debug("继续跑动");
        // Mirrors pauseRunningCall: the SDK resumes under the same conditions, and RunBizService
        // and the voice prompt are skipped in lab mode.
        if ((runningDevice == 10 || runningDevice == 11 || labMode) && insoleDevice != null) {
            InsoleManager.getInstance().resumeSportingFor2();
        }
        if (!labMode) {
            runBizService.resumeRunning();
            //播放继续跑动语音
            RunVoiceCoach.getInstance().playContinueRunning();
        }
    }

    /**
     * Tears down location, the timer, the notification, both devices and both receivers, then ends
     * the whole process with killProcess, so anything placed after that call does not run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("InsoleMessageBg onDestroy");
        RunBizService.getInstance().stopLoc();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        if (insoleDevice != null) {
            InsoleManager.getInstance().disconnectDevice(insoleDevice.getAddress());
            insoleDevice = null;
        }
        if (heartRateDevice != null) {
            heartRateDevice.actions.disconnect();
            heartRateDevice = null;
        }
        unregisterReceiver(screenReceiver);
        unregisterReceiver(locationReceiver);
        stopForeground(true);
        stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Android creates services on the main thread, so the Handler built here without a Looper
     * argument handles every queued command on the main thread in arrival order. Field
     * initializers, including both receivers and both device callbacks, run before this body.
     */
    public BackgroundService() {
        binder = new BackgroundService2.Stub() {

            // Keeps the log path for configureLog and queues message 1 with the ids, the same
            // message restoreSession sends.
            @Override
            public void startHome(String mUserId, String remoteId, String mLogPath) throws RemoteException {
                logFilePath = mLogPath;
                Message msgHome = new Message();
                msgHome.what = 1;
                Bundle bd = new Bundle();
                bd.putString("userid", mUserId);
                bd.putString("remoteid", remoteId);
                msgHome.setData(bd);
                commandHandler.sendMessage(msgHome);
            }

            @Override
            public void pauseHome() throws RemoteException {
                commandHandler.sendEmptyMessage(2);
            }

            @Override
            public void startRunFree(int mChangeMode, String runningId) throws RemoteException {
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = mChangeMode;
                msg.obj = runningId;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void startRunOnlyMaf(int mChangeMode, String runningId) throws RemoteException {
                Message msg = new Message();
                msg.what = 4;
                msg.arg1 = mChangeMode;
                msg.obj = runningId;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void startRunOnlyInsole(int mChangeMode, String runningId) throws RemoteException {
                // Runs on whichever thread delivered the call rather than on the handler;
                // startInsoleRun itself queues message 5 for the handler.
                startInsoleRun(mChangeMode, runningId);
            }

            @Override
            public void startRunWithMafAndInsole(int mChangeMode, String runningId) throws RemoteException {
                // Like startRunOnlyInsole, this bypasses the handler and queues message 6 through
                // startInsoleHeartRateRun.
                startInsoleHeartRateRun(mChangeMode, runningId);
            }

            @Override
            public void pauseRunning() throws RemoteException {
                commandHandler.sendEmptyMessage(7);
            }

            @Override
            public void resumeRunning() throws RemoteException {
                commandHandler.sendEmptyMessage(8);
            }

            @Override
            public void stopRunning() throws RemoteException {
                commandHandler.sendEmptyMessage(9);
            }

            @Override
            public void setChangeMode(int mChangeMode) throws RemoteException {
                // Written directly from the calling thread; the next heart-rate value uses the new
                // mode.
                changeMode = mChangeMode;
            }

            @Override
            public void locBeforeRun() throws RemoteException {
                commandHandler.sendEmptyMessage(10);
            }

            @Override
            public void stopLocBeforeRun() throws RemoteException {
                commandHandler.sendEmptyMessage(11);
            }

            @Override
            public void continueUnvalidRunning(String runningId, String insoleAdress) throws RemoteException {
                Message msg = new Message();
                // Same message 12 that restoreSession sends for an unfinished run.
                msg.what = 12;
                Bundle bd = new Bundle();
                bd.putString("unValid", runningId);
                bd.putString("insoleAddress", insoleAdress);
                msg.setData(bd);
                commandHandler.sendMessage(msg);
            }

            @Override
            public void stopUnvalidRunning(String runningId) throws RemoteException {
                Message msg = new Message();
                msg.what = 13;
                // Message 13 only logs the id.
                msg.obj = runningId;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void startInsoleLabTesting() throws RemoteException {
                commandHandler.sendEmptyMessage(14);
            }

            @Override
            public void finishInsoleLab() throws RemoteException {
                commandHandler.sendEmptyMessage(15);
            }

            @Override
            public void connectBleHRDevice(HeartRateBleDevice heartRateBleDevice) throws RemoteException {
                Message msg = new Message();
                msg.what = 27;
                msg.obj = heartRateBleDevice;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void disconnectBleHRDevice(HeartRateBleDevice bleDevice) throws RemoteException {
                Message msg = new Message();
                msg.what = 28;
                msg.obj = bleDevice;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void startScanDevice() throws RemoteException {
                logger.debug("startScanDevice()");
                commandHandler.sendEmptyMessage(16);
            }

            @Override
            public void stopScanDevice() throws RemoteException {
                commandHandler.sendEmptyMessage(17);
            }

            @Override
            public void autoConnectAddress(String address) throws RemoteException {
                Message msg = new Message();
                msg.what = 18;
                msg.obj = address;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void autoConnectAddressByScan(String address, int sec) throws RemoteException {
                Message msg = new Message();
                msg.what = 30;
                msg.arg1 = sec;
                msg.obj = address;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void connectInsoleDevice(InsoleDevice insoledevice) throws RemoteException {
                Message msg = new Message();
                msg.what = 19;
                msg.obj = insoledevice;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void disConnectInsoleDevice(InsoleDevice insoleDevice) throws RemoteException {
                Message msg = new Message();
                msg.what = 20;
                msg.obj = insoleDevice;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void startReadDayStatusData() throws RemoteException {
                commandHandler.sendEmptyMessage(21);
            }

            @Override
            public void stopReadDayStatusData() throws RemoteException {
                commandHandler.sendEmptyMessage(22);
            }

            @Override
            public void connectInsoleDfuDevice(InsoleDfuDevice dfuDevice) throws RemoteException {
                Message msg = new Message();
                msg.what = 23;
                msg.obj = dfuDevice;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void disConnectInsoleDfuDevice(InsoleDfuDevice dfuDevice) throws RemoteException {
                Message msg = new Message();
                msg.what = 24;
                msg.obj = dfuDevice;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void writeInsoleDfu(InsoleDevice dfuDevice) throws RemoteException {
                Message msg = new Message();
                msg.what = 25;
                msg.obj = dfuDevice;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void writeInsoleOta(InsoleDfuDevice dfuDevice, byte[] value) throws RemoteException {
                Message msg = new Message();
                msg.what = 26;
                Bundle bd = new Bundle();
                // The DFU device travels as a Parcelable in the bundle next to the byte chunk,
                // because the message has only one obj slot.
                bd.putParcelable("insoleDfu", dfuDevice);
                bd.putByteArray("data", value);
                msg.setData(bd);
                commandHandler.sendMessage(msg);
            }

            @Override
            public void registerCallBack(BackgroundCallBack callback) throws RemoteException {
                // Each registration also reapplies the log4j settings, using the path from
                // startHome if one was given.
                callbackList.register(callback);
                configureLog();
            }

            @Override
            public void unRegisterCallBack(BackgroundCallBack callback) throws RemoteException {
                callbackList.unregister(callback);
            }

            @Override
            public void readRssi() throws RemoteException {
                Message msg = new Message();
                msg.what = 29;
                com.orhanobut.logger.Logger.d("read rssi");
                commandHandler.sendMessage(msg);

            }

            @Override
            public void dumpOfflineData() {
                commandHandler.sendEmptyMessage(31);
            }

            @Override
            public void dumpSittingData() throws RemoteException {
                com.orhanobut.logger.Logger.d("dumpSittingData()");
                commandHandler.sendEmptyMessage(32);
            }

            @Override
            public void startAdjustInsole(int adjustDir, int val) throws RemoteException {
                Message msg = new Message();
                msg.arg1 = adjustDir;
                msg.arg2 = val;
                msg.what = 33;
                commandHandler.sendMessage(msg);
            }

            @Override
            public void rebootInsole() throws RemoteException {
                commandHandler.sendEmptyMessage(34);
            }

            @Override
            public void dumpDayData() throws RemoteException {
                commandHandler.sendEmptyMessage(35);
            }

            @Override
            public void modifyInsoleName(String name) throws RemoteException {
                Message msg = new Message();
                msg.what = 36;
                msg.obj = name;
                commandHandler.sendMessage(msg);
            }
        };

        // Command codes: 1 user setup and SDK init, 2 and 22 stop day-status read, 3/4 free and
        // heart-rate runs, 5/6 local insole runs, 7 to 9 pause, resume and stop, 10/11 pre-run
        // location, 12/13 continue and log stop of a run, 14/15 lab test, 16 to 20 scan and
        // connect, 21 start day-status read, 23 to 26 DFU and OTA, 27/28 heart-rate device, 29
        // RSSI, 30 auto-connect by scan, 31 to 36 SDK dumps, adjustment, reboot and rename.
        commandHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        Bundle bd = msg.getData();
                        setUserIds(bd.getString("userid"), bd.getString("remoteid"));
                        initInsole2();
                        break;
                    case 2:
                        stopDayStatusRead();
                        break;
                    case 3:
                        startFreeRun(msg.arg1, (String) msg.obj);
                        break;
                    case 4:
                        startHeartRateRun(msg.arg1, (String) msg.obj);
                        break;
                    case 5:
                        startInsoleLocalRun();
                        break;
                    case 6:
                        startInsoleHeartRateLocalRun();
                        break;
                    case 7:
                        pauseRunningCall();
                        break;
                    case 8:
                        resumeRunningCall();
                        break;
                    case 9:
                        stopRunningCall();
                        break;
                    case 10:
                        locBeforeRunCall();
                        break;
                    case 11:
                        stopLocBeforeRunCall();
                        break;
                    case 12:
                        Bundle bd2 = msg.getData();
                        continueRunning(bd2.getString("unValid"), bd2.getString("insoleAddress"));
                        break;
                    case 13:
                        logContinueStop((String) msg.obj);
                        break;
                    case 14:
                        startLabTest();
                        break;
                    case 15:
                        finishLabTest();
                        break;
                    case 16:
                        InsoleManager.getInstance().startScanDevice(15);
                        break;
                    case 17:
                        InsoleManager.getInstance().stopScanDevice();
                        break;
                    case 18:
                        InsoleManager.getInstance().autoConnectAddress((String) msg.obj);
                        break;
                    case 19:
                        connectInsole((InsoleDevice) msg.obj);
                        break;
                    case 20:
                        disconnectInsole((InsoleDevice) msg.obj);
                        break;
                    case 21:
                        InsoleManager.getInstance().startReadDayStatusData();
                        break;
                    case 22:
                        InsoleManager.getInstance().stopReadDayStatusData();
                        break;
                    case 23:
                        connectInsoleDfu((InsoleDfuDevice) msg.obj);
                        break;
                    case 24:
                        disconnectInsoleDfu((InsoleDfuDevice) msg.obj);
                        break;
                    case 25:
                        enterDfuMode2((InsoleDevice) msg.obj);
                        break;
                    case 26:
                        Bundle bd4 = msg.getData();
                        writeOtaData((InsoleDfuDevice) bd4.getParcelable("insoleDfu"), bd4.getByteArray("data"));
                        break;
                    case 27:
                        connectHeartRate((HeartRateBleDevice) msg.obj);
                        break;
                    case 28:
                        disconnectHeartRate((HeartRateBleDevice) msg.obj);
                        break;
                    case 29:
                        InsoleManager.getInstance().readRSSI();
                        break;
                    case 30:
                        // arg1 carries the seconds value from autoConnectAddressByScan and obj the
                        // address.
                        InsoleManager.getInstance().autoConnectDevice((String) msg.obj, msg.arg1);
                        break;
                    case 31:
                        InsoleManager.getInstance().dumpOfflineData();
                        break;
                    case 32:
                        InsoleManager.getInstance().dumpSittingData();
                        break;
                    case 33:
                        // arg1 is the adjust direction and arg2 the value, as packed by
                        // startAdjustInsole.
                        InsoleManager.getInstance().correctSitForce(msg.arg1, msg.arg2);
                        break;
                    case 34:
                        InsoleManager.getInstance().rebootInsole();
                        break;
                    case 35:
                        InsoleManager.getInstance().dumpDayData();
                        break;
                    case 36:
                        InsoleManager.getInstance().modifyInsoleName((String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Turns location broadcasts into GPS input and client updates. A null fix or a failed fix
     * clears RunBizService's last GPS point, which the timer then counts as no signal.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("location_in_background")) {
                AMapLocation location = intent.getParcelableExtra("result");
                if (location == null) {
                    runBizService.setLastGps(null);
                    return;
                }
                locationCount++;
                System.currentTimeMillis();
                StringBuffer sb = new StringBuffer();
                sb.append("定位完成 第" + locationCount + "次\n");
                sb.append(Utils.getLocationStr(location));
                logger.debug(sb.toString());
                // An error code of 0 marks a successful fix; any other code clears the last GPS
                // point.
                if (location.getErrorCode() == 0) {
                    if (AppSession.isRunning) {
                        // During a run only fixes with accuracy up to 100 go to gpsProcessor and
                        // clients; e.g. 35 is kept and 150 clears the last GPS point.
                        if (location.getAccuracy() <= 100.0f) {
                            if (gpsProcessor != null) {
                                gpsProcessor.processGps(LocationService.transformGps(location));
                            }
                            synchronized (callbackList) {
                                try {
                                    final int n = callbackList.beginBroadcast();
                                    for (int i = 0; i < n; i++) {
                                        callbackList.getBroadcastItem(i).locationFromNetwork(location.getLatitude(), location.getLongitude());
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                } finally {
                                    callbackList.finishBroadcast();
                                }
                            }
                        } else {
                            runBizService.setLastGps(null);
                        }
                    } else {
                        // Outside a run every successful fix reaches clients regardless of
                        // accuracy, and none goes to gpsProcessor.
                        synchronized (callbackList) {
                            try {
                                final int n = callbackList.beginBroadcast();
                                for (int i = 0; i < n; i++) {
                                    callbackList.getBroadcastItem(i).locationFromNetwork(location.getLatitude(), location.getLongitude());
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } finally {
                                callbackList.finishBroadcast();
                            }
                        }
                    }
                } else {
                    runBizService.setLastGps(null);
                }
            }
        }
    };

    /**
     * On screen-off during a non-lab run it takes the wake lock, marks the screen off, disables
     * the keyguard and opens the lock-screen activity for runningDevice; other device codes open
     * nothing. Screen-on marks the screen on and releases the wake lock.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            logger.debug("mScreenOnReceiver action=" + action);
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                if (!labMode && runBizService.getRunningStatus() != 0) {
                    acquireWakeLock();
                    screenOn = false;

                    // The keyguard is disabled once per run; stopRunningCall re-enables it and
                    // clears both fields.
                    if (keyguardManager == null) {
                        keyguardManager = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
                        keyguardLock = keyguardManager.newKeyguardLock("");
                        keyguardLock.disableKeyguard();
                    }
                    switch (runningDevice) {
                        case 0:
                            if (normalLockIntent == null) {
                                normalLockIntent = new Intent(BackgroundService.this, RunNormalLockScreen.class);
                                normalLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // service context.
                            startActivity(normalLockIntent);
                            break;
                        case 1:
                            if (mafLockIntent == null) {
                                mafLockIntent = new Intent(BackgroundService.this, DralevexLockScreen_.class);
                                mafLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            startActivity(mafLockIntent);
                            break;
                        case 10:
                        case 11:
                            if (insoleLockIntent == null) {
                                insoleLockIntent = new Intent(BackgroundService.this, RunInsoleLockScreen.class);
                                insoleLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // The insole lock screen receives the device code so it can tell an
                            // insole run (10) from an insole heart-rate run (11).
                            insoleLockIntent.putExtra("runningDevice", runningDevice);
                            startActivity(insoleLockIntent);
                            break;
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                screenOn = true;
                releaseWakeLock();
            }
        }
    };

    /**
     * Actions handed to DFU devices in connectInsoleDfu; apart from logging state changes they do
     * nothing, and reads return an empty array and writes report false.
     */
    private BaseDevice.DeviceActions insoleCallback = new BaseDevice.DeviceActions() {
        @Override
        public void connect() {

        }

        @Override
        public void disconnect() {

        }

        @Override
        public byte[] readData() {
            return new byte[0];
        }

        @Override
        public boolean writeData(byte[] data) {
            return false;
        }

        @Override
        public void onchangeState(int newState) {
            logger.error("insoleDfu onchangeState() called with: newState = [" + newState + "]");
        }

        @Override
        public void onChangeValue(Object... values) {

        }
    };

    /**
     * Lazily creates the builder and manager, points the content intent at RunningActivity with
     * the current running id and puts the service in the foreground with distance 0.00; the timer
     * later updates the same builder.
     */
    private void showRunningNotification() {
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Intent intent = new Intent(AppSession.appContext, RunningActivity.class);
        intent.putExtra("MSG_RUNNING_STARTED_RUNNING_ID", runBizService.getRunningId());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the existing pending intent and replaces
        // its running-id extra.
        contentIntent = PendingIntent.getActivity(
                AppSession.appContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder
                .setContentTitle("跑动")
                .setContentText("当前跑动距离:0.00公里")
                .setContentIntent(contentIntent)
                .setTicker("跑动中")
                .setWhen(notificationWhen)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.app_logo);
        startForeground(notificationId, notificationBuilder.build());
    }

    /**
     * Runs once a second on the Timer's own thread. It checks the run state, reads time, distance,
     * speed and the last GPS point, estimates distance from the insole or speed after a long GPS
     * gap, then updates the notification, cache, lock screen, clients and lap reminder.
     */
    private class RunningTimerTask extends TimerTask {
        @Override
        public void run() {
            // Bumps RunBizService's staleGpsCount once per tick before checkRunningStatus runs.
            runBizService.staleGpsCount++;
            runBizService.checkRunningStatus();
            long duration = runBizService.getRunningTime();
            double distance = runBizService.getDistance();
            GpsPoint lastGps = runBizService.getLastGps();
            int status = 0;
            double lat = 0;
            double lng = 0;
            int signType = R.drawable.gps_00;
            float[] speed = runBizService.calculateSpeed();
            float speedValue = speed[0];
            int stepFreq = (int) speed[1];
            float minPace = 0;
            // Pace is 3600 divided by speed, e.g. 12 gives 300; zero speed leaves it 0 and avoids
            // dividing by zero.
            if (speedValue != 0) {
                minPace = (3600 / speedValue);
            }
            boolean noSign = false;
            if (lastGps != null) {
                // A latitude equal to the previous tick's marks the point as stale; a new latitude
                // resets the no-signal counter and the step baseline.
                if (lastLatitude == lastGps.getLatitude()) {
                    //出现相同的信号点需要标识
                    logger.debug("同一个坐标");
                    noSign = true;
                } else if (lastLatitude != lastGps.getLatitude()) {
                    lastSteps = 0;
                    noFixCount = 0;
                    lastLatitude = lastGps.getLatitude();
                }
                status = lastGps.getStatus();

                // Decides the region once, from the first GPS point, and reuses that answer for
                // every later tick.
                if (chinaState == -1) {
                    chinaState = CoordinateUtils.isInChina(lastGps.getLatitude(), lastGps.getLongitude()) ? 1 : 0;
                }
                if (chinaState == 0) {
                    lat = lastGps.getLatitude();
                    lng = lastGps.getLongitude();
                } else {
                    lat = lastGps.getFixLatitude();
                    lng = lastGps.getFixLongitude();
                }

                signType = gpsIconFor(lastGps);
            } else {
                noSign = true;
            }
            if (noSign) {
                noFixCount++;
                // Every 30th no-signal tick clears RunBizService's valid GPS points and, with the
                // screen off, sends LocationService the screen_dim extra.
                if (noFixCount % 30 == 0) {
                    //清除定位点
                    RunBizService.getInstance().clearValidGps();
                    if (!screenOn) {
                        logger.debug("无定位 启动屏幕");
                        Intent gpsService = new Intent(BackgroundService.this, LocationService.class);
                        gpsService.putExtra("screen_dim", true);
                        startService(gpsService);
                    }
                }
                // 无GPS时按鞋垫步频、触地时间或速度估算距离
                if (noFixCount > 20) {
                    if (com.dralevex.paodong.biz.InsoleManager.getInstance().getLastInsoleStep() != null) {
                        InsoleData insoleData = com.dralevex.paodong.biz.InsoleManager.getInstance().getLastInsoleStep();
                        double diffDistance = -1;
                        // The first estimate only records the step baseline and adds no distance.
                        if (lastSteps == 0) {
                            lastSteps = insoleData.getSteps();
                        } else {
                            logger.debug("室内定位 gct = " + insoleData.getGctTime() + ",步频 = " + insoleData.getFrequency() + ",相差步数 = " + (insoleData.getSteps() - lastSteps));
                            // Above 150 steps per minute the first formula applies: frequency 160,
                            // contact time 200 and 10 new steps give (0.8921*160 -
                            // 0.2099*200)*10/100 ≈ 10.08. Between 101 and 150, frequency 120,
                            // contact time 250 and 10 steps give about 8.05; at 100 or below
                            // nothing is added.
                            if (insoleData.getFrequency() > 150) {
                                diffDistance = (0.8921002674988321 * insoleData.getFrequency() - 0.20986536366405772 * insoleData.getGctTime()) * (insoleData.getSteps() - lastSteps) / 100;
                                logger.debug("室内定位 步频 > 150: " + diffDistance);

                            } else if (insoleData.getFrequency() > 100) {
                                diffDistance = (0.6648045590758045 * insoleData.getFrequency() + 0.0030568621332278667 * insoleData.getGctTime()) * (insoleData.getSteps() - lastSteps) / 100;
                                logger.debug("室内定位 步频 > 100: " + diffDistance);
                            }
                            // The baseline moves forward even when no distance is added, so steps
                            // taken at a low frequency are not counted later.
                            lastSteps = insoleData.getSteps();
                            if (diffDistance > 0)
                                runBizService.adjustNoGpsCallback(diffDistance);
                        }
                    } else {
                        if (speedValue > 0) {
                            // 5/18 converts km/h to metres per second, so a speed of 18 adds 5
                            // each one-second tick.
                            double distanceSpeed = 5 * speedValue / 18f;
                            logger.debug("室内定位 速度 = " + speedValue + ",diffDistance = " + distanceSpeed);
                            if (distanceSpeed > 0)
                                runBizService.adjustNoGpsCallback(distanceSpeed);
                        }
                    }
                }
            }

            RunVoiceCoach.getInstance().playDistance((float) distance, (int) duration);
            //更新通知
            tickCount++;
            // The notification text is refreshed every 5 ticks, reusing the fixed time and the
            // content intent from showRunningNotification.
            if (tickCount % 5 == 0 && notificationBuilder != null) {
                notificationBuilder
                        .setContentTitle("跑动")
                        .setWhen(notificationWhen)
                        .setContentIntent(contentIntent)
                        .setContentText("当前跑动距离:" + CommonUtils.formatNumber((float) runBizService.getDistance() / 1000) + "公里");
                notificationManager.notify(notificationId, notificationBuilder.build());
            }

            //保存跑动缓存
            if (tickCount % 60 == 0) {
                RunDataSaver.getInstance().saveRunningCache();
            }
            //屏幕锁定跑动界面刷新
            if (tickCount % 10 == 0 && !screenOn) {
                switch (runningDevice) {
                    case 0:
                        if (normalLockIntent == null) {
                            normalLockIntent = new Intent(BackgroundService.this, RunNormalLockScreen.class);
                            normalLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(normalLockIntent);
                        break;
                    case 1:
                        if (mafLockIntent == null) {
                            mafLockIntent = new Intent(BackgroundService.this, DralevexLockScreen_.class);
                            mafLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(mafLockIntent);
                        break;
                    case 10:
                    case 11:
                        if (insoleLockIntent == null) {
                            insoleLockIntent = new Intent(BackgroundService.this, RunInsoleLockScreen.class);
                            insoleLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        insoleLockIntent.putExtra("runningDevice", runningDevice);
                        startActivity(insoleLockIntent);
                        break;
                }
            }

            //向各个模块发送跑动数据
            synchronized (callbackList) {
                try {
                    int n = callbackList.beginBroadcast();
                    for (int i = 0; i < n; i++) {
                        // Clients receive duration, distance, pace truncated to a whole number,
                        // calories, speed, run status, GPS status, the coordinates chosen by
                        // region, the signal icon and the step frequency.
                        callbackList.getBroadcastItem(i).onRunningData(duration, distance, (long) minPace, runBizService.getCal(), speedValue, runBizService.getRunningStatus(), status, lat, lng, signType, stepFreq);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbackList.finishBroadcast();
                }
            }
            //计算一圈的播放距离
            if (PreferenceHelper.getBoolean(PaodongApplication.getAppContext(), "isRemindRound", false)) {
                if (runBizService.getDistance() > nextRoundDistance) {
                    nextRoundDistance += roundDistance;
                    long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
                    vibrator.vibrate(pattern, -1);           // -1 表示不重复
                }
            }
        }
    }

    /**
     * Actions handed to heart-rate devices in connectHeartRate; they turn state changes and
     * readings into client broadcasts and feed run processing.
     */
    private BaseDevice.DeviceActions heartRateCallback = new BaseDevice.DeviceActions() {
        @Override
        public void onchangeState(int newState) {
            logger.error("hr onchangeState() newState = [" + newState + "]");
            synchronized (callbackList) {
                try {
                    int n = callbackList.beginBroadcast();
                    for (int i = 0; i < n; i++) {
                        // A new state of 0 is reported as a disconnect and any other state as a
                        // connect.
                        if (newState == 0) {
                            callbackList.getBroadcastItem(i).onHRDisconnect();
                        } else {
                            callbackList.getBroadcastItem(i).onHRConnect();
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbackList.finishBroadcast();
                }
            }
        }

        @Override
        public void onChangeValue(Object... values) {
            logger.error("hr onChangeValue() value = [" + values + "]");
            int iHrValue = -1;
            if (values != null && values.length > 0) {
                // The first value is cast to int, so devices must report the heart rate as an
                // Integer; with no values the rate stays -1 and nothing more happens.
                iHrValue = (int) values[0];
                RunVoiceCoach.getInstance().lastHrValue(iHrValue);
            }
            logger.error("hr onChangeValue() iHrValue = [" + iHrValue + "]");
            // Only positive rates count; they update RunBizService and HeartRateManager only while
            // the running status is 1, and reach clients only while the screen is on.
            if (iHrValue > 0) {
                if (runBizService.getRunningStatus() == 1) {
                    runBizService.processHeartRate(iHrValue);
                    HeartRateManager.getInstance().processHeartRateState(BackgroundService.this, changeMode, iHrValue);
                }
                if (screenOn) {
                    synchronized (callbackList) {
                        try {
                            int n = callbackList.beginBroadcast();
                            for (int i = 0; i < n; i++) {
                                callbackList.getBroadcastItem(i).onHRChangeValue(iHrValue);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            callbackList.finishBroadcast();
                        }
                    }
                }
            }
        }

        @Override
        public void disconnect() {
            // An explicit disconnect is reported to clients the same way as a state change to 0.
            logger.error("hr disconnect");
            synchronized (callbackList) {
                try {
                    int n = callbackList.beginBroadcast();
                    for (int i = 0; i < n; i++) {
                        callbackList.getBroadcastItem(i).onHRDisconnect();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    callbackList.finishBroadcast();
                }
            }
        }

        @Override
        public void connect() {
        }

        @Override
        public byte[] readData() {
            return new byte[0];
        }

        @Override
        public boolean writeData(byte[] data) {
            return false;
        }
    };

}
