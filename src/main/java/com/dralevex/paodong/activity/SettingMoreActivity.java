/*
 * Implements the extra-settings screen: it shows which phone and social accounts are bound, the
 * cache size, the app version, the voice-reminder switch, the sitting-report time and the
 * language, and sends each tapped row to a handler. At start it binds BackgroundService. Once
 * connected, it starts the service's home session and registers a device-event callback through
 * the BackgroundService2 interface. A firmware update runs in stages: startInsoleUpdate asks the
 * service to write DFU and sets otaInProgress, the disconnect callback then starts a DFU device
 * search, dfuManagerCallback launches DfuService on the device it finds, and dfuProgressListener
 * shows progress and reconnects when done. Feedback upload copies the log, requests an upload
 * signature, and uploads the log and then the Realm file, while a SyncEvent subscription downloads
 * runnings, photos and shoes in turn before hiding progress.
 */
package com.dralevex.paodong.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.a.SnsAuthListener;
import com.dralevex.paodong.a.SnsHelper;
import com.dralevex.paodong.activity_new.AdjustInsoleActivity;
import com.dralevex.paodong.activity_new.FlashActivity_V2;
import com.dralevex.paodong.activity_new.OverSitSettingActivity;
import com.dralevex.paodong.activity_new.SettingLanguageActivity;
import com.dralevex.paodong.event.SyncEvent;
import com.dralevex.paodong.biz.PhotoBizService;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.biz.ShoeBizService;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.core.device.HeartRateBleDeviceManager;
import com.dralevex.paodong.core.device.InsoleDfuDevice;
import com.dralevex.paodong.core.device.InsoleDfuDeviceManager;
import com.dralevex.paodong.dfu.DfuService;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.DownloadRunningAction;
import com.dralevex.paodong.model.entity.server.UploadLogAction;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CacheUtil;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.EventBus;
import com.dralevex.paodong.utils.FileUploader;
import com.dralevex.paodong.utils.TimeUtils;
import com.dralevex.paodong.view.SwitchButton;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.apache.log4j.Logger;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@EActivity(R.layout.activity_setting_more)
public class SettingMoreActivity extends BaseActivity {

    /**
     * Device captured when an update starts; onDfuCompleted uses its address to reconnect after
     * flashing and then clears it.
     */
    private InsoleDevice insoleDevice;

    @ViewById(R.id.id_setting_more_tv_cache)
    TextView cacheSizeText;
    @ViewById(R.id.id_setting_btn_voice_remind)
    SwitchButton voiceRemindSwitch;
    @ViewById(R.id.id_setting_more_tv_phone)
    TextView phoneText;// 显示已经绑定的手机号
    @ViewById(R.id.id_setting_more_iv_phone_bind)
    TextView phoneBindText;
    @ViewById(R.id.id_setting_more_iv_qq_bind)
    TextView qqBindText;
    @ViewById(R.id.id_setting_more_iv_weixin_bind)
    TextView weixinBindText;
    @ViewById(R.id.id_setting_more_iv_weibo_bind)
    TextView weiboBindText;
    @ViewById(R.id.id_setting_more_iv_facebook_bind)
    TextView facebookBindText;
    @ViewById(R.id.id_setting_more_app_version)
    TextView appVersionText;
    @ViewById(R.id.id_setting_more_rl_get_record)
    RelativeLayout getRecordLayout;//差号可下载跑步记录

    @ViewById(R.id.id_setting_more_rl_insole_update)
    RelativeLayout insoleUpdateLayout;
    @StringRes(R.string.setting_more_ver)
    String versionPrefix;
    /**
     * Made visible when an update starts and hidden again on DFU completion or error; scheduleText
     * inside it shows the percentage.
     */
    @ViewById(R.id.id_rl_ota_update)
    RelativeLayout otaUpdateLayout;
    @ViewById(R.id.id_tv_schedule)
    TextView scheduleText;
    @ViewById(R.id.id_tv_insole_version)
    TextView insoleVersionText;
    @ViewById(R.id.setting_more_tv_sit_report)
    TextView sitReportText;
    @ViewById(R.id.id_setting_more_tv_language)
    TextView languageText;

    private final int defaultMode = 1;

    private Logger logger = Logger.getLogger(SettingMoreActivity.class.getName());

    /**
     * Request code for the phone-binding screen; onActivityResult reacts only to results carrying
     * this code.
     */
    private static final int REQ_UPDATE_PHONEETC = 1;

    /**
     * One listener shared by every authorize method; which platform was asked for is tracked
     * separately in authPlatform.
     */
    final SnsAuthListener authListener = new SnsAuthListener(this, 2);

    private ServiceConnection insoleServiceConnection;
    private DeviceEventListener insoleCallback;
    /**
     * Only a weak reference to the proxy is kept, so it can be collected; onServiceConnected
     * builds a new one when get() returns null, and onDestroy checks for null before use.
     */
    private WeakReference<DeviceEventProxy> insoleCallbackRef;
    /**
     * Null until onServiceConnected runs; the reboot and update handlers check for null, while
     * logout and autoConnectInsole call it directly and so assume the connection is already up.
     */
    private BackgroundService2 insoleService;
    /**
     * Platform of the last authorize call: 0 QQ, 1 WeChat, 3 Weibo, 4 Facebook; SnsCallBack reads
     * it to pick which label to mark as bound.
     */
    private int authPlatform;

    /**
     * Seconds left before authorizeWeixin's timer hides the progress dialog; one field shared by
     * every scheduler that method creates.
     */
    private int countdown = 5;
    private ScheduledExecutorService countdownScheduler;
    /**
     * Set after the service is asked to write DFU; while true, an insole disconnect starts a DFU
     * device search. Logout, DFU completion and DFU error clear it.
     */
    private boolean otaInProgress = false;
    /**
     * DFU-mode device found by the search; startOtaUpdate reads its address and name, so it must
     * be set before that call.
     */
    InsoleDfuDevice curInsoleDevice;

    /**
     * Holds the SyncEvent subscription until unsubscribeEvents releases it in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Creates the device listener and the service connection up front, so initViews2 can bind with
     * them and onDestroy can unregister the same objects.
     */
    public SettingMoreActivity() {


        insoleCallback = new DeviceEventListener() {
            @Override
            public void onInsoleDisconnect(InsoleDevice device) throws RemoteException {
                super.onInsoleDisconnect(device);
                logger.error("insole is disconnected!");
                // Acts only during an update: after writeInsoleDfu, the disconnect starts a search
                // for the insole as a DFU device, and the result arrives in
                // dfuManagerCallback.deviceDetected. Outside an update, a disconnect is only
                // logged.
                if (otaInProgress) {
                    /**
                     * start searching automatically...
                     */
                    InsoleDfuDeviceManager.getInstance().startSearch();
                }
            }
        };

        insoleCallbackRef = new WeakReference<>(new DeviceEventProxy(
                insoleCallback));

        insoleServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Wraps the binder in the BackgroundService2 interface; every later service call
                // goes through this field and can throw RemoteException.
                insoleService = BackgroundService2.Stub.asInterface(service);

                try {

                    // The weak reference may have been cleared since the constructor ran; a fresh
                    // proxy around the same listener is made so that registerCallBack gets a live
                    // object.
                    if (insoleCallbackRef.get() == null) {
                        insoleCallbackRef = new WeakReference<>(new DeviceEventProxy(
                                insoleCallback));
                    }

                    // Starts the service session with the current user ids and log path before
                    // registering the callback; if startHome throws, the exception is only printed
                    // and registration is skipped.
                    insoleService.startHome(AppSession.userId,
                            AppSession.userRemoteId,
                            Configure.logFilePath);
                    insoleService.registerCallBack(insoleCallbackRef.get());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };


    }

    /**
     * Runs once the annotated views are injected: it sets up the sync subscription, the voice
     * switch, the DFU search listener and the service bind first, then fills the labels from local
     * data.
     */
    @AfterViews
    @Override
    protected void initViews2() {

        subscribeSyncEvents();
        syncVoiceModeSwitch();

        InsoleDfuDeviceManager.getInstance().setManagerOptions(dfuManagerCallback);

        //bind ble service
        Intent dataIntent = new Intent(this, BackgroundService.class);
        // BIND_AUTO_CREATE starts the service if needed; insoleService stays null until
        // onServiceConnected arrives later, and onDestroy unbinds with this same connection
        // object.
        this.bindService(dataIntent, insoleServiceConnection,
                Context.BIND_AUTO_CREATE);

        // If the size cannot be computed, the exception is printed and the label keeps its layout
        // text.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            cacheSizeText.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each lookup passes a numeric account type (2, 3, 1 and 4 here), separate from the
        // authPlatform values the authorize methods set; a non-empty result means that account is
        // already bound.
        String qq_open_id = UserBizService.getInstance().getUser3rdAccoundByUserId(AppSession.userId, 2, null);
        String weixin_open_id = UserBizService.getInstance().getUser3rdAccoundByUserId(AppSession.userId, 3, null);
        String weibo_open_id = UserBizService.getInstance().getUser3rdAccoundByUserId(AppSession.userId, 1, null);
        String facebook_open_id = UserBizService.getInstance().getUser3rdAccoundByUserId(AppSession.userId, 4, null);
        String phone = UserBizService.getInstance().getTelByUserId(AppSession.userId, null);
        logger.error("phone=" + phone);
        // A bound account's label gets the already-bound text in red and is disabled, so a
        // disabled label no longer reacts to taps and cannot start a second authorization.
        if (!CommonUtils.isEmpty(qq_open_id)) {
            qqBindText.setText(getResources().getString(R.string.setting_more_already_bind));
            qqBindText.setTextColor(this.getResources().getColor(R.color.result_red));
            qqBindText.setEnabled(false);
        }

        if (!CommonUtils.isEmpty(weixin_open_id)) {
            weixinBindText.setText(getResources().getString(R.string.setting_more_already_bind));
            weixinBindText.setTextColor(this.getResources().getColor(R.color.result_red));
            weixinBindText.setEnabled(false);
        }

        if (!CommonUtils.isEmpty(weibo_open_id)) {
            weiboBindText.setText(getResources().getString(R.string.setting_more_already_bind));
            weiboBindText.setTextColor(this.getResources().getColor(R.color.result_red));
            weiboBindText.setEnabled(false);
        }

        if (!CommonUtils.isEmpty(facebook_open_id)) {
            facebookBindText.setText(getResources().getString(R.string.setting_more_already_bind));
            facebookBindText.setTextColor(this.getResources().getColor(R.color.result_red));
            facebookBindText.setEnabled(false);
        }

        // The phone label is not disabled, so tapping it still opens the bind screen; the bound
        // number is appended to the hint as hint + " : " + number.
        if (!CommonUtils.isEmpty(phone)) {
            phoneBindText.setText(getResources().getString(R.string.setting_more_already_bind));
            phoneBindText.setTextColor(this.getResources().getColor(R.color.result_red));
            phoneText.setText(getResources().getString(R.string.register_phone_hint) + " : " + phone);
        } else {
            phoneBindText.setText(getResources().getString(R.string.setting_more_bind));
            phoneText.setText(getResources().getString(R.string.register_phone_hint));
        }


        // Version text is the localized prefix followed by the installed version name.
        appVersionText.setText(versionPrefix + StorageUtils.getAppVersionName(this));

        PreferenceHelper.getBoolean(this, "isRemindRound", false);

        // The record-download row stays hidden unless the remote user id equals one of these
        // listed ids.
        if (AppSession.userRemoteId.equals("15066") ||
                AppSession.userRemoteId.equals("107") ||
                AppSession.userRemoteId.equals("89") ||
                AppSession.userRemoteId.equals("1415") ||
                AppSession.userRemoteId.equals("19332") ||
                AppSession.userRemoteId.equals("20158") ||
                AppSession.userRemoteId.equals("9765") ||
                AppSession.userRemoteId.equals("25860")) {

            getRecordLayout.setVisibility(View.VISIBLE);
        }
        //显示久坐提醒时间设置
        int index = PreferenceHelper.getInt(this, "over_sit_report_time");
        // The saved index selects the label, e.g. 2 shows "20:00" and 5 shows the last, no-push
        // entry; a value outside 0..5 leaves the label unchanged.
        String[] reportTimes = {"18:00", "19:00", "20:00", "21:00", "22:00", "不推送"};
        if (index >= 0 && index < reportTimes.length) {
            sitReportText.setText(reportTimes[index]);
        }

    }

    /**
     * Empty; all setup happens in initViews2.
     */
    @Override
    protected void initData2() {

    }


    /**
     * One handler for every listed clickable id; the switch on the view id picks the action, and
     * an id with no matching case falls through without effect.
     */
    @Click({R.id.id_setting_more_rl_btn_back, R.id.id_setting_more_iv_phone_bind, R.id.id_setting_more_iv_qq_bind,
            R.id.id_setting_more_iv_weixin_bind, R.id.id_setting_more_iv_weibo_bind, R.id.id_setting_more_iv_facebook_bind,
            R.id.id_setting_more_rl_feedback, R.id.id_setting_more_tv_about_me, R.id.id_setting_more_rl_quit_login,
            R.id.id_setting_more_rl_clean_cache, R.id.id_setting_btn_voice_remind, R.id.id_setting_more_rl_voice_mode,
            R.id.id_setting_more_rl_insole_update, R.id.id_setting_more_rl_language, 2131755792, R.id.id_setting_more_rl_get_record,
            R.id.id_setting_tv_upload_records, R.id.setting_more_tv_adjust, R.id.setting_more_tv_reboot, R.id.setting_more_rl_sit_report,
            2131755794})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_setting_more_rl_btn_back:
                // 返回
                goBack();
                break;
            case R.id.id_setting_more_iv_phone_bind:
                // 手机
                bindPhone();
                break;
            case R.id.id_setting_more_iv_qq_bind:
                // qq
                authorizeQq();
                break;
            case R.id.id_setting_more_iv_weixin_bind:
                // 微信
                authorizeWeixin();
                break;
            case R.id.id_setting_more_iv_weibo_bind:
                // 新浪微博
                authorizeWeibo();
                break;
            case R.id.id_setting_more_iv_facebook_bind:
                // facebook
                authorizeFacebook();
                break;
            case R.id.id_setting_tv_upload_records:
                uploadLocalRecords();
                break;
            case R.id.id_setting_more_rl_feedback:
                // 投诉与建议
                uploadFeedbackLog();
                break;
            case R.id.id_setting_more_rl_insole_update:
                // OTA
                startInsoleUpdate();
                break;
            case R.id.id_setting_more_tv_about_me:
                // 关于我们
                openAbout();
                break;
            case R.id.id_setting_more_rl_quit_login:
                // 退出登录
                logout();
                break;
            case R.id.id_setting_more_rl_clean_cache:
                // 清除缓存
                clearCache();
                break;
            case R.id.id_setting_more_rl_voice_mode:
                // 语音提醒方式
                onVoiceModeClicked();
                break;
            case R.id.id_setting_btn_voice_remind:
                // 语音提醒开关
                toggleVoiceRemind();
                break;
            case R.id.id_setting_more_rl_language:
                SettingLanguageActivity.launchActivity(this);
                break;
            case R.id.setting_more_tv_adjust:
                // Opens the calibration screen and finishes this one, so leaving calibration does
                // not return here.
                startActivity(new Intent(this, AdjustInsoleActivity.class));
                finish();
                break;
            case R.id.setting_more_tv_reboot:
                // The toast appears whether or not a reboot request is sent; without a bound
                // service no request goes out.
                Toast.makeText(this, "鞋垫已重啟,請重新連接", Toast.LENGTH_SHORT).show();
                if (insoleService != null) {
                    try {
                        insoleService.rebootInsole();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.setting_more_rl_sit_report:
                startActivity(new Intent(this, OverSitSettingActivity.class));
                break;
            case R.id.id_setting_more_rl_get_record:
                showRecordDownloadDialog();
                break;
        }
    }


    /**
     * Flips the switch itself, then stores the new state as voice mode 1 (on) or 0 (off), the same
     * values syncVoiceModeSwitch reads back.
     */
    private void toggleVoiceRemind() {
        voiceRemindSwitch.setChecked(!voiceRemindSwitch.isChecked());
        if (voiceRemindSwitch.isChecked()) {
            UserBizService.getInstance().updataMafVoiceMode(1, null);
        } else {
            UserBizService.getInstance().updataMafVoiceMode(0, null);
        }
    }


    /**
     * Asks for a running id in a phone-style input and passes the text to getSpecifyRecord without
     * checks; an empty entry is sent as an empty string, and Cancel does nothing.
     */
    private void showRecordDownloadDialog() {
        final EditText input = new EditText(this);
        input.setFocusable(true);
        input.setInputType(InputType.TYPE_CLASS_PHONE);// 注意在使用EditText(Context curContext)
        // 方式创建时，如果要调用很多AlertDialog的函数实现自己需要的功能，记得单独自己构造一个LayoutParams并设置EidtText参数才可以.
        // 或者改用inflate的方式来创建就不会有问题了

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入运动ID").setIcon(R.drawable.app_logo).setView(input)
                .setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String runningId = input.getText().toString();
                RunBizService.getInstance().getSpecifyRecord(runningId);
            }
        });
        builder.show();
    }

    /**
     * 升级
     */
    private void startInsoleUpdate() {

        // An update needs a connected insole: with no device, or a status other than 9, a dialog
        // asks the user to connect first and nothing else happens.
        if (AppSession.insoleDevice == null || AppSession.insoleDevice.getStatus() != 9) {
            DialogUtils.getDialog(this, getResources().getString(R.string.setting_more_connected_first)).show();
            return;
        }

        // Kept so onDfuCompleted can reconnect to this address; a saved INSOLE_NAME replaces the
        // device name when it is non-empty.
        insoleDevice = AppSession.insoleDevice;
        String insoleName = PreferenceHelper.getString(this, "INSOLE_NAME");
        if (!CommonUtils.isEmpty(insoleName)) {
            insoleDevice.setDeviceName(insoleName);
        }

        logger.error("GlobalVar.VERSION=" + AppSession.latestInsoleVersion + "GlobalVar.CURVERSION=" + AppSession.curInsoleVersion + "" + AppSession.insoleDevice + "GlobalVar.INSOLE.getProtocolStack()=" + AppSession.insoleDevice.getProtocolStack());
        // Updates only when a current version is known (not -1, the value reset after each DFU),
        // it is below the latest, and the model is S310. For example, current 3 and latest 5 on
        // S310 proceeds, while current 5 and latest 5 shows the already-latest toast.
        if (AppSession.curInsoleVersion != -1 && AppSession.curInsoleVersion < AppSession.latestInsoleVersion && !CommonUtils.isEmpty(AppSession.insoleModel) && AppSession.insoleModel.equals("S310")) {

            otaUpdateLayout.setVisibility(View.VISIBLE);

            logger.error("insole.name=" + AppSession.insoleDevice.getDeviceName());
            // otaInProgress is set only when the service is bound, even if writeInsoleDfu throws;
            // without the service the progress row is shown but no update request is sent.
            if (insoleService != null) {
                try {
                    insoleService.writeInsoleDfu(AppSession.insoleDevice);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                otaInProgress = true;
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.setting_more_tip_latest_version), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Hands the address to the service for reconnection; insoleService must already be bound.
     */
    private void autoConnectInsole(String insoleAdress) {
        logger.error("auto: connect insole=" + insoleAdress);
        try {
            insoleService.autoConnectAddress(insoleAdress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传意见反馈
     */
    private void uploadFeedbackLog() {
        logger.error("toMyFeedback() returned: 将数据库文件写入缓存目录，上传loger4j文件");
        // Shows a progress dialog, then does the file copy and server request on a new thread, off
        // the UI thread.
        showProgress(null, getResources().getString(R.string.common_loading));
        final String logPath = Configure.logFilePath;
        logger.error("loggerUrl=" + logPath);
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Copies the current log into log4j.log in the cache dir in 1444-byte chunks,
                // first creating AppSession.logDir and the target file; if the log file is
                // missing, the empty target is left as is.
                try {
                    File obj = new File(logPath);
                    File objR = new File(SettingMoreActivity.this.getCacheDir(), "log4j.log");
                    File logUpdate = new File(AppSession.logDir);
                    if (!logUpdate.exists()) {
                        logUpdate.mkdir();
                    }
                    if (!objR.exists()) {
                        objR.createNewFile();
                    }
                    if (obj.exists()) {
                        InputStream inStream = new FileInputStream(logPath); //读入原文件
                        FileOutputStream fs = new FileOutputStream(objR);
                        byte[] buffer = new byte[1444];
                        int length;
                        while ((length = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, length);
                        }
                        inStream.close();
                    }

                } catch (Exception e) {
                    logger.error("复制单个文件操作出错");
                    e.printStackTrace();

                } finally {
                    // The finally block runs whether or not the copy succeeded, so the signature
                    // request is always sent.
                    logger.error("comming in uoLoadLog!");
                    final UploadLogAction action = new UploadLogAction();
                    action.postData.setDevice("" + android.os.Build.MODEL);
                    action.postData.setSystem_version("" + android.os.Build.VERSION.RELEASE);
                    action.postData.setSoft_version("" + StorageUtils.getAppVersionName(SettingMoreActivity.this));
                    logger.error("UploadLogAction:android.os.Build.MODEL=" + android.os.Build.MODEL);
                    logger.error("UploadLogAction:android.os.Build.VERSION.RELEASE=" + android.os.Build.VERSION.RELEASE);
                    logger.error("UploadLogAction:AppUtil.getAppVersionName=" + StorageUtils.getAppVersionName(SettingMoreActivity.this));
                    // The reply carries a signature and a file name. On success with a signature,
                    // the file at Configure.logFilePath is uploaded under that name and then the
                    // database upload follows. Without a signature, both are skipped, and on
                    // failure the database step still runs.
                    action.setClientResponse(new BaseServerAction.IResponse() {
                        @Override
                        public void onSuccess(int code, Object... messages) {
                            UploadLogAction.ReceiveData receiveData = action.receiveData;
                            String sign = receiveData.getSign();
                            String file_name = receiveData.getFile_name();
                            logger.error("sign=" + sign + ",file_name=" + file_name);
                            logger.error("UploadLogAction log success,code=" + code + ",msg=" + messages);
                            UploadManager mFileUploadManager = new UploadManager(SettingMoreActivity.this, AppSession.appId, Const.FileType.File, AppSession.persistenceIdKey);
                            File file = new File(Configure.logFilePath);
                            logger.error("mFileUploadManager=" + mFileUploadManager + ",file=" + file);
                            if (mFileUploadManager != null && file != null && !CommonUtils.isEmpty(sign)) {
                                FileUploader mFileUploader = new FileUploader(mFileUploadManager, file, sign);
                                mFileUploader.doUploadFile(null, true, "log", Configure.logFilePath, file_name, progressDialog);
                                String REALM_PATH = "/data/data/com.dralevex.mobile/files/paodong.realm";
                                uploadRealmDb(REALM_PATH);

                            }
                        }

                        @Override
                        public void onFailure(int code, Object... messages) {
                            logger.error("UploadLogAction log failure,code=" + code + ",msg=" + messages);
                            String REALM_PATH = "/data/data/com.dralevex.mobile/files/paodong.realm";
                            uploadRealmDb(REALM_PATH);
                        }
                    });
                    action.post();
                }

            }
        }).start();
    }

    /**
     * Picks paodong.realm in the cache dir as the copy target and passes the Realm file both as
     * the copy source and as realmPath, the file actually uploaded.
     */
    private void uploadRealmDb(String realmPath) {
        logger.error("copyDBToSDcrad():将数据库文件拷贝到缓存目录");
        String REALM_SD_PATH = new File(getCacheDir(), "paodong.realm").getPath();
        String REALM_PATH = "/data/data/com.dralevex.mobile/files/paodong.realm";
        copyFileAndUpload(REALM_PATH, REALM_SD_PATH, realmPath);
    }

    /**
     * Copies oldPath to newPath, creating the parent directory and the target first. The finally
     * block then always requests a new signature and uploads realmPath under the returned name
     * prefixed with realm_, e.g. x becomes realm_x.
     */
    private void copyFileAndUpload(String oldPath, String newPath, String realmPath) {
        try {
            File sdUpdate = new File(newPath).getParentFile();
            File oldFile = new File(oldPath);

            File newFile = new File(newPath);
            if (sdUpdate != null && !sdUpdate.exists()) {
                sdUpdate.mkdir();
            }
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            if (oldFile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                int length;
                while ((length = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, length);
                }
                inStream.close();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        } finally {
            logger.error("comming in uoLoadLog!");
            final UploadLogAction action = new UploadLogAction();
            action.postData.setDevice("" + android.os.Build.MODEL);
            action.postData.setSystem_version("" + android.os.Build.VERSION.RELEASE);
            action.postData.setSoft_version("" + StorageUtils.getAppVersionName(SettingMoreActivity.this));
            logger.error("UploadLogAction:android.os.Build.MODEL=" + android.os.Build.MODEL);
            logger.error("UploadLogAction:android.os.Build.VERSION.RELEASE=" + android.os.Build.VERSION.RELEASE);
            logger.error("UploadLogAction:AppUtil.getAppVersionName=" + StorageUtils.getAppVersionName(SettingMoreActivity.this));
            action.setClientResponse(new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int code, Object... messages) {
                    UploadLogAction.ReceiveData receiveData = action.receiveData;
                    String sign = receiveData.getSign();
                    String file_name = "realm_" + receiveData.getFile_name();
                    logger.error("sign=" + sign + ",file_name=" + file_name);
                    logger.error("UploadLogAction realm success,code=" + code + ",msg=" + messages);
                    UploadManager mFileUploadManager = new UploadManager(SettingMoreActivity.this, AppSession.appId, Const.FileType.File, AppSession.persistenceIdKey);
                    File file = new File(realmPath);
                    logger.error("mFileUploadManager=" + mFileUploadManager + ",file=" + file);
                    // Without a signature no upload can be made, so the progress dialog is
                    // dismissed instead.
                    if (mFileUploadManager != null && file != null && !CommonUtils.isEmpty(sign)) {
                        FileUploader mFileUploader = new FileUploader(mFileUploadManager, file, sign);
                        mFileUploader.doUploadFile(null, true, "log", realmPath, file_name, progressDialog);

                    } else {
                        DialogUtils.getDialog(SettingMoreActivity.this, "文件不存在,上传失败!");
                        dismissProgress();
                    }
                }

                @Override
                public void onFailure(int code, Object... messages) {
                    logger.error("UploadLogAction realm failure,code=" + code + ",msg=" + messages);
                    // On failure the progress dialog is dismissed through runOnUiThread, since it
                    // is a UI object.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                }
            });
            action.post();

        }

    }


    /**
     * 退出登录
     */
    private void logout() {
        // Cleared first so that the disconnect that follows does not start a DFU search through
        // insoleCallback.
        otaInProgress = false;
        PreferenceHelper.remove(this, "insoleAdress");
        // The saved address is already removed; the insole is disconnected, and
        // AppSession.insoleDevice cleared, only when its status is 9.
        if (AppSession.insoleDevice != null && AppSession.insoleDevice.getStatus() == 9) {
            try {
                insoleService.disConnectInsoleDevice(AppSession.insoleDevice);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            AppSession.insoleDevice = null;
        }
        //断开心率带
        if (HeartRateBleDeviceManager.getInstance().connectedDevices != null && HeartRateBleDeviceManager.getInstance().connectedDevices.size() > 0) {
            // Only the first connected heart-rate device is disconnected; the whole list is
            // cleared only if that call does not throw.
            HeartRateBleDevice heartRateBleDevice = HeartRateBleDeviceManager.getInstance().connectedDevices.get(0);
            if (heartRateBleDevice != null) {
                try {
                    insoleService.disconnectBleHRDevice(heartRateBleDevice);
                    HeartRateBleDeviceManager.getInstance().connectedDevices.clear();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        // Login state is cleared before the splash screen starts, then ActivityStack is popped
        // until FlashActivity_V2.
        UserBizService.getInstance().clearUserLoginStatus();
        Intent intent = new Intent(SettingMoreActivity.this,
                FlashActivity_V2.class);
        startActivity(intent);
        ActivityStack.getInstanse().popUntilActivity(FlashActivity_V2.class);
    }

    /**
     * 关于我们
     */
    private void openAbout() {
        startActivity(new Intent(this, AboutPaoDongActivity_.class));
    }

    private void onVoiceModeClicked() {
        startActivity(new Intent(this, MafVoiceModeActivity_.class));
    }

    /**
     * Clears the cache and re-reads its size so the label shows the result; any exception leaves
     * the old label.
     */
    private void clearCache() {
        try {
            CacheUtil.clearAllCache(SettingMoreActivity.this);
            cacheSizeText.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加上传记录按钮
    private void uploadLocalRecords() {
        showProgress(null, getResources().getString(R.string.common_loading));
        new UploadLocalRunningTask().execute();
    }

    /**
     * 后台继续上传
     */
    public class UploadLocalRunningTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Runs on a worker thread; uploadLocalRunning returns nothing to check, so the result is
         * always true.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            return uploadRunningsInBackground(params);
        }

        @Override
        protected void onPostExecute(Boolean runningUploadSuccessFlag) {
            handleUploadResult(runningUploadSuccessFlag);
        }

        //上传所有记录
        protected Boolean uploadRunningsInBackground(Integer... params) {

            RunBizService.getInstance().uploadLocalRunning(AppSession.userRemoteId);

            return true;
        }

        //上传之后的回调
        protected void handleUploadResult(Boolean runningUploadSuccessFlag) {
            // Forwards to AsyncTask's own onPostExecute, which does nothing, so no screen change
            // follows the upload.
            super.onPostExecute(runningUploadSuccessFlag);
        }
    }


    /**
     * First link of the post-sync chain: photos are downloaded, then shoes, whatever the photo
     * result.
     */
    private void downloadRemotePhotos2() {
        PhotoBizService.getInstance().downloadRemotePhotos(new BaseServerAction.IResponse() {

            @Override
            public void onSuccess(int id, Object... data) {
                downloadUserShoes();
            }

            @Override
            public void onFailure(int errorCode, Object... message) {
                downloadUserShoes();
            }
        });
    }

    // 同步鞋型
    private void downloadUserShoes() {
        // Last link of the chain: the progress dialog is dismissed on either outcome.
        ShoeBizService.getInstance().downloadUserShoe(new BaseServerAction.IResponse() {

            @Override
            public void onSuccess(int id, Object... data) {
                dismissProgress();
            }

            @Override
            public void onFailure(int errorCode, Object... message) {
                dismissProgress();
            }
        });
    }

    /**
     * 从服务器同步过来的运动记录保存至本地
     */
    void saveRunningRecords(List<DownloadRunningAction.ReceiveData.RunningsEntity> runningItems) {
        // Stores the server's runnings locally; the SyncEvent handler calls it before deleting
        // runnings removed on the server.
        RunBizService.getInstance().setRunningRecords(runningItems, false);
    }


    /**
     * FACEBOOK授权
     */
    private void authorizeFacebook() {
        // Facebook uses value 4; here the platform is fetched without a Context, unlike the other
        // three.
        authPlatform = 4;
        showProgress(null, getString(R.string.setting_more_in_loading));
        SnsHelper.authorize(ShareSDK.getPlatform(Facebook.NAME), authListener);
    }

    /**
     * 微信授权
     */
    private void authorizeWeixin() {
        authPlatform = 1;
        showProgress(null, getString(R.string.setting_more_in_loading));
        SnsHelper.authorize(ShareSDK.getPlatform(this, Wechat.NAME), authListener);

        // 5秒后关闭进度窗口
        countdownScheduler = Executors.newSingleThreadScheduledExecutor();
        // Ticks start after one second and repeat each second; countdown is reset to 5 just after
        // scheduling, before the first tick. Ticks go 5→4 at 1 s through 1→0 at 5 s, when the
        // dialog is dismissed; later ticks go negative and never reach zero again.
        countdownScheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown == 0) {
                    dismissProgress();
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
        countdown = 5;
    }

    /**
     * 手机号
     */
    private void bindPhone() {
        // Opens the phone-binding screen; onActivityResult handles its result under
        // REQ_UPDATE_PHONEETC.
        BindByPhoneActivity_.intent(this).startForResult(REQ_UPDATE_PHONEETC);
    }

    /**
     * QQ授权
     */
    private void authorizeQq() {
        authPlatform = 0;
        showProgress(null, getString(R.string.setting_more_in_loading));
        SnsHelper.authorize(ShareSDK.getPlatform(this, QQ.NAME), authListener);
    }

    /**
     * 新浪微博授权
     */
    private void authorizeWeibo() {
        authPlatform = 3;
        showProgress(null, getString(R.string.setting_more_in_loading));
        SnsHelper.authorize(ShareSDK.getPlatform(this, SinaWeibo.NAME), authListener);
    }

    /**
     * Removes this activity through ActivityStack, the same way the back key does in onKeyDown.
     */
    private void goBack() {
        ActivityStack.getInstanse().popActivity(this);
    }

    /**
     * Receives DFU service events while registered, from onResume to onDestroy; most callbacks
     * only log, while completion, progress and error update the screen and the update state.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            logger.error("onDeviceConnecting()" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            logger.error("onDfuProcessStarting()" + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            logger.error("onEnablingDfuMode()" + deviceAddress);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            logger.error("onFirmwareValidating()" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            logger.error("onDeviceDisconnecting()" + deviceAddress);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            logger.error("onDfuCompleted()" + deviceAddress);
            // Hides the progress row and reconnects to the address captured in startInsoleUpdate.
            // It then resets otaInProgress and sets the session model and version to null and -1,
            // so startInsoleUpdate declines another update until they are set again.
            otaUpdateLayout.setVisibility(View.GONE);
            Toast.makeText(SettingMoreActivity.this, getResources().getString(R.string.home_dfu_success), Toast.LENGTH_SHORT).show();
            if (insoleDevice != null) {
                logger.error("autoConnectInsole:GlobalVar.INSOLE=" + insoleDevice);
                autoConnectInsole(insoleDevice.getAddress());
                insoleDevice = null;
            }
            otaInProgress = false;
            AppSession.insoleModel = null;
            AppSession.curInsoleVersion = -1;
            curInsoleDevice = null;
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            logger.error("onDfuAborted()" + deviceAddress);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent,
                                      float speed, float avgSpeed, int currentPart, int partsTotal) {
            logger.error("onProgressChanged()" + deviceAddress);
            // Label is the updating text followed by the percent, e.g. 42 gives that text plus
            // "42%".
            scheduleText.setText(getResources().getString(R.string.home_dfu_updating) + percent + "%");
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType,
                            String message) {
            logger.error("onError()" + deviceAddress);
            // Same reset as on completion, but without reconnecting; the library's message is
            // shown as a toast.
            otaUpdateLayout.setVisibility(View.GONE);
            Toast.makeText(SettingMoreActivity.this, message, Toast.LENGTH_SHORT).show();
            otaInProgress = false;
            AppSession.insoleModel = null;
            AppSession.curInsoleVersion = -1;
            curInsoleDevice = null;
        }
    };
    /**
     * Installed on InsoleDfuDeviceManager in initViews2 and removed in onDestroy; only
     * deviceDetected acts.
     */
    private InsoleDfuDeviceManager.InsoleDfuListener dfuManagerCallback = new InsoleDfuDeviceManager.InsoleDfuListener() {
        @Override
        public void deviceDetected(InsoleDfuDevice device) {
            // curInsoleDevice must be set before startOtaUpdate, which reads its address and name;
            // the search stops once the first detection has started the update.
            curInsoleDevice = device;
            startOtaUpdate();
            InsoleDfuDeviceManager.getInstance().stopSearch();
        }

        @Override
        public void deviceCleared() {

        }

        @Override
        public void deviceSearchStarted() {

        }

        @Override
        public void deviceSearchStoped() {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and unregistered in onDestroy. The language label is refreshed
        // here, so a change made in SettingLanguageActivity shows when the user returns.
        DfuServiceListenerHelper.registerProgressListener(this,
                dfuProgressListener);
        refreshLanguageLabel();
    }

    private void refreshLanguageLabel() {
        // Values 0 to 3 select a language label; any other value leaves the label empty.
        int language = PreferenceHelper.getInt(this, "setting_language");
        Resources resources = getResources();
        String langText = "";
        switch (language) {
            case 0:
                langText = resources.getString(R.string.setting_language_with_system);
                break;
            case 1:
                langText = resources.getString(R.string.setting_language_with_cn);
                break;
            case 2:
                langText = resources.getString(R.string.setting_language_with_cn_rtw);
                break;
            case 3:
                langText = resources.getString(R.string.setting_language_with_en);
                break;
        }
        languageText.setText(langText);
    }

    /**
     * Takes a result code from the auth flow and is run on the UI thread by the annotation. -1
     * only hides progress, 1 binds the account on the server, 4 says the WeChat client is needed,
     * and any other value shows the cancel text.
     */
    @UiThread
    public void SnsCallBack(int snsId) {
        if (snsId == -1) {
            dismissProgress();
        } else if (snsId == 1) {
            // The server bind uses the token, expiry, SNS user id and other values held in
            // AppSession plus the stored nickname; authPlatform decides which label is marked
            // afterwards.
            UserDto userDto = UserBizService.getInstance().loadUserByRemoteId(AppSession.userRemoteId, null);
            UserBizService.getInstance().snsBind(
                    this, 1, AppSession.accessToken, TimeUtils.longTimeToString(AppSession.expiresTime),
                    AppSession.snsUserId, userDto.getUserNickName(), AppSession.uuid, AppSession.loginType,true,
                    new BaseServerAction.IResponse() {
                        @Override
                        public void onSuccess(int id, Object... data) {
                            dismissProgress();
                            if (authPlatform == 0) {
                                qqBindText.setText(getResources().getString(R.string.setting_more_already_bind));
                                qqBindText.setTextColor(SettingMoreActivity.this.getResources().getColor(R.color.result_red));
                                qqBindText.setEnabled(false);
                            } else if (authPlatform == 1) {
                                weixinBindText.setText(getResources().getString(R.string.setting_more_already_bind));
                                weixinBindText.setTextColor(SettingMoreActivity.this.getResources().getColor(R.color.result_red));
                                weixinBindText.setEnabled(false);
                            } else if (authPlatform == 3) {
                                weiboBindText.setText(getResources().getString(R.string.setting_more_already_bind));
                                weiboBindText.setTextColor(SettingMoreActivity.this.getResources().getColor(R.color.result_red));
                                weiboBindText.setEnabled(false);
                            } else if (authPlatform == 4) {
                                facebookBindText.setText(getResources().getString(R.string.setting_more_already_bind));
                                facebookBindText.setTextColor(SettingMoreActivity.this.getResources().getColor(R.color.result_red));
                                facebookBindText.setEnabled(false);
                            }

                        }

                        @Override
                        public void onFailure(int code, Object... message) {
                            dismissProgress();
                            logger.error("onFailure():code=" + code + "message=" + message);
                            // Code 201 marks the label as bound, just as success does, for
                            // authPlatform 0, 1 and 3; any other code shows a network-error
                            // dialog.
                            if (code == 201) {
                                if (authPlatform == 0) {
                                    qqBindText.setText(getResources().getString(R.string.setting_more_already_bind));
                                    qqBindText.setTextColor(SettingMoreActivity.this.getResources().getColor(R.color.result_red));
                                    qqBindText.setEnabled(false);
                                } else if (authPlatform == 1) {
                                    weixinBindText.setText(getResources().getString(R.string.setting_more_already_bind));
                                    weixinBindText.setTextColor(SettingMoreActivity.this.getResources().getColor(R.color.result_red));
                                    weixinBindText.setEnabled(false);
                                } else if (authPlatform == 3) {
                                    weiboBindText.setText(getResources().getString(R.string.setting_more_already_bind));
                                    weiboBindText.setTextColor(SettingMoreActivity.this.getResources().getColor(R.color.result_red));
                                    weiboBindText.setEnabled(false);
                                }
                            } else {
                                DialogUtils.getDialog(SettingMoreActivity.this,
                                        getResources().getString(R.string.common_net_work_error)).show();
                            }

                        }
                    }
            );
        } else if (snsId == 4) {
            dismissProgress();
            DialogUtils.getDialog(this, "微信绑定需要微信客户端，请检查是否已经安装微信").show();
        } else {
            dismissProgress();
            DialogUtils.getDialog(this, getResources().getString(R.string.cancel)).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone-binding request is handled; a null Intent leaves the labels as they were.
        if (requestCode == REQ_UPDATE_PHONEETC) {
            if (data == null) {
                return;
            }
            boolean bindResult = data.getBooleanExtra("bind_result", false);
            String phone = data.getStringExtra("phone");

            // Marked bound only when bind_result is true and a non-empty phone came back;
            // otherwise both labels revert to the unbound text.
            if (bindResult && phone != null && !phone.isEmpty()) {
                phoneBindText.setText(getResources().getString(R.string.setting_more_already_bind));
                phoneBindText.setTextColor(this.getResources().getColor(R.color.result_red));
                phoneText.setText(getResources().getString(R.string.register_phone_hint) + " : " + phone);
            } else {
                phoneBindText.setText(getResources().getString(R.string.setting_more_bind));
                phoneText.setText(getResources().getString(R.string.register_phone_hint));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: drop the sync subscription, then detach and unregister the device
        // callback while the service is still bound. After unbinding, it removes the DFU progress
        // listener and the DFU search listener so neither can call into this activity.
        unsubscribeEvents();
        try {
            if (insoleCallbackRef.get() != null) {
                insoleCallbackRef.get().removeCallback();
                if (insoleService != null) {
                    insoleService.unRegisterCallBack(insoleCallbackRef
                            .get());
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        this.unbindService(insoleServiceConnection);
        DfuServiceListenerHelper.unregisterProgressListener(
                this, dfuProgressListener);
        InsoleDfuDeviceManager.getInstance().setManagerOptions(null);
        super.onDestroy();
    }


    /**
     * 处理按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down and closes the screen through ActivityStack; every other
        // key gets the default handling.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ActivityStack.getInstanse().popActivity(this);
                    result = true;
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Only modes 0 and 1 change the switch; any other returned value leaves it as laid out.
     */
    private void syncVoiceModeSwitch() {
        int mode = -1;
        mode = UserBizService.getInstance().getMafVoiceMode(null);
        switch (mode) {
            case 0:
                voiceRemindSwitch.setChecked(false);
                break;
            case 1:
                voiceRemindSwitch.setChecked(true);
                break;
        }
    }

    private void subscribeSyncEvents() {
        // Listens for SyncEvent on the app bus; onBackpressureBuffer queues events instead of
        // dropping them, and subscribeOn moves the subscription onto the io scheduler.
        subscriptions.add(EventBus.instance().toObservable(SyncEvent.class).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<SyncEvent>() {
                    @Override
                    public void call(SyncEvent syncEvent) {
                        // When a sync is needed, the local running ids are sent as the list's
                        // toString form, e.g. "[a, b]". The reply carries runnings to save and the
                        // ids of runnings deleted on the server.
                        if (syncEvent.syncRequired) {
                            // 将已经有的运动记录的ID传至服务器
                            ArrayList<String> runningIds = RunBizService.getInstance().getLocalRunningsId(null);
                            final DownloadRunningAction action = new DownloadRunningAction();
                            action.postData.setRunnings_id(runningIds.toString());
                            action.setClientResponse(new BaseServerAction.IResponse() {
                                @Override
                                public void onSuccess(int code, Object... messages) {
                                    // Saves the new runnings and deletes those removed remotely,
                                    // then continues with photos and shoes; a failure skips the
                                    // running changes but still runs the chain.
                                    dismissProgress();
                                    saveRunningRecords(action.receiveData.getRunnings());
                                    RunBizService.getInstance().deleteRunningsByRemoteId(action.receiveData.getHad_delete_runnings(), null);
                                    downloadRemotePhotos2();
                                }

                                @Override
                                public void onFailure(int errorCode, Object... message) {
                                    downloadRemotePhotos2();
                                    dismissProgress();
                                }
                            });
                            action.post();
                        } else {
                            dismissProgress();
                        }
                    }
                }));
    }

    private void unsubscribeEvents() {
        // Unsubscribing a CompositeSubscription is final: anything added to it later is
        // unsubscribed at once.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }


    /**
     * Builds a DFU request for the detected device from the bundled ota raw resource, keeping the
     * bond, with notifications off and a packet receipt every 12 packets, then starts DfuService;
     * progress comes back through dfuProgressListener.
     */
    private void startOtaUpdate() {
        logger.error("read and write ota files ");
        logger.error("curInsole.address=" + curInsoleDevice.address);
        final DfuServiceInitiator starter = new DfuServiceInitiator(curInsoleDevice.address)
                .setDeviceName(curInsoleDevice.deviceName)
                .setKeepBond(true)
                .setDisableNotification(true)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12);
        starter.setZip(R.raw.ota);
        logger.error("start  setZip!!");
        starter.start(this, DfuService.class);
        logger.error("start  this, DfuService.class!!");
    }
}
