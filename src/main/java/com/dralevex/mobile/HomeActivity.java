/*
 * Runs the home screen: it shows the user's total running statistics, the weather, the avatar and
 * sex icon, and a heart-rate sensor panel, and opens the running screens. onCreate binds views and
 * listeners, registers broadcast receivers and the EventBus subscription, then either calls
 * loadHomeData at once or waits for an auto-login result that calls it. moveUp starts a Bluetooth
 * scan through ForegroundService and moveDown stops it. Scanned devices, connection results and
 * heart-rate readings return as EventBus events handled by the onEventMainThread overloads.
 * Connection state is shared through AppState fields such as bleConnected and bleRetryCount, and
 * onDestroy undoes the registrations made in onCreate.
 */
package com.dralevex.mobile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralevex.bizservices.RunBizServices;
import com.dralevex.bizservices.SyncScheduler;
import com.dralevex.bizservices.UserBizServices;
import com.dralevex.bizservices.WeatherBizServices;
import com.dralevex.bluetooth.BleDevice;
import com.dralevex.bluetooth.BleDeviceAdapter;
import com.dralevex.bluetooth.BleScanner;
import com.dralevex.bluetooth.HeartRateEvent;
import com.dralevex.callback.AutoLoginResponse;
import com.dralevex.callback.AvatarEvent;
import com.dralevex.callback.BleConnectEvent;
import com.dralevex.callback.MafSettingEvent;
import com.dralevex.callback.RegisterSuccessEvent;
import com.dralevex.callback.WeatherUpdateEvent;
import com.dralevex.widget.ToastUtil;
import com.dralevex.database.model.PhotoRecord;
import com.dralevex.database.model.RunRecord;
import com.dralevex.database.model.User;
import com.dralevex.database.model.UserModel;
import com.dralevex.database.model.WeatherRecord;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.service.ForegroundService;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.AppVersionUtil;
import com.dralevex.utils.ImageLoader;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.RunningIdPrefs;
import com.dralevex.utils.StringUtils;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Timer;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 主页面
 */
public class HomeActivity extends LoginFilterActivity {

    private final String TAG = HomeActivity.class.getName();
    /**
     * Fallback slide distance in pixels, used by moveUp and moveDown when roadImage is null and
     * the distance can't be measured.
     */
    private final int defaultOffset = 600;
    // 动画和向导提示
    AnimationDrawable roadAnimation;
    ImageView roadImage;
    private RelativeLayout moveDownLayout;
    RelativeLayout firstLoginTips;
    private ImageView arrowUpImage;
    AnimationDrawable arrowAnimation;
    private Handler handler;
    // 用户数据
    private UserModel currentUser;
    // 跳转按钮
    RelativeLayout homeLayout;
    private RelativeLayout runLayout;
    RelativeLayout imagesLayout;
    private RelativeLayout photoLayout;
    private RelativeLayout reportLayout;
    private RelativeLayout historyLayout;

    private RelativeLayout weatherLayout;
    private ImageView weatherIcon;
    private LinearLayout weatherMidLayout;
    private TextView temperatureText;
    private TextView pmText;
    private TextView windScaleText;

    private ImageView heartIcon;
    TextView mafConnectText;
    RelativeLayout mafConnectLayout;
    ImageView arrowUpIcon;
    private ProgressBar progressBar;


    private CircleImageView avatarImage;
    private ImageView sexImage;

    private TextView totalKmText; // 总累计里程
    private TextView totalKmDecimalText; // 总累计里程
    private TextView timesText; // 总次数
    private TextView speedText; // 平均配速
    private TextView photoText; // 总图片

    private TextView heartValueText; //心率值
    private TextView deviceNameText; // 设备名称

    RelativeLayout mafLayout; // 传感器layout
    private RelativeLayout totalDistanceLayout;
    RelativeLayout deviceSelectedLayout;

    private FancyButton deviceOptButton; // 连接按钮
    // 启动时传入的标记
    String startFrom;
    // 蓝牙连接相关
    private ListView deviceListView;
    // 已扫描到的设备列表
    ArrayList<BleDevice> bleDeviceList;
    // 扫描到的设备适配器
    BleDeviceAdapter deviceAdapter;
    // 已选择的蓝牙设备
    BleDevice selectedDevice;
    /**
     * Set true in onStart and false in openRunning and onDestroy; the BleConnectEvent handler
     * ignores events while it is false.
     */
    private boolean isActive = true;
    // 用来标记是不是第一次处理心率返回的事件
    private boolean firstHeartRateHandled = true;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; a second press
     * within 2000 ms of it exits the app.
     */
    private long lastBackPressTime = 0;
    private GestureDetector gestureDetector;
    /**
     * Daemon timer created in onCreate that drives the hourly weather refresh; cancelled and
     * cleared in onDestroy.
     */
    private Timer refreshTimer;
    private BleActionReceiver bleActionReceiver;
    // 是否需要更新数据
    private boolean needsRefresh = false;

    // 蓝牙设备扫描框的位移距离
    int moveOffset = 0;
    // 是否支持蓝牙设备
    boolean bleSupported = false;
    // 是否在扫描蓝牙设备
    boolean isSearching = false;
    boolean isLoaded = false;
    boolean isReady = true;
    boolean isAnimating = false;

    private WeatherActionReceiver weatherActionReceiver;
    private String weatherInfo;
    private ScreenReceiver screenReceiver;
    private Bitmap weatherBitmap;
    private Bitmap avatarBitmap;
    private Bitmap sexBitmap;

    /**
     * Both buttons are handled by listener objects that receive this activity, so the dialog
     * itself holds no GPS logic.
     */
    final void showGpsDialog() {
        new AlertDialog.Builder(this).setTitle("系统提示").
                setMessage("GPS未打开，请打开GPS并使用高精度模式进行定位！").
                setPositiveButton("确定", new GpsDialogOkListener(this)).
                setNegativeButton("返回", new GpsDialogCancelListener(this)).show();
    }

    private void moveUp(View v) {
        // Writing 144 here and clearing isFirstlogin means later launches skip the arrow hint and
        // onCreate's restoreMargin applies 144 as the panel's top margin.
        PrefsUtils.putInt(HomeActivity.this, "MoveDownOffset", 144);
        PrefsUtils.putBoolean(HomeActivity.this, "isFirstlogin", false);
        firstLoginTips.setVisibility(View.GONE);
        heartValueText.setVisibility(View.GONE);
        heartIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // startBleSearch checks the same flag; checking here as well avoids a second start request
        // to the service while a scan is running.
        if (!isSearching) {
            startBleSearch();
        }

        // The distance is measured once and cached, so moveDown slides back by exactly the amount
        // moveUp used; for example, a road image top at y=700 with a 50 px status bar gives
        // moveOffset 650.
        if (moveOffset == 0) {
            if (roadImage != null) {
                int[] local = new int[2];
                roadImage.getLocationOnScreen(local);
                // 取状态栏高度
                moveOffset = local[1] - AppVersionUtil.getStatusBarHeight(HomeActivity.this); // 减去状态栏高度
            } else {
                moveOffset = defaultOffset; // 默认位移距离
            }
        }
        AnimationSet animationSet = new AnimationSet(true);
        // Slides from the current position up by moveOffset over 300 ms; setFillAfter keeps the
        // view at its end position after the animation finishes.
        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, -moveOffset);// 上移动画
        animationSet.addAnimation(slide);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new MoveUpAnimationListener(HomeActivity.this));
        v.startAnimation(animationSet);
    }

    // 处理心跳相关信息
    private void handleBleDevice(BleDevice bleDevice) {
        // Starts a connection to the given device: any current connection is dropped first, then
        // the device becomes selectedDevice and ForegroundService is asked to connect to its
        // address. It is called for each BleDevice event and again from the failure branch of the
        // BleConnectEvent handler.
        if (bleDevice != null) {
            if (AppState.bleConnected) {
                heartValueText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                heartIcon.setVisibility(View.GONE);
                // disconnectDevice clears selectedDevice and hides deviceSelectedLayout, so it has
                // to run before the new device is assigned and the layout is shown again below.
                disconnectDevice();
            }
            // A device without an address is ignored: nothing is selected and no connect request
            // is sent.
            if (!StringUtils.isEmpty(bleDevice.getAddress())) {
                progressBar.setVisibility(View.VISIBLE);
                heartValueText.setVisibility(View.GONE);
                heartIcon.setVisibility(View.GONE);
                Log.e("Home", "connecting");
                selectedDevice = bleDevice;
                // 已选择布局
                deviceNameText.setText(selectedDevice.getName());
                deviceOptButton.setText("连接中");
                // The retry counter is reset for every connect request made through this method.
                AppState.bleRetryCount = 0;
                deviceOptButton.setOnClickListener(new ConnectingClickListener(HomeActivity.this));
                deviceSelectedLayout.setVisibility(View.VISIBLE);
                Intent i = new Intent(HomeActivity.this, ForegroundService.class);
                i.putExtra("connectBle", true);
                i.putExtra("bleAddress", selectedDevice.getAddress());
                // The service receives the connect flag plus the address; the result comes back as
                // a BleConnectEvent.
                startService(i);
            }
        }
    }

    /**
     * 显示天气
     */
    private void showWeather(WeatherRecord weather) {
        // The weather views are looked up on the first call and cached in fields, so later calls
        // only update their contents.
        if (weatherLayout == null) {
            weatherLayout = (RelativeLayout) findViewById(R.id.id_top_weather);
            weatherMidLayout = (LinearLayout) weatherLayout.findViewById(R.id.id_weather_mid);
            weatherIcon = (ImageView) weatherLayout.findViewById(R.id.id_weather_icon);
            temperatureText = (TextView) weatherLayout.findViewById(R.id.id_weather_temperature);
            pmText = (TextView) weatherLayout.findViewById(R.id.id_weather_pm);
            windScaleText = (TextView) weatherLayout.findViewById(R.id.id_weather_wind_scale);
        }
        // The temperature is shown with a degree sign appended, for example 23 becomes "23°".
        temperatureText.setText(weather.getTemperature() + "°");
        weatherBitmap = loadBitmap(this, WeatherBizServices.getInstance().getWeatherIcon(weather.getWeather()));
        weatherIcon.setImageBitmap(weatherBitmap);
        // The PM2.5 row is made visible only for a non-empty value other than "-1"; otherwise it
        // keeps whatever visibility it already had.
        if (!StringUtils.isEmpty(weather.getPm25()) && !weather.getPm25().equals("-1")) {
            pmText.setText(weather.getPm25());
            weatherMidLayout.setVisibility(View.VISIBLE);
        }
        windScaleText.setText(WeatherBizServices.getInstance().getWindScaleText(weather.getWindScale()));
        weatherLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 判断定位服务是否已经开启
     */
    public static final boolean isLocationEnabled(final Context context) {
        // Returns true when either the GPS provider or the network provider is enabled, so
        // network-only location counts as enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context
                .LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager
                .NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

    /**
     * 顶部统计
     */
    private void loadTopBar() {
        // Does nothing without a current user. Otherwise it sums distance and time over all run
        // records, derives the average pace, fills the total-distance, run-count, pace and
        // photo-count views, and binds the sensor-panel views used by the Bluetooth handlers.
        if (DralevexApplication.getCurrentUser() != null) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<RunRecord> runRecords = RunBizServices.getInstance().findRunRecords(realm);
            double totalDistance = 0; // 总里程
            long totalTime = 0; // 总时间
            for (int i = 0; i < runRecords.size(); i++) {
                // 首先累计里程和时间
                totalDistance += runRecords.get(i).getDistance();
                totalTime += runRecords.get(i).getTotalTime();
            }
            // Pace is total time scaled by 1000 over total distance; for example, a total distance
            // of 5000 and a total time of 1500 give 1500 * 1000 / 5000 = 300, which formatPace
            // turns into display text.
            long avgPace = (long) (totalTime * 1000 / totalDistance); // 平均配速
            // Distance is divided by 1000 for display in kilometres, matching the totalKmText
            // field name.
            double totalDistanceForDisplay = totalDistance / 1000;
            totalKmText = (TextView) findViewById(R.id.id_tv_topbar_total_distance_a);
            totalKmDecimalText = (TextView) findViewById(R.id.id_tv_topbar_total_distance_b);
            // 判断里程
            String text = String.valueOf(totalDistanceForDisplay);
            // The number's text is split at the decimal point so the integer and decimal parts go
            // to two separate views; 12.3456 gives "12" and "3456".
            String[] splits = text.split("\\.");
            // Totals below 0.1 are shown as "0" and ".0" whatever their text form.
            if (totalDistanceForDisplay < 0.1) {
                totalKmText.setText("0");
                totalKmDecimalText.setText(".0");
            } else {
                if (splits.length == 1) {
                    totalKmText.setText(text);
                    totalKmDecimalText.setText(".0");
                } else if (splits.length == 0) {
                    totalKmText.setText("0");
                    totalKmDecimalText.setText(".0");
                } else {
                    totalKmText.setText(splits[0]);
                    // Only the first decimal digit is kept, with no rounding: 12.39 is shown as
                    // "12" and ".3".
                    totalKmDecimalText.setText("." + splits[1].substring(0, 1));
                }
            }
            timesText = (TextView) findViewById(R.id.id_times_val);
            speedText = (TextView) findViewById(R.id.id_speed_val);
            photoText = (TextView) findViewById(R.id.id_photo_val);
            timesText.setText(String.valueOf(runRecords.size()));
            speedText.setText(RunBizServices.getInstance().formatPace(avgPace));
            photoText.setText(String.valueOf(countPhotos()));
            // The sensor-panel views are bound here, so they are assigned only after a current
            // user exists and this method has run.
            deviceSelectedLayout = (RelativeLayout) findViewById(R.id.id_relayout_device_selected);
            deviceNameText = (TextView) findViewById(R.id.id_maf_device_name);
            deviceOptButton = (FancyButton) findViewById(R.id.id_maf_device_opt);
            heartValueText = (TextView) findViewById(R.id.id_tv_heart_value);
            heartIcon = (ImageView) findViewById(R.id.id_iv_heart_icon);
            historyLayout = (RelativeLayout) findViewById(R.id.id_relayout_history);
            historyLayout.setOnClickListener(new HistoryClickListener(HomeActivity.this));
            // The Realm instance is closed once the results have been read; a failure to close is
            // only printed.
            try {
                realm.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reverses moveUp: it restores the heart display, stops any running scan and slides the panel
     * down by the cached moveOffset.
     */
    final void moveDown(View v) {
        Log.e(TAG, "MOVE DOWN");
        progressBar.setVisibility(View.GONE);
        // The icon is shown when there is no reading yet or no connection; the numeric value is
        // shown only when both hold.
        if (heartValueText.getText().equals("") || !AppState.bleConnected) {
            heartIcon.setVisibility(View.VISIBLE);
        } else {
            heartValueText.setVisibility(View.VISIBLE);
            heartIcon.setVisibility(View.GONE);
        }
        if (isSearching) {
            stopBleSearch();
        }
        if (moveOffset == 0) {
            if (roadImage != null) {
                int[] local = new int[2];
                roadImage.getLocationOnScreen(local);
                // 取状态栏高度
                moveOffset = local[1] - AppVersionUtil.getStatusBarHeight(HomeActivity.this); // 减去状态栏高度
            } else {
                moveOffset = defaultOffset; // 默认位移距离
            }
        }

        // Same 300 ms animation as moveUp, moving down by the same distance so the two slides
        // cancel out.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, moveOffset);// 下移动画
        animationSet.addAnimation(slide);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator()); // 加速
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new MoveDownAnimationListener(HomeActivity.this));
        v.startAnimation(animationSet);
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        // Shows the weather, computes the heart-rate limits, shows the avatar and sex icon, and
        // fills the top bar. When Bluetooth is supported it also restores the last sensor and
        // starts scanning. It runs from onCreate, after an auto-login response and after a
        // MafSettingEvent.
        String weatherStr = PrefsUtils.getString(DralevexApplication.getContext(), "weather");
        Log.d("weather", "weather in int" + weatherStr);
        // The cached weather is drawn when it parses; otherwise a fresh request goes out, and its
        // result is handled by the weather receiver or event.
        WeatherRecord weatherRecord = WeatherBizServices.getInstance().parseWeather(weatherStr);
        if (weatherRecord != null) {
            showWeather(weatherRecord);
        } else {
            WeatherBizServices.getInstance().requestWeather(HomeActivity.this);
        }
        /**
         * 设置心率区间
         */
        currentUser = DralevexApplication.getCurrentUser();
        // Because this flag is set just above, the adjustment block that follows runs every time
        // this method runs.
        AppState.heartRateNeedsCalc = true;
        if (!StringUtils.isEmpty(currentUser.getBirthday())) {
            // With a birthday, the maximum comes from calcAge applied to the parsed birth year;
            // without one it is fixed at 155.
            AppState.maxHeartRate = StringUtils.calcAge(StringUtils.parseYear(currentUser.getBirthday()));
        } else {
            AppState.maxHeartRate = 155;
        }

        if (AppState.heartRateNeedsCalc) {
            // A stored maximum from preferences replaces the computed value. Otherwise
            // heartRateBoost adds 5, or else the two reduce flags apply independently and together
            // subtract 15; for example, 155 with both reduce flags becomes 140.
            if (AppState.useStoredMaxHeart) {
                AppState.maxHeartRate = PrefsUtils.getInt(HomeActivity.this, AppConfig.KEY_MAX_HEART_RATE);
            } else {
                if (AppState.heartRateBoost) {
                    AppState.maxHeartRate = AppState.maxHeartRate + 5;
                } else {
                    if (AppState.heartRateReduceLarge) {
                        AppState.maxHeartRate = AppState.maxHeartRate - 10;
                    }
                    if (AppState.heartRateReduceSmall) {
                        AppState.maxHeartRate = AppState.maxHeartRate - 5;
                    }
                }
            }
        }
        // Zones are computed from the final maxHeartRate, so every adjustment above must happen
        // before this call.
        AppState.calcHeartRateZones();

        avatarImage = (CircleImageView) findViewById(R.id.id_avatar_circle);
        avatarImage.setOnClickListener(new AvatarClickListener(HomeActivity.this));
        // A downloaded avatar file is read from the avatar directory; until then the remote URL is
        // handed to ImageLoader when one exists.
        if (AppState.avatarReady) {
            avatarBitmap = loadBitmap(this, AppState.getAvatarDir() + "avatar.jpg");
            avatarImage.setImageBitmap(avatarBitmap);
        } else {
            if (!StringUtils.isEmpty(currentUser.getAvatarUrl())) {
                ImageLoader.display(HomeActivity.this, DralevexApplication.getCurrentUser().getAvatarUrl());
            }
        }
        sexImage = (ImageView) findViewById(R.id.id_iv_topbar_sex);
        // Sex code 1 shows the male icon and 2 the female icon; any other value leaves the image
        // unchanged.
        if (sexImage != null && currentUser != null && currentUser.getSex() == 1) {
            sexBitmap = loadBitmap(this, R.drawable.ico_man);
            sexImage.setImageBitmap(sexBitmap);
        } else if (sexImage != null && currentUser != null && currentUser.getSex() == 2) {
            sexBitmap = loadBitmap(this, R.drawable.ico_woman);
            sexImage.setImageBitmap(sexBitmap);
        }
        totalDistanceLayout = (RelativeLayout) findViewById(R.id.id_relayout_total_dis);
        totalDistanceLayout.setOnClickListener(new TotalDistanceClickListener(HomeActivity.this));

        loadTopBar();
        // checkUpdate runs the update check at most once per process, however often this method
        // runs.
        checkUpdate();

        // The last connected sensor is saved by the BleConnectEvent handler as "address@name"; for
        // example, "AA:BB@HRM" splits into address "AA:BB" and name "HRM".
        if (bleSupported) {
            // 保存格式为 "地址@名称"
            String machineId = PrefsUtils.getString(this, "sensor_hr_address");
            if (!StringUtils.isEmpty(machineId)) {
                String[] infos = machineId.split("@");
                // Restores the device only when both parts exist and the address is non-empty; the
                // constructor gets the name first, then the address, then 2.
                if (infos.length > 1 && !StringUtils.isEmpty(infos[0])) {
                    this.selectedDevice = new BleDevice(infos[1], infos[0], 2);
                }
            }
            deviceListView = (ListView) findViewById(R.id.id_lv_device_list);
            // A new list and adapter are created on each run of this method; startBleSearch relies
            // on deviceAdapter existing.
            bleDeviceList = new ArrayList<>();
            deviceAdapter = new BleDeviceAdapter(HomeActivity.this, bleDeviceList);
            deviceListView.setAdapter(deviceAdapter);
            startBleSearch();
            Timer timer = new Timer();
            // BleConnectTimeoutTask runs once, 120 seconds (120 * 1000 ms) after scanning starts.
            timer.schedule(new BleConnectTimeoutTask(HomeActivity.this), 120 * 1000);
        }
    }

    // 开启箭头动画
    private void startArrowAnimation() {
        // The arrow image's background must be an AnimationDrawable for the cast to succeed.
        if (arrowUpImage != null) {
            arrowAnimation = (AnimationDrawable) arrowUpImage.getBackground();
            arrowAnimation.start();
        }
    }

    // 扫描附近蓝牙设备
    private void startBleSearch() {
        // Guarded by isSearching so repeat calls while scanning do nothing. It clears the device
        // list and adapter before asking ForegroundService to scan, so each scan starts from an
        // empty list.
        if (!isSearching) {
            isSearching = true;
            if (bleDeviceList != null) {
                bleDeviceList.clear();
                bleDeviceList = null;
            }
            bleDeviceList = new ArrayList<>();
            deviceAdapter.clearDevices();
            Intent s = new Intent(HomeActivity.this, ForegroundService.class);
            s.putExtra("startSearchBleDevice", "1");
            startService(s);
        }
    }

    // 停止扫描设备
    final void stopBleSearch() {
        // Unlike startBleSearch it is not guarded: it always clears the flag and sends the stop
        // request.
        isSearching = false;
        Intent s = new Intent(HomeActivity.this, ForegroundService.class);
        s.putExtra("stopSearchBleDevice", "1");
        startService(s);
    }

    /**
     * Does nothing without a selected device. Otherwise it puts the device back into the scan list
     * if it is missing, clears the shared connection state, tells the service to drop every sensor
     * and resets the heart display.
     */
    final void disconnectDevice() {
        Log.e("Home", "disconnectDevice");
        if (this.selectedDevice != null) {
            // 设备不在列表中时重新加入列表
            boolean added = false;
            // Devices are matched by address, so a device whose address is already listed is not
            // added a second time.
            for (int i = 0; i < deviceAdapter.getCount(); i++) {
                if (this.selectedDevice.getAddress().equals(deviceAdapter.getDevice(i).getAddress())) {
                    added = true;
                    break;
                }
            }
            if (!added) {
                deviceAdapter.addDevice(selectedDevice);
            }
            // Clearing bleConnected here makes openRunning choose the plain running screen and
            // makes moveDown show the icon.
            AppState.bleConnected = false;
            deviceSelectedLayout.setVisibility(View.GONE);
            AppState.bleRetryCount = 0;
            this.selectedDevice = null;
            // 通知服务断开心率带
            Intent s = new Intent(HomeActivity.this, ForegroundService.class);
            s.putExtra("disconnectAllBle", "1");
            startService(s);
            heartValueText.setVisibility(View.GONE);
            heartIcon.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the stored MoveDownOffset as the top margin of the sliding panel; onCreate calls it
     * on every launch after the first.
     */
    final void restoreMargin() {
        int offset = PrefsUtils.getInt(HomeActivity.this, "MoveDownOffset");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moveDownLayout.getLayoutParams();
        params.setMargins(0, offset, 0, 0);
        moveDownLayout.setLayoutParams(params);
    }

    /**
     * A connected sensor selects RunningMafActivity, otherwise RunningActivity. isActive is then
     * cleared so connection events arriving while away are ignored.
     */
    final void openRunning() {
        if (AppState.bleConnected) {
            startActivity(new Intent(HomeActivity.this, RunningMafActivity.class));
        } else {
            startActivity(new Intent(HomeActivity.this, RunningActivity.class));
        }
        isActive = false;
    }

    /**
     * AppState.updateChecked keeps this to one check per process; delta updates are turned off
     * before the request.
     */
    private void checkUpdate() {
        if (!AppState.updateChecked) {
            UmengUpdateAgent.setDeltaUpdate(false);
            UmengUpdateAgent.update(HomeActivity.this);
            AppState.updateChecked = true;
        }
    }

    private int countPhotos() {
        Realm realm = Realm.getDefaultInstance();
        // Counts photo records belonging to the user stored under "remoteUserId" whose valid field
        // is "1".
        RealmResults<PhotoRecord> photos = realm.where(PhotoRecord.class).equalTo("userId", PrefsUtils.getString(getApplicationContext(), "remoteUserId")).equalTo("valid", "1").findAll();
        realm.close();
        return photos.size();
    }

    /**
     * Opens the location settings screen and falls back to the general settings screen when no
     * activity handles it; a second failure is swallowed.
     */
    final void openLocationSettings() {
        Intent s = new Intent();
        s.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        s.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(s);
        } catch (ActivityNotFoundException ex) {
            s.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(s);
            } catch (Exception e) {
                // DO NOTHING
            }
        }
    }

    /**
     * Binds views and listeners, runs the first-login sync and hint, registers receivers and
     * EventBus, loads data or starts auto-login, schedules the weather refresh, and finally either
     * resumes an active run or starts the service in home mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "Create Now");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        handler = new Handler();
        firstLoginTips = (RelativeLayout) findViewById(R.id.id_relayout_fistlogin_tips);
        arrowUpImage = (ImageView) findViewById(R.id.id_iv_arrowup);
        bleSupported = AppVersionUtil.isBleSupported(HomeActivity.this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        homeLayout = (RelativeLayout) findViewById(R.id.id_relayout_home);
        runLayout = (RelativeLayout) findViewById(R.id.id_relayout_run);
        imagesLayout = (RelativeLayout) findViewById(R.id.id_relayout_imgs);
        moveDownLayout = (RelativeLayout) findViewById(R.id.id_relayout_movedown);
        mafConnectLayout = (RelativeLayout) findViewById(R.id.id_relayout_maf_connect);
        mafConnectText = (TextView) findViewById(R.id.id_tv_maf_connect);
        arrowUpIcon = (ImageView) findViewById(R.id.id_arrow_up);
        photoLayout = (RelativeLayout) findViewById(R.id.id_relayout_photo);
        // Runs once after login: the flag is cleared right away, and the loading dialog is
        // cancelled later by the event handlers that check loadingDialog.
        if (PrefsUtils.getBoolean(DralevexApplication.getContext(), "userFirstLogin", true)) {
            Log.d("onEvent", "first");
            showLoadingDialog(null, "同步中，请稍后...");
            RunBizServices.getInstance().syncRunRecords(this);
            SyncScheduler.getInstance(DralevexApplication.getContext()).startSync(0, 1000, false);
            PrefsUtils.putBoolean(DralevexApplication.getContext(), "userFirstLogin", false);
        }
        // Only the first launch shows the arrow hint; later launches hide the tips and restore the
        // panel's saved margin.
        if (PrefsUtils.getBoolean(HomeActivity.this, "isFirstlogin", true)) {
            startArrowAnimation();
            PrefsUtils.putBoolean(HomeActivity.this, "isFirstlogin", false);
        } else {
            firstLoginTips.setVisibility(View.GONE);
            restoreMargin();
        }

        photoLayout.setOnClickListener(new PhotoClickListener(HomeActivity.this));
        reportLayout = (RelativeLayout) findViewById(R.id.id_relayout_report);
        reportLayout.setOnClickListener(new ReportClickListener(HomeActivity.this));
        firstLoginTips.setOnClickListener(new FirstLoginTipsClickListener(HomeActivity.this));

        runLayout.setOnClickListener(new RunClickListener(HomeActivity.this));

        // The detector exists only when Bluetooth is supported, and onTouchEvent checks the same
        // flag before using it.
        if (bleSupported) {
            gestureDetector = new GestureDetector(this, new GestureListener(HomeActivity.this));
        }
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Receives screen-off and user-present broadcasts; onDestroy unregisters it.
        registerReceiver(screenReceiver, filter);
        roadImage = (ImageView) findViewById(R.id.id_imageview_road);
        roadImage.setBackgroundResource(R.drawable.anim_road);
        roadAnimation = (AnimationDrawable) roadImage.getBackground();
        roadAnimation = (AnimationDrawable) roadImage.getBackground();
        // The road animation start is queued on roadImage's message queue, so it runs after
        // onCreate returns.
        roadImage.post(new RoadAnimationRunnable(HomeActivity.this));
        mafLayout = (RelativeLayout) findViewById(R.id.id_relayout_maf);
        mafLayout.setOnClickListener(new MafClickListener(HomeActivity.this));
        // Registration happens before loadHomeData and AutoLoginThread start, so their resulting
        // events reach the onEventMainThread handlers.
        EventBus.getDefault().register(this);
        startFrom = getIntent().getStringExtra(AppConfig.EXTRA_START_FROM);

        // Without a start flag the home data loads at once; with one, AutoLoginThread runs and the
        // AutoLoginResponse handler calls loadHomeData.
        if (startFrom == null) {
            loadHomeData();
        } else {  // 带启动标记时先联网获取用户信息
            new AutoLoginThread(HomeActivity.this).start();
        }
        if (DralevexApplication.getCurrentUser() == null) {
        }
        refreshTimer = new Timer(true);
        // Runs WeatherRefreshTask immediately and then every hour (3600 * 1000 ms).
        refreshTimer.schedule(new WeatherRefreshTask(HomeActivity.this), 0, 3600 * 1000);
        bleActionReceiver = new BleActionReceiver(HomeActivity.this);
        IntentFilter bleFilter = new IntentFilter();
        // Custom broadcast actions; both receivers are unregistered in onDestroy.
        bleFilter.addAction("ACTION_HOME_BLE");
        registerReceiver(bleActionReceiver, bleFilter);
        weatherActionReceiver = new WeatherActionReceiver(HomeActivity.this);
        IntentFilter weatherFilter = new IntentFilter();
        weatherFilter.addAction("ACTION_WEATHER");
        registerReceiver(weatherActionReceiver, weatherFilter);
        /**
         * 首先判断是否在运动中
         */
        String runningId = PrefsUtils.getString(DralevexApplication.getContext(), "runningId");
        String inServerId = RunningIdPrefs.getString(DralevexApplication.getContext(), "runningId");
        Log.e(TAG, "this runningId in Service is = " + inServerId);
        Log.e(TAG, "this running id is =" + runningId);
        // A run is treated as in progress only when both stores hold a runningId. Otherwise the
        // activity's copy is removed and the service is started in home mode; if both are present,
        // the running screen opens directly.
        if (runningId == null || inServerId == null) {
            PrefsUtils.remove(DralevexApplication.getContext(), "runningId");
            Intent i = new Intent(HomeActivity.this, ForegroundService.class);
            if (DralevexApplication.getCurrentUser() != null) {
                i.putExtra("userId", DralevexApplication.getCurrentUser().getUserId());
            }
            i.putExtra("weather", weatherInfo);
            i.putExtra("startHome", "1");
            // Intent extras are keyed, so this userId from preferences replaces the one put from
            // the current user above.
            i.putExtra("userId", PrefsUtils.getString(this, "userId"));
            startService(i);
        } else {
            openRunning();
        }
    }

    /**
     * Detaches and recycles the bitmaps it loaded, then undoes onCreate's registrations: EventBus,
     * the refresh timer and the three receivers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each image view is cleared before its bitmap is recycled, so the view no longer holds
        // the recycled bitmap.
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            avatarImage.setImageBitmap(null);
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        if (sexBitmap != null && !sexBitmap.isRecycled()) {
            sexImage.setImageBitmap(null);
            sexBitmap.recycle();
            sexBitmap = null;
        }
        recycleBitmap(weatherBitmap);
        System.gc();
        isActive = false;
        EventBus.getDefault().unregister(this);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        unregisterReceiver(bleActionReceiver);
        unregisterReceiver(screenReceiver);
        unregisterReceiver(weatherActionReceiver);
    }

    /**
     * 蓝牙扫描到的设备处理
     */
    public void onEventMainThread(BleDevice device) {
        // Each BleDevice event goes straight to handleBleDevice, which starts connecting to the
        // device when it has an address.
        Log.e(TAG, "onEventMainThread(BleDevice bleDevice)");
        handleBleDevice(device);
    }

    /**
     * 连接成功后，获取心率
     */
    public void onEventMainThread(HeartRateEvent event) {
        // The first reading with a selected device switches the panel to its connected look.
        // firstHeartRateHandled is only ever set false, so this happens once per activity
        // instance, while every reading updates the number.
        if (firstHeartRateHandled && selectedDevice != null) {
            heartValueText.setVisibility(View.VISIBLE);
            heartIcon.setVisibility(View.GONE);
            deviceSelectedLayout.setVisibility(View.VISIBLE);
            deviceNameText.setText(selectedDevice.getName());
            deviceOptButton.setText("断开");
            deviceOptButton.setOnClickListener(new DisconnectClickListener(HomeActivity.this));
            firstHeartRateHandled = false;
        }
        heartValueText.setText(String.valueOf(event.getHeartRate()));
    }

    /**
     * 自动登录请求结果
     */
    public void onEventMainThread(AutoLoginResponse resp) {
        // Cancels the loading dialog and acts on the result code. Code 11 loads the stored user
        // and the home data, returning early if no user is stored. Code -22 also loads the stored
        // user and the home data. Any other code opens LoginActivity with autoLoginFailed and
        // removes this activity from the stack.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        Realm realm = Realm.getDefaultInstance();
        if (resp.code == 11) {
            User user = UserBizServices.findUser(realm, PrefsUtils.getString(HomeActivity.this, "userId"));
            if (user == null) {
                return;
            }
            AppState.loadUser(HomeActivity.this, user); // 加载用户到内存里
            loadHomeData();
        } else if (resp.code == -22) {
            AppState.loadUser(HomeActivity.this, UserBizServices.findUser(realm, PrefsUtils.getString(HomeActivity.this, "userId")));
            loadHomeData(); // 配置页面
        } else {
            Intent i = new Intent(HomeActivity.this, LoginActivity.class);
            i.putExtra("autoLoginFailed", true);
            startActivity(i);
            ActivityStack.getInstance().popActivity(HomeActivity.this);
        }
        try {
            realm.close();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * 下载头像完成
     */
    public void onEventMainThread(AvatarEvent event) {
        // Handled only while avatarReady is false. Both status 1 and status -1 mark the avatar
        // ready and show the file in the avatar directory; later events are ignored.
        if (!AppState.avatarReady) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            if (event.status == 1) {
                AppState.avatarReady = true;
                if (avatarImage != null) {
                    avatarBitmap = loadBitmap(this, AppState.getAvatarDir() + "avatar.jpg");
                    avatarImage.setImageBitmap(avatarBitmap); // 显示头像
                }
            }
            if (event.status == -1) {
                AppState.avatarReady = true;
                //此处为头像没有下载成功
                avatarBitmap = loadBitmap(this, AppState.getAvatarDir() + "avatar.jpg");
                avatarImage.setImageBitmap(avatarBitmap); // 显示头像
            }
        }
    }

    /**
     * Ignored without a selected device or while inactive (1 success, -1 failure, 3 timeout).
     */
    public void onEventMainThread(BleConnectEvent event) {
        if (this.selectedDevice != null && isActive) { // 1 成功, -1 失败, 3 超时
            if (event.status == 1) {
                Log.e("Home", "connect success");
                // Saved as "address@name", the format loadHomeData splits to restore the sensor on
                // the next load.
                PrefsUtils.putString(this, "sensor_hr_address",
                        this.selectedDevice.getAddress() + "@" + this.selectedDevice.getName());
                AppState.bleConnected = true;
                deviceOptButton.setText("断开");
                deviceOptButton.setClickable(true);
                deviceOptButton.setOnClickListener(new ConnectSuccessClickListener(HomeActivity.this)); // 断开
                progressBar.setVisibility(View.GONE);
                heartIcon.setVisibility(View.GONE);
                heartValueText.setVisibility(View.VISIBLE);
                AppState.bleRetryCount = 0;
            } else if (event.status == -1) {
                AppState.bleConnected = false;
                // While bleRetryCount is below 5, the same device goes back to handleBleDevice and
                // the counter is incremented; otherwise the button switches to a manual connect.
                if (AppState.bleRetryCount < 5) {
                    handleBleDevice(selectedDevice);
                    AppState.bleRetryCount++;
                } else {
                    ToastUtil.showToast(HomeActivity.this, "连接失败，请重试！");
                    deviceOptButton.setText("连接");
                    deviceOptButton.setClickable(true);
                    deviceOptButton.setOnClickListener(new ConnectFailedClickListener(HomeActivity.this));
                }
            } else if (event.status == 3) {
                // A timeout drops the device through disconnectDevice, which also returns it to
                // the scan list.
                ToastUtil.showToast(HomeActivity.this, "连接设备超时").show();
                disconnectDevice();
            }
        }
    }

    /**
     * The flag is set and checked in the same call, so every event cancels the loading dialog and
     * reloads the home data.
     */
    public void onEventMainThread(MafSettingEvent event) {
        needsRefresh = true;
        Log.d("onEvent", "onEvent");
        if (needsRefresh) {
            Log.d("onEvent", "" + needsRefresh);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadHomeData();
            needsRefresh = false;
        }
    }

    /**
     * 天气更新事件
     */
    public void onEventMainThread(WeatherUpdateEvent event) {
        // Re-parses the cached weather from preferences and redraws only when parsing succeeds;
        // unlike loadHomeData, no new request is made on failure.
        String weather = PrefsUtils.getString(DralevexApplication.getContext(), "weahter");
        Log.d("WEATHER", "weather in home" + weather);
        WeatherRecord weatherRecord = WeatherBizServices.getInstance().parseWeather(weather);
        if (weatherRecord != null) {
            showWeather(weatherRecord);
        }
    }

    /**
     * 更新头像和性别图标
     */
    public void onEventMainThread(RegisterSuccessEvent event) {
        // Only status 1 refreshes the sex icon from the currentUser field and reloads the avatar
        // file; errors while loading the avatar are printed.
        if (event.status == 1) {
            if (sexImage != null && currentUser != null && currentUser.getSex() == 1) {
                sexBitmap = loadBitmap(this, R.drawable.ico_man);
                sexImage.setImageBitmap(sexBitmap);
            } else if (sexImage != null && currentUser != null && currentUser.getSex() == 2) {
                sexBitmap = loadBitmap(this, R.drawable.ico_woman);
                sexImage.setImageBitmap(sexBitmap);
            }
            if (avatarImage != null) {
                try {
                    avatarBitmap = loadBitmap(this, AppState.getAvatarDir() + "avatar.jpg");
                    avatarImage.setImageBitmap(avatarBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 监听返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first dismisses an open loading dialog. Otherwise the first press shows a
        // toast and a second within 2000 ms exits; for example, presses at 0 and 1500 ms exit,
        // while a press at 2500 ms shows the toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            } else {
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // The exit path stops the service, releases the scanner and clears the
                    // activity stack before killing the process.
                    stopService(new Intent(HomeActivity.this, ForegroundService.class));
                    BleScanner.getInstance().release();
                    ActivityStack.getInstance().exitApp(HomeActivity.this);
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }
            }
            // Back presses are always consumed here; other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Re-reads the current user and refreshes the sex icon and top bar, so statistics from runs
     * finished elsewhere appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentUser = DralevexApplication.getCurrentUser();
        if (sexImage != null && currentUser != null && currentUser.getSex() == 1) {
            sexBitmap = loadBitmap(this, R.drawable.ico_man);
            sexImage.setImageBitmap(sexBitmap);
        } else if (sexImage != null && currentUser != null && currentUser.getSex() == 2) {
            sexBitmap = loadBitmap(this, R.drawable.ico_woman);
            sexImage.setImageBitmap(sexBitmap);
        }
        loadTopBar();
    }

    /**
     * Re-enables connection event handling after openRunning cleared it, and records this activity
     * on ActivityStack.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.isActive = true;
        ActivityStack.getInstance().pushActivity(HomeActivity.class);
    }

    /**
     * Touches go to the gesture detector only when it was created in onCreate; the return value
     * always comes from the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bleSupported) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
