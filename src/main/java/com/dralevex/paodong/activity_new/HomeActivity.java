/*
 * Home screen that shows the signed-in user's profile, the location and weather, and the insole's
 * walking, sitting, running and standing times for today, and opens the other screens from its
 * buttons. On creation it binds to the background service, then starts the home session and
 * registers a DeviceEventProxy that wraps serviceCallback. Insole events then update the views
 * through runOnUiThread. Weather is shown first from the last stored record; a location lookup
 * then broadcasts a city to weatherReceiver, which fetches fresh weather and shows it again.
 * AppSession.insoleDevice is shared state: showInsole writes it, and the click handler and the
 * service connection read it.
 */
package com.dralevex.paodong.activity_new;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity_gait.GaitHomeActivity;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.biz.WeatherBizService;
import com.dralevex.paodong.biz.WeatherLocator;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.entity.dto.FootDumpDataDto;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.dto.WeatherDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.view.HomeActivityData;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.ImageLoader;
import com.dralevex.paodong.utils.TimeUtils;
import com.dralevex.paodong.view.HomeInsoleView;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRecord;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * 首页：用户信息、天气、鞋垫的今日数据，以及各功能入口
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.bottomsheet)
    LinearLayout bottomSheetLayout;
    @BindView(R.id.home_tv_over_sit_time)
    TextView tvOverSitTime;
    @BindView(R.id.id_home_iv_avater)
    CircleImageView idHomeIvAvater;
    @BindView(R.id.id_home_iv_user_name)
    TextView idHomeIvUserName;
    @BindView(R.id.id_home_tv_id)
    TextView idHomeTvId;
    @BindView(R.id.id_home_tv_loc)
    TextView idHomeTvLoc;
    @BindView(R.id.id_home_home_insole_view)
    HomeInsoleView idHomeHomeInsoleView;
    @BindView(R.id.id_home_tv_walk_time)
    TextView idHomeTvWalkTime;
    @BindView(R.id.id_home_tv_sit_time)
    TextView idHomeTvSitTime;
    @BindView(R.id.id_home_tv_run_time)
    TextView idHomeTvRunTime;
    @BindView(R.id.id_home_tv_stand_time)
    TextView idHomeTvStandTime;
    @BindView(R.id.id_home_tv_insole_name)
    TextView idHomeTvInsoleName;
    @BindView(R.id.id_home_none_rl_head)
    RelativeLayout idRlHomeHead;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.id_tv_schedule)
    TextView idTvSchedule;
    @BindView(R.id.id_rl_duf_uploading)
    RelativeLayout idRlDufUploading;
    @BindView(R.id.id_home_none_tv_walk)
    TextView idHomeNoneTvWalk;
    @BindView(R.id.id_home_none_tv_sit)
    TextView idHomeNoneTvSit;
    @BindView(R.id.id_home_none_tv_run)
    TextView idHomeNoneTvRun;
    @BindView(R.id.id_home_none_tv_stand)
    TextView idHomeNoneTvStand;
    @BindView(R.id.id_home_iv_weather)
    ImageView ivChat;

    private Unbinder unbinder;
    /**
     * Filled by UserBizService.setHomeData in initData2; the user name and avatar URL are read
     * from it.
     */
    private HomeActivityData homeActivityData = new HomeActivityData();
    private float weight;   // 用户体重，计算鞋垫消耗的卡路里
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every other use checks
     * for null first, so calls made before binding do nothing.
     */
    private BackgroundService2 insoleService;

    // 后台服务转来的鞋垫事件：连接、当天数据、久坐提醒
    private DeviceEventListener serviceCallback = new DeviceEventListener() {
        @Override
        public void onInsoleConnect(final InsoleDevice device) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInsole(device);
                }
            });
        }

        @Override
        public void onInsoleReady() throws RemoteException {
            readDayData();
        }

        @Override
        public void onInsoleDisconnect(InsoleDevice device) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInsole(null);
                }
            });
        }

        @Override
        public void notifyDayData(final FootDumpDataDto data) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each time value is multiplied by 1000 before formatting, e.g. 90 becomes
                    // 90000.
                    idHomeTvWalkTime.setText(CommonUtils.formatterHourMin(data.getWalkingTime() * 1000));
                    idHomeTvSitTime.setText(CommonUtils.formatterHourMin(data.getSittingTime() * 1000));
                    idHomeTvRunTime.setText(CommonUtils.formatterHourMin(data.getRunningTime() * 1000));
                    idHomeTvStandTime.setText(CommonUtils.formatterHourMin(data.getStandingTime() * 1000));
                    // Passes weight, which stays 0 when the user has no user info.
                    idHomeHomeInsoleView.updateInsoleView(data, weight);
                }
            });
        }

        @Override
        public void notifyOfflineData(List<InsoleRecord> insoleRecords) throws RemoteException {
            // Runs on the thread that delivers the event, not on the UI thread, because it touches
            // no views.
            RunBizService.getInstance().saveOfflineRecords(insoleRecords);
        }

        @Override
        public void notifySittingLong(final long startTime, final long sittingLong) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the start time as HH:mm plus whole minutes by integer division, e.g.
                    // 3700 gives 61; the sheet stays visible until the OK button hides it.
                    tvOverSitTime.setText(TimeUtils.longTimeToString(startTime, "HH:mm") + " "
                            + sittingLong / 60 + getString(R.string.over_sit_unit_minute));
                    bottomSheetLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    };
    /**
     * The proxy is held only through this weak reference; onServiceConnected makes a new one if it
     * has been cleared before registering.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<>(new DeviceEventProxy(serviceCallback));

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the BackgroundService2 interface that all service calls go
            // through.
            insoleService = BackgroundService2.Stub.asInterface(service);
            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<>(new DeviceEventProxy(serviceCallback));
                }
                // startHome is called before the callback is registered; if either call throws,
                // the stack trace is printed and the insole check below still runs.
                insoleService.startHome(AppSession.userId, AppSession.userRemoteId, Configure.logFilePath);
                insoleService.registerCallBack(callbackRef.get());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Covers an insole that AppSession already holds as ready: it is shown and its day
            // data is requested without waiting for a connect event.
            if (AppSession.insoleDevice != null && AppSession.insoleDevice.isReady()) {
                showInsole(AppSession.insoleDevice);
                readDayData();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            insoleService = null;
        }
    };

    // 固件升级（Nordic DFU）的进度
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed,
                                      int currentPart, int partsTotal) {
            // The overlay is made visible on each progress step, so it reappears even if the
            // screen was reset.
            idRlDufUploading.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
            idTvSchedule.setText(getString(R.string.home_dfu_updating) + percent + "%");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            idRlDufUploading.setVisibility(View.GONE);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            idRlDufUploading.setVisibility(View.GONE);
        }
    };

    // WeatherLocator 定位后广播所在城市
    private BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a city extra is ignored. Otherwise the city is shown at once and
            // is replaced by city plus temperature only if the fetch succeeds.
            String city = intent.getStringExtra("city");
            if (city == null) {
                return;
            }
            idHomeTvLoc.setText(city);
            new WeatherBizService().getWeather(city, new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int resultCode, Object... arg) {
                    showWeather();
                }

                @Override
                public void onFailure(int resultCode, Object... arg) {
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        unbinder = ButterKnife.bind(this);
        // Registered before initData2 starts the location lookup, so the city broadcast can reach
        // it.
        registerReceiver(weatherReceiver, new IntentFilter("ACTION_WEATHER"));
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback sets
        // insoleService.
        bindService(new Intent(this, BackgroundService.class), serviceConnection, BIND_AUTO_CREATE);
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);
        initViews2();
        initData2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the service connects this does nothing, because insoleService is null; the first
        // request then comes from onServiceConnected.
        readDayData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying a true MSG_HOME_RF_DATA extra reloads the user, location and
        // weather.
        if (intent.getBooleanExtra("MSG_HOME_RF_DATA", false)) {
            initData2();
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down reverses onCreate. The receiver and the DFU listener are removed first. The
        // proxy drops its callback and is unregistered from the service if still connected, then
        // the service is unbound.
        unregisterReceiver(weatherReceiver);
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);
        if (callbackRef.get() != null) {
            callbackRef.get().removeCallback();
            try {
                if (insoleService != null) {
                    insoleService.unRegisterCallBack(callbackRef.get());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(serviceConnection);
        super.onDestroy();
        // Views are released last, after super.onDestroy, so nothing above finds them already
        // unbound.
        unbinder.unbind();
    }

    @Override
    protected void initViews2() {
        // Starting state: no upload overlay, no over-sit sheet, and the insole view shows no
        // insole until showInsole runs.
        idRlDufUploading.setVisibility(View.GONE);
        bottomSheetLayout.setVisibility(View.GONE);
        idHomeHomeInsoleView.setStatus(HomeInsoleView.ViewStatus.STATUS_NO_INSOLE);
    }

    @Override
    protected void initData2() {
        UserDto user = UserBizService.getInstance().loadUserByUserId(AppSession.userId, true);
        if (user != null) {
            UserBizService.getInstance().setHomeData(user, homeActivityData);
            idHomeIvUserName.setText(homeActivityData.getUserName());
            // Shows the user's remote id after an "ID: " prefix.
            idHomeTvId.setText("ID: " + user.getRemoteId());
            if (user.getUserInfo() != null) {
                weight = (float) user.getUserInfo().getWeight();
            }
            ImageLoader.displayImageByUrl(this, homeActivityData.getAvatarImgUrl(), idHomeIvAvater, R.drawable.icon_run_photo);
        }
        // The stored city is a placeholder; showWeather replaces it with city and temperature when
        // stored weather exists.
        String city = PreferenceHelper.getString(this, "city");
        if (city != null) {
            idHomeTvLoc.setText(city);
        }
        showWeather();
        // Starts the location lookup whose result arrives in weatherReceiver.
        WeatherLocator.getInstance().pullWeatherFromNetLocation();
    }

    // 鞋垫的连接状态；连接上的鞋垫即当前鞋垫（鞋垫信息、固件升级读 AppSession.insoleDevice）
    private void showInsole(InsoleDevice device) {
        if (device != null) {
            // Status 9 is the value InsoleAdapter_new treats as connected. The device then becomes
            // AppSession.insoleDevice, which the insole detail screen and the run screen read.
            device.setStatus(9);
            AppSession.insoleDevice = device;
            idHomeHomeInsoleView.setStatus(HomeInsoleView.ViewStatus.STATUS_CONNECTED);
            idHomeTvInsoleName.setText(device.getDeviceName());
        } else {
            // On disconnect the session device and insoleMode are cleared, so a tap on the insole
            // view opens the search screen instead of the detail screen.
            AppSession.insoleDevice = null;
            AppSession.insoleMode = false;
            idHomeHomeInsoleView.setStatus(HomeInsoleView.ViewStatus.STATUS_NO_INSOLE);
            idHomeTvInsoleName.setText("");
        }
    }

    // 请鞋垫报告当天的数据（走、坐、跑、站的时间和步数），并导出每小时的健康数据（后台服务保存并上传）
    private void readDayData() {
        // Both requests go to the service; results come back through notifyDayData. Nothing is
        // sent while unbound.
        if (insoleService != null) {
            try {
                insoleService.startReadDayStatusData();
                insoleService.dumpDayData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void showWeather() {
        // If no weather has been stored, the location text and the weather icon are left
        // unchanged.
        WeatherDto weather = new WeatherBizService().getLastWeatherDto(null);
        if (weather != null) {
            // Shows the city, a space, the temperature and ℃. The icon comes from
            // WeatherBizService.getWeatherIconByCode using the weather code.
            idHomeTvLoc.setText(weather.getCity() + " " + weather.getTemperature() + "℃");
            ivChat.setImageResource(WeatherBizService.getWeatherIconByCode(weather.getWeather()));
        }
    }

    @OnClick({R.id.id_home_iv_avater, R.id.id_home_home_insole_view, R.id.id_home_iv_weather, R.id.home_tv_run,
            R.id.home_tv_lab, R.id.home_tv_run_history, R.id.btnOffline, R.id.home_over_sit_ok, R.id.home_tv_health,
            R.id.home_tv_over_sit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_home_iv_avater:
                // 游客只有本地资料
                if ("-1".equals(AppSession.userId)) {
                    startActivity(new Intent(this, VisitorSetting.class));
                } else {
                    startActivity(new Intent(this, UserSettingActivity.class));
                }
                break;
            case R.id.id_home_home_insole_view:
                // The session device chooses the target: the insole detail screen when one is set,
                // the search screen otherwise.
                if (AppSession.insoleDevice != null) {
                    startActivity(new Intent(this, InsoleMessageActivity.class));
                } else {
                    startActivity(new Intent(this, SearchInsoleActivity.class));
                }
                break;
            case R.id.id_home_iv_weather:
                startActivity(new Intent(this, ConversationListActivity.class));
                break;
            case R.id.home_tv_run:
                // The extra carries AppSession.insoleDevice as it is, which is null when no insole
                // is connected.
                startActivity(new Intent(this, RunSettingActivity.class).putExtra("curInsole", AppSession.insoleDevice));
                break;
            case R.id.home_tv_lab:
                startActivity(new Intent(this, GaitHomeActivity.class));
                break;
            case R.id.home_tv_run_history:
                startActivity(new Intent(this, HistoryActivity_V2.class));
                break;
            case R.id.home_tv_health:
            case R.id.home_tv_over_sit:
                startActivity(new Intent(this, OverSitActivity.class));
                break;
            case R.id.home_over_sit_ok:
                // Hides the over-sit sheet that notifySittingLong shows.
                bottomSheetLayout.setVisibility(View.GONE);
                break;
            case R.id.btnOffline:
                // 读鞋垫离线时记下的运动
                if (insoleService != null) {
                    try {
                        insoleService.dumpOfflineData();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
