/*
 * Runs the live heart-rate training screen: a countdown overlay, then a Bluetooth heart-rate
 * chart, a Baidu map track and running clocks. onCreate binds the views, posts a countdown
 * runnable and registers with EventBus. initRunning then starts RunningService and builds the
 * device list, chart and map. From then on, onEventMainThread handlers on the main thread drive
 * the screen: heart-rate events go through updateMaf into the chart, location data moves the map
 * and extends the track, and connection events switch between the connected, saved-sensor and
 * manual-search layouts. pausedFlag is shared by pauseRun, resumeRun, updateMaf and the location
 * handler, so the chart and the track are frozen while paused.
 */
package com.dralevex.mobile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.bluetooth.BleDevice;
import com.dralevex.bluetooth.BleDeviceAdapter;
import com.dralevex.bluetooth.BleScanner;
import com.dralevex.bluetooth.HeartRateEvent;
import com.dralevex.callback.ActivityEvent;
import com.dralevex.callback.BleConnectionEvent;
import com.dralevex.callback.GpsSignalEvent;
import com.dralevex.callback.TickEvent;
import com.dralevex.database.model.RunRecord;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppConfig.GPS_SIGNAL_LEVEL;
import com.dralevex.global.AppState;
import com.dralevex.service.LineChartHelper;
import com.dralevex.service.RunningService;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.DateUtils;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import mehdi.sakout.fancybuttons.FancyButton;

import org.achartengine.GraphicalView;

/**
 * 正在进行MAF训练中Activity
 */
public class RunningTestActivity extends LoginFilterActivity {

    /**
     * Created in initMap and added to mapContentLayout; onDestroy calls its onDestroy and drops
     * the reference.
     */
    private MapView mapView; // 地图

    private BaiduMap baiduMap; // 地图

    /**
     * Built in initRunning; onTouchEvent passes every touch to it, so touches must not arrive
     * before initRunning has run.
     */
    private GestureDetector gestureDetector;
    private RelativeLayout chartLayout;

    // 数据分析折线图
    private GraphicalView chartView;

    private LineChartHelper chartHelper;
    private AudioManager audioManager;

    // 图层
    private RelativeLayout coverLayout;
    private RelativeLayout coverBottomLayout;

    /**
     * Latest distance from a RunRecord event, divided by 1000 before display.
     */
    double distance;

    /**
     * Shared by startVoice, playVoice and stopPlayer; playVoice replaces it with a new player on
     * each call.
     */
    MediaPlayer mediaPlayer;
    private TextView maxMafText;
    private TextView minMafText;

    /**
     * Start point of the next polyline segment, moved forward on every location fix.
     */
    private LatLng lastLatLng;
    private LatLng currentLatLng;

    private BleScanner bleScanner;

    /**
     * Backing list handed to deviceAdapter; it is recreated whenever initRunning runs.
     */
    private ArrayList<BleDevice> deviceList;
    /**
     * Addresses already handled from scan results, so a device seen again is neither re-added nor
     * reconnected.
     */
    private ArrayList<String> seenAddresses;
    /**
     * Device being connected, or one rebuilt from the saved preference after a disconnect; null
     * when none is chosen.
     */
    private BleDevice selectedDevice;
    private BleDeviceAdapter deviceAdapter;

    private TextView deviceNameText;
    private FancyButton deviceOptButton;

    private ListView deviceListView;
    private RelativeLayout selectedDeviceLayout;

    ViewFlipper viewFlipper;

    AnimationDrawable pauseAnimation; // 背景动画

    private ImageView pauseButtonImage; // 滑动的按钮图片

    private ImageView mapButton;
    private ImageView dataButton;

    RelativeLayout bottomLayout;
    RelativeLayout startLayout;
    RelativeLayout pauseLayout;

    // 百度地图布局
    private RelativeLayout mapContentLayout;

    private RelativeLayout connectLayout;
    private RelativeLayout chartContainer;
    private ImageView gpsImage;
    private TextView timeAText;
    private TextView timeBText;
    private TextView kmText;
    private TextView mapKmText;
    private TextView mafText;

    private TextView timesText;
    private TextView mapTimesText;

    private TextView goOnButton;

    private TextView searchingText;
    private TextView mafValueText;

    private FancyButton manualSearchButton;
    private FancyButton backButton;

    boolean firstFlag = true;
    boolean stopFlag = false;
    private int sampleCount = 0;

    boolean autoStartFlag = true;
    // 是否已经暂停跑步
    private boolean pausedFlag = false;

    // 训练的语音
    int[] voiceRes = new int[]{R.raw.v3, R.raw.v2, R.raw.v1, R.raw.start_maf};


    // GPS的延时器
    private int gpsWaitTicks = -1;

    /**
     * Copied from AppState once, when the activity is constructed; a later change to the setting
     * is not picked up by this screen.
     */
    private int maxMaf = AppState.maxMafSetting;

    private int minMaf = AppState.minMafSetting;

    int stepCount = 3;
    // 当前的活动编号
    String runningId = "";
    private boolean firstFix = true; // 是否首次定位
    /**
     * Guards startHrScan, so repeated state changes do not restart scanning while it is already
     * on.
     */
    private boolean hrConnecting = false;
    /**
     * X values, one per heart-rate sample taken while not paused; the list keeps growing, and
     * updateMaf sends only the latest window to the chart.
     */
    private List timeSeries = new ArrayList();

    /**
     * Y values paired index by index with timeSeries, holding the mapped values and not the raw
     * heart rate.
     */
    private List mafSeries = new ArrayList();

    private int currentMaf = 0;

    /**
     * Factor that compresses heart rates between hrLowerLimit and chartLowerThreshold into the
     * band from chartMinValue to chartLowerThreshold. The cast makes the division floating-point.
     * For example, chartMinValue 80, chartLowerThreshold 100 and hrLowerLimit 60 give 20 / 40 =
     * 0.5.
     */
    private float lowScale = (float) (AppState.chartLowerThreshold - AppState.chartMinValue)

            / (AppState.chartLowerThreshold - AppState.hrLowerLimit);

    /**
     * Upper-side factor, mirroring lowScale: chartUpperThreshold 160, chartMaxValue 180 and
     * hrUpperLimit 200 give 20 / 40 = 0.5.
     */
    private float highScale = (float) (AppState.chartMaxValue - AppState.chartUpperThreshold)

            / (AppState.hrUpperLimit - AppState.chartUpperThreshold);

    /**
     * MediaPlayer.create returns an already prepared player; stopping it moves it to the stopped
     * state, which is the state callers need before they call prepareAsync.
     */
    private MediaPlayer createPlayer(int testAudioFile) {
        MediaPlayer tempPlayer = MediaPlayer.create(this, testAudioFile);
        tempPlayer.stop();

        return tempPlayer;
    }

    /**
     * 绑定视图组件
     */
    private void bindViews() {

        // The GPS icon starts from the level kept in shared AppState; if that level is null, the
        // layout's own image stays.
        gpsImage = (ImageView) this.findViewById(R.id.id_iv_running_maf_gps);

        if (AppState.gpsSignalLevel != null) {
            if (AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalNone) {
                gpsImage.setImageResource(R.drawable.gps_00);
            } else if (AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalAvailable) {
                gpsImage.setImageResource(R.drawable.gps_01);
            } else if (AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalBetter) {
                gpsImage.setImageResource(R.drawable.gps_02);
            } else if (AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalGood) {
                gpsImage.setImageResource(R.drawable.gps_03);
            }
        }

        timeAText = (TextView) this.findViewById(R.id.id_running_stat_time_a);
        timeBText = (TextView) this.findViewById(R.id.id_running_stat_time_b);
        kmText = (TextView) this.findViewById(R.id.id_running_stat_km_val);
        mapKmText = (TextView) this
                .findViewById(R.id.id_running_map_stat_km_val);

        timesText = (TextView) this.findViewById(R.id.id_times_val);
        mapTimesText = (TextView) this.findViewById(R.id.id_map_times_val);

        maxMafText = (TextView) findViewById(R.id.id_tv_max_maf_setting);
        minMafText = (TextView) findViewById(R.id.id_tv_min_maf_setting);

        // Shows the MAF bounds this screen uses for its chart mapping.
        maxMafText.setText(String.valueOf(maxMaf));
        minMafText.setText(String.valueOf(minMaf));
    }


    // 暂停跑步
    private void pauseRun(final View vv) {

        // Runs only when not already paused, so a repeated slide does nothing.
        if (!pausedFlag) {
            // 还未有暂停，现在进行暂停

            pausedFlag = true;

            // Sends the "pause" extra to RunningService; startService delivers the intent to the
            // running service instance.
            Intent intent = new Intent(this, RunningService.class);
            intent.putExtra("pause", true);
            startService(intent);

            // 播放暂停的语音
            playVoice(R.raw.pause_run);

            AnimationSet animationSet = new AnimationSet(true);

            // Slides the dragged view 600 px to the right over 300 ms before the layouts are
            // swapped.
            TranslateAnimation trans = new TranslateAnimation(0.0F, 600.0F, 0.0F, 0.0F);
            animationSet.addAnimation(trans);
            animationSet.setDuration(300);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation paramAnimation) {

                }

                @Override
                public void onAnimationRepeat(Animation paramAnimation) {

                }

                @Override
                public void onAnimationEnd(Animation paramAnimation) {
                    // Once the slide ends, the dragged view is removed from the bottom bar and the
                    // pause controls replace the start controls.
                    bottomLayout.removeView(vv);
                    startLayout.setVisibility(View.GONE);
                    pauseLayout.setVisibility(View.VISIBLE);
                }
            });
            vv.startAnimation(animationSet);
        }
    }

    // 闪烁信号
    private void blinkText(final TextView tv) {

        // Shrinks the text to 40% about its centre over 700 ms; clearing the animation at the end
        // snaps it back to full size.
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.4f, 1.0f, 0.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(scale);
        animationSet.setDuration(700);
        animationSet
                .setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv.clearAnimation();
            }
        });
        tv.startAnimation(animationSet);
    }

    /**
     * A null device is ignored. Any connected device is disconnected first, which also puts it
     * back in the pickable list.
     */
    private void onDeviceSelected(BleDevice paramDevice) {
        if (paramDevice == null) {
            return;
        }

        if (AppState.hrConnected) {

            disconnectDevice();
        }

        // A device with an empty address is neither shown nor connected.
        if (!StringUtils.isEmpty(paramDevice.getAddress())) { // 设备地址存在
            selectedDevice = paramDevice;
            deviceNameText.setText(paramDevice.getName());
            deviceOptButton.setText("连接中");
            // While the link is being made, the option button shows a connecting label and gets
            // its own click handler, which receives this activity.
            deviceOptButton.setOnClickListener(new ConnectingClickListener(this));
            selectedDeviceLayout.setVisibility(View.VISIBLE);
            bleScanner.connect(selectedDevice.getAddress());
        }
    }

    /**
     * 开始语音播放
     */
    final void startVoice() {
        // Reuses the current player if one exists; otherwise it creates one for voiceRes[0], the
        // first clip of the countdown sequence.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);// 设置音频的模式:正常模式,普通铃声模式,静音模式

        if (mediaPlayer == null) {
            mediaPlayer = createPlayer(voiceRes[0]);
        }

        // The completion and prepared listeners each receive this activity; what they do lives in
        // those classes.
        mediaPlayer
                .setOnCompletionListener(new StartVoiceCompletionListener(this));
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        mediaPlayer.prepareAsync();

        mediaPlayer.setOnPreparedListener(new StartVoicePreparedListener(this));
    }

    /**
     * 播放指令
     */
    private void playVoice(int paramInt) {
        // Each call builds a fresh player for the given clip and stores it in mediaPlayer, so
        // stopPlayer acts on the latest clip.
        mediaPlayer = createPlayer(paramInt);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        mediaPlayer.prepareAsync();

        mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this));

        mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
    }

    private void resumeRun(final View vv) {

        // Mirrors pauseRun: it acts only while paused, sends "restart" to RunningService and
        // slides the view 600 px to the left.
        if (pausedFlag) {
            pausedFlag = false;

            Intent intent = new Intent(this, RunningService.class);
            intent.putExtra("restart", true);
            startService(intent);

            // 播放继续跑步的语音
            playVoice(R.raw.keep_run);

            AnimationSet animationSet = new AnimationSet(true);

            TranslateAnimation trans = new TranslateAnimation(0.0F, -600.0F, 0.0F, 0.0F);

            animationSet.addAnimation(trans);

            animationSet.setDuration(300);

            animationSet
                    .setInterpolator(new AccelerateDecelerateInterpolator());

            animationSet.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation paramAnimation) {

                }

                @Override
                public void onAnimationRepeat(Animation paramAnimation) {

                }

                @Override
                public void onAnimationEnd(Animation paramAnimation) {

                    bottomLayout.removeView(vv);
                    // When the slide ends, the start controls are visible again and the pause
                    // controls are hidden.
                    startLayout.setVisibility(View.VISIBLE);
                    pauseLayout.setVisibility(View.GONE);

                }
            });

            vv.startAnimation(animationSet);
        }

    }

    /**
     * 开始跑步，包括蓝牙数据采集和百度地图跑步线绘制
     */
    final void initRunning() {

        // Starts RunningService with no extras; pause and restart later reuse the same service
        // through extras.
        Intent intent = new Intent(this, RunningService.class);
        startService(intent);

        // Stops the countdown voice if it is still playing when the run begins.
        if (autoStartFlag) {
            stopPlayer();
        }

        RelativeLayout pp = (RelativeLayout) findViewById(R.id.id_relayout_running_maf);
        // Removing the cover overlay exposes the run screen underneath.
        pp.removeView(coverLayout);

        gestureDetector = new GestureDetector(this, new SlideGestureListener(this));

        // 底部暂停变色动画
        pauseButtonImage = (ImageView) findViewById(R.id.id_bottom_pause);
        pauseButtonImage.setBackgroundResource(R.drawable.slide_pause);
        pauseAnimation = (AnimationDrawable) pauseButtonImage.getBackground();

        // Posting the runnable defers it to the view's message queue, after the current layout
        // pass.
        pauseButtonImage.post(new PauseAnimationRunnable(this));
        // ----------BleDevice相关-------------------------------

        deviceListView = (ListView) this.findViewById(R.id.id_lv_device_list);

        // Fresh lists, so any devices or addresses from before this call are dropped.
        deviceList = new ArrayList<BleDevice>();
        seenAddresses = new ArrayList<String>();

        deviceNameText = (TextView) findViewById(R.id.id_maf_device_name);
        selectedDeviceLayout = (RelativeLayout) findViewById(R.id.id_relayout_device_selected);

        deviceOptButton = (FancyButton) this.findViewById(R.id.id_maf_device_opt);

        deviceAdapter = new BleDeviceAdapter(this, deviceList);
        deviceListView.setAdapter(deviceAdapter);

        // 数据分析折线图
        chartLayout = (RelativeLayout) findViewById(R.id.id_relayout_linechart);
        chartHelper = new LineChartHelper(this);

        chartHelper.setTitle("");
        // Fixes the chart's y range to the same chartMinValue and chartMaxValue bounds that
        // updateMaf maps into.
        chartHelper.setRange(AppState.chartMaxValue, AppState.chartMinValue);

        chartView = chartHelper.getChartView();
        // The chart fills chartLayout, which is the same view that onCreate stores as
        // chartContainer.
        chartLayout.addView(chartView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 加载百度地图
        this.initMap();
    }

    // 将心率映射到折线图的显示范围内，超出设置区间的部分按比例压缩
    private void updateMaf(int hr) {

        // Samples that arrive while paused are dropped completely, so sampleCount does not advance
        // and the chart stays still.
        if (!pausedFlag) {

            if (hr < minMaf) {

                // At or below hrLowerLimit the value is pinned to the chart minimum.
                if (hr <= AppState.hrLowerLimit) {
                    currentMaf = AppState.chartMinValue;
                } else {

                    // With the example scales, a heart rate of 70 becomes 100 - (int)(30 * 0.5) =
                    // 85, inside the compressed lower band. Rates from chartLowerThreshold up to
                    // minMaf are kept as they are.
                    if (hr < AppState.chartLowerThreshold) {
                        currentMaf = AppState.chartLowerThreshold
                                - (int) ((AppState.chartLowerThreshold - hr) * lowScale);
                    } else {
                        currentMaf = hr;
                    }
                }
            } else if (hr > maxMaf) {

                // At or above hrUpperLimit the value is pinned to the chart maximum.
                if (hr >= AppState.hrUpperLimit) {
                    currentMaf = AppState.chartMaxValue;
                } else {
                    // With the example scales, 190 becomes 160 + (int)(30 * 0.5) = 175. Rates
                    // above maxMaf but at or below chartUpperThreshold are kept as they are.
                    if (hr > AppState.chartUpperThreshold) {
                        currentMaf = AppState.chartUpperThreshold
                                + (int) ((hr - AppState.chartUpperThreshold) * highScale);
                    } else {
                        currentMaf = hr;
                    }
                }
            } else {
                currentMaf = hr;
            }

            // Pinned values are moved one unit inside the chart range, so 180 becomes 179 and 80
            // becomes 81.
            if (currentMaf == AppState.chartMinValue) {
                currentMaf = AppState.chartMinValue + 1;
            } else if (currentMaf == AppState.chartMaxValue) {
                currentMaf = AppState.chartMaxValue - 1;
            }

            timeSeries.add(Double.valueOf(sampleCount));
            mafSeries.add(Double.valueOf(currentMaf));
            sampleCount++;
            int len = timeSeries.size();
            // Up to chartPointCount samples, the full series is drawn. After that, only the last
            // chartPointCount values are shown, re-indexed from 0: with 60 points and 75 samples,
            // y values 15 to 74 are plotted at x 0 to 59.
            if (len <= AppState.chartPointCount) {
                chartHelper.updateData(timeSeries, mafSeries);
            } else {
                List xList = new ArrayList();

                List yList = new ArrayList();

                for (int i = 0; i < AppState.chartPointCount; i++) {
                    xList.add(Double.valueOf(i));
                    yList.add(mafSeries.get(len - AppState.chartPointCount + i));
                }
                chartHelper.updateData(xList, yList);
            }
        }
    }

    final void stopPlayer() {
        // Acts only while the player is playing; a player that is prepared but not yet started is
        // left in place. Nulling the field afterwards lets startVoice create a new one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 初始化地图参数
     */
    private void initMap() {

        mapContentLayout = (RelativeLayout) findViewById(R.id.
                id_relayout_mapcontent);

        // The map view is created in code with default options and added to the layout, instead of
        // being declared in the layout file.
        mapView = new MapView(RunningTestActivity.this,
                new BaiduMapOptions());

        mapContentLayout.addView(mapView);
        baiduMap = mapView.getMap();

        // The location layer must be on for setMyLocationData in the location handler to draw the
        // position.
        baiduMap.setMyLocationEnabled(true); // 设置定位为可用
        baiduMap.setMapStatus(MapStatusUpdateFactory
                .zoomTo(AppConfig.mapZoomLevel));
    }

    /**
     * 进入跑步结果页
     */
    final void openResult() {
        Intent intent = new Intent(RunningTestActivity.this,
                DraleVexResultActivity.class);
        // Passes the last runningId received from a RunRecord event, which stays empty if no
        // record has arrived.
        intent.putExtra("runningId", runningId);
        intent.putExtra("back", "home");
        startActivity(intent);
        // The activity is removed from the app's ActivityStack after the result screen is
        // launched.
        ActivityStack.getInstance().removeActivity(this);
    }

    // 显示连接状态
    final void showConnectedState() {
        // Connected layout: every search control is hidden and made unclickable, the heart-rate
        // value and chart are shown, and scanning stops.
        connectLayout.setVisibility(View.GONE);
        connectLayout.setClickable(false);

        searchingText.setVisibility(View.GONE);

        manualSearchButton.setVisibility(View.GONE);
        manualSearchButton.setOnClickListener(null);

        backButton.setVisibility(View.GONE);
        backButton.setClickable(false);
        mafValueText.setVisibility(View.VISIBLE);

        chartContainer.setVisibility(View.VISIBLE);

        stopHrScan();
        hrConnecting = false;
    }

    /**
     * 显示正在搜索已保存设备的状态
     */
    private void showSensorState() {
        // Saved-sensor layout: the chart stays visible while scanning for the stored device, and a
        // manual search button is offered.
        mafValueText.setVisibility(View.GONE);
        connectLayout.setVisibility(View.GONE);
        connectLayout.setClickable(false);
        backButton.setVisibility(View.GONE);
        backButton.setClickable(false);

        searchingText.setVisibility(View.VISIBLE);

        manualSearchButton.setVisibility(View.VISIBLE);
        manualSearchButton.setOnClickListener(new ManualSearchClickListener(this));

        chartContainer.setVisibility(View.VISIBLE);

        // A scan result whose address matches selectedDevice triggers reconnection in the
        // BluetoothDevice handler.
        startHrScan();
    }

    /**
     * Manual-search layout: the chart is hidden, and the device picker and back button are shown
     * while scanning.
     */
    final void showSearchState() {
        chartContainer.setVisibility(View.GONE);
        mafValueText.setVisibility(View.GONE);
        manualSearchButton.setVisibility(View.GONE);
        manualSearchButton.setOnClickListener(null);

        searchingText.setVisibility(View.VISIBLE);
        connectLayout.setVisibility(View.VISIBLE);
        connectLayout.setClickable(true);
        backButton.setVisibility(View.VISIBLE);
        backButton.setClickable(true);

        startHrScan();
        // startHrScan already sets this flag when it starts a scan; setting it here also covers
        // the case where a scan was already on.
        hrConnecting = true;
    }

    private void startHrScan() {
        // BleScanner is a shared singleton, so it is only looked up when a new scan begins.
        if (!hrConnecting) {
            bleScanner = BleScanner.getInstance();
            bleScanner.setScanning(true);
            hrConnecting = true;
        }
    }

    /**
     * Clears the guard flag even when no scanner was ever obtained, so the next startHrScan will
     * run.
     */
    private void stopHrScan() {
        if (bleScanner != null) {
            bleScanner.setScanning(false);
        }
        hrConnecting = false;
    }

    final void disconnectDevice() {
        // The adapter is searched linearly by address, and the device is added back only if it is
        // absent, so the user can pick it again without creating a duplicate.
        if (selectedDevice != null) {
            selectedDeviceLayout.setVisibility(View.GONE);
            boolean bb;
            bb = false;
            for (int i = 0; i < deviceAdapter.getCount(); i++) {
                if (selectedDevice.getAddress().equals(
                        deviceAdapter.getDevice(i).getAddress())) {
                    bb = true;
                    break;
                }
            }

            if (!bb) {
                deviceAdapter.addDevice(selectedDevice);
            }

            // Shared connection state and the selection are cleared before the scanner
            // disconnects.
            AppState.hrConnected = false;
            selectedDevice = null;
            bleScanner.disconnect();
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_running_maf);

        connectLayout = (RelativeLayout) this
                .findViewById(R.id.id_relayout_maf_connect);

        manualSearchButton = (FancyButton) this
                .findViewById(R.id.id_fb_manual_search);

        backButton = (FancyButton) this.findViewById(R.id.id_fb_back);
        // The back button's handler receives this activity; it is only clickable in the
        // manual-search layout.
        backButton.setOnClickListener(new BackClickListener(this));

        searchingText = (TextView) findViewById(R.id.id_tv_device_searching);
        mafValueText = (TextView) findViewById(R.id.id_tv_maf_value);

        mafText = (TextView) this.findViewById(R.id.id_running_map_stat_maf_val);

        viewFlipper = (ViewFlipper) findViewById(R.id.id_vf_running_maf);

        mapButton = (ImageView) findViewById(R.id.id_iv_btn_map);
        mapButton.setOnClickListener(new MapButtonClickListener(this));
        dataButton = (ImageView) findViewById(R.id.id_iv_btn_data);
        dataButton.setOnClickListener(new DataButtonClickListener(this));

        chartContainer = (RelativeLayout) findViewById(R.id.id_relayout_linechart);

        bottomLayout = (RelativeLayout) findViewById(R.id.id_include_running_bottom);
        startLayout = (RelativeLayout) findViewById(R.id.
                id_running_bottom_relayout_start);
        pauseLayout = (RelativeLayout) findViewById(R.id.
                id_running_bottom_relayout_pause);

        // Only the start controls show at first; pauseRun and resumeRun swap the two layouts.
        pauseLayout.setVisibility(View.GONE);

        goOnButton = (TextView) findViewById(R.id.id_running_bottom_btn_goon);
        goOnButton.setOnClickListener(new GoOnClickListener(this));

        coverLayout = (RelativeLayout) findViewById(R.id.id_relayout_running_cover);
        coverBottomLayout = (RelativeLayout) findViewById(R.id.
                id_relayout_running_cover_bottom);
        // Both parts of the cover take clicks while the countdown is showing.
        coverLayout.setOnClickListener(new CoverClickListener(this));
        coverBottomLayout.setOnClickListener(new CoverBottomClickListener(this));

        this.bindViews();

        TextView countDownText;
        countDownText = (TextView) findViewById(R.id.id_tv_count_down);
        // The countdown runnable starts 300 ms after creation and gets the view that displays the
        // count.
        coverLayout.postDelayed(new CountDownRunnable(this, countDownText),
                300l);

        // Registering is what delivers the onEventMainThread methods below; with this EventBus
        // those handlers run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Clears the shared running flag and turns off the location layer before the map view is
        // destroyed.
        super.onDestroy();
        AppState.running = false;
        if (baiduMap != null)
            baiduMap.setMyLocationEnabled(false);
        if (mapView != null)
            mapView.onDestroy();
        mapView = null;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BluetoothDevice device) { // 扫描到蓝牙设备
        // 1.如果设备已存在，不处理
        // 2.如果是连接的设备，连接该设备
        // 3.其它情形，添加该设备
        if (!AppState.hrConnected && selectedDevice != null && selectedDevice.getAddress().equals(device.getAddress())) {
            onDeviceSelected(selectedDevice);
            seenAddresses.add(device.getAddress());
        } else if (!seenAddresses.contains(device.getAddress())
                && (selectedDevice == null || !selectedDevice.getAddress()
                .equals(device.getAddress()))) { // 设备不存在且不是连接的设备
            // Case 3: a new address that is not the selected device is recorded and listed with
            // type 2; an address seen before is skipped.
            seenAddresses.add(device.getAddress());

            deviceAdapter.addDevice(new BleDevice(device.getName(), device
                    .getAddress(), 2));
        }
    }

    // 监听gps连接事件，修改地图位置
    public void onEventMainThread(MyLocationData locData) {

        // The position is drawn first; the accuracy buckets then set the signal icon. Accuracy at
        // or below 0 or at least 2000 counts as no signal; up to 10 is good, up to 30 is better,
        // and anything else is available. For example, 25 gives the better icon.
        baiduMap.setMyLocationData(locData);

        // 设置GPS信号灯
        float accuracy = locData.accuracy;

        if (accuracy <= 0f || accuracy >= 2000) {
            // 未有gps信号

            if (!(AppState.gpsSignalLevel != null && AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalNone)) {
                // 第一次进该判断

                AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalNone;
                gpsImage.setImageResource(R.drawable.gps_00);
            }

        } else if (accuracy <= 10f) {
            // The icon is replaced only when the level actually changes.
            if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalGood) {
                AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalGood;
                gpsImage.setImageResource(R.drawable.gps_03);
            }

        } else if (accuracy <= 30f) {
            if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalBetter) {
                AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalBetter;
                gpsImage.setImageResource(R.drawable.gps_02);
            }

        } else {
            if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalAvailable) {
                AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalAvailable;
                gpsImage.setImageResource(R.drawable.gps_01);
            }

        }

        // 第一次定位

        if (firstFix) {
            // The first fix centres the map and becomes the track's start point, with no line
            // drawn.
            firstFix = false;
            LatLng ll = new LatLng(locData.latitude, locData.longitude);
            MapStatusUpdate update = MapStatusUpdateFactory
                    .newLatLng(ll);
            lastLatLng = ll;
            baiduMap.animateMapStatus(update);
        } else {

            // While paused, the position is still tracked, so after resuming the first segment
            // starts from the latest paused fix and does not span the whole paused stretch.
            if (pausedFlag) { // 暂停状态不更新
                currentLatLng = new LatLng(locData.latitude, locData.longitude);
                lastLatLng = currentLatLng;

            } else {

                currentLatLng = new LatLng(locData.latitude, locData.longitude);

                MapStatusUpdate update = MapStatusUpdateFactory
                        .newLatLng(currentLatLng);

                // Each fix adds one two-point segment from the previous fix, in red and 9 px wide,
                // and recentres the map on the new point.
                List points = new ArrayList();
                points.add(lastLatLng);
                points.add(currentLatLng);

                PolylineOptions ooPolyline = new PolylineOptions().color(
                        getResources().getColor(R.color.maf_chart_red))
                        .width(9).points(points);

                baiduMap.animateMapStatus(update);
                baiduMap.addOverlay(ooPolyline);
                lastLatLng = currentLatLng;

            }

        }

    }

    public void onEventMainThread(BleDevice event) { // 处理蓝牙低能耗设备的选择事件
        onDeviceSelected(event);
    }

    public void onEventMainThread(HeartRateEvent event) { // 处理心率数据事件

        // Both heart-rate labels update even while paused; only the chart is frozen.
        mafValueText.setText(String.valueOf(event.getHeartRate()));
        mafText.setText(String.valueOf(event.getHeartRate()));

        this.updateMaf(event.getHeartRate().intValue());
    }

    public void onEventMainThread(RunRecord paramRunningActivity) {
        runningId = paramRunningActivity.getRunningId();
        distance = paramRunningActivity.getDistance();
        // The distance is shown with two decimals after dividing by 1000: 5234.0 becomes "5.23".
        String ww = String.format("%.2f", distance / 1000);
        kmText.setText(ww);
        mapKmText.setText(ww);
    }

    public void onEventMainThread(BleConnectionEvent event) {
        // State 1 saves the device as "address@name"; a device must already be selected when this
        // event arrives.
        if (event.state == 1) { // 设备已连接
            AppState.hrConnected = true;
            PrefsUtils.putString(this, "sensor_hr_address", selectedDevice.getAddress() + "@" + selectedDevice.getName()); // 保存设备信息
            this.showConnectedState(); // 显示数据信息
        } else if (event.state == -1) { // 设备已断开连接
            // State -1 shows "--" and tries to restore the saved device. For a saved value "X@Y",
            // the address is X and the name is Y; a value without a usable address falls back to
            // manual search.
            AppState.hrConnected = false;
            mafValueText.setText("--");
            mafText.setText("--");

            String sensor = PrefsUtils.getString(this, "sensor_hr_address");
            if (StringUtils.isEmpty(sensor)) { // 没连接过可用设备
                this.showSearchState();
            } else {
                String[] ss = sensor.split("@");
                if (ss.length > 1 && !StringUtils.isEmpty(ss[0])) { // 地址已存在
                    selectedDevice = new BleDevice(ss[1], ss[0], 2);
                    this.showSensorState();
                } else {
                    this.showSearchState();
                }
            }
        } else if (event.state == 3) {
            AppState.hrConnected = false;
            this.showSearchState();
            this.disconnectDevice();
        }
    }

    // 定位请求返回错误
    public void onEventMainThread(GpsSignalEvent event) {
        // Code 63 forces the no-signal icon unless it is already showing.
        if (event.code == 63) { // 定位失败
            if (!(AppState.gpsSignalLevel != null && AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalNone)) {
                // 第一次进该判断
                AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalNone;
                gpsImage.setImageResource(R.drawable.gps_00);
            }

        } else if (event.code == 61) { // 定位成功
            // Code 61 starts, or restarts, the signal timeout counter that the tick handler
            // advances.
            gpsWaitTicks = 0;
        }
    }

    public void onEventMainThread(ActivityEvent event) {
        // Above 1800 the session timer shows "--"; otherwise it is formatted as minutes and
        // seconds.
        if (event.elapsedTime > 1800L) {
            timesText.setText("--");
            mapTimesText.setText("--");
        } else {
            timesText.setText(RunBizServices.getInstance()
                    .formatMinutesSeconds(event.elapsedTime));
            mapTimesText.setText(RunBizServices.getInstance()
                    .formatMinutesSeconds(event.elapsedTime));
        }
    }

    // 定时器
    public void onEventMainThread(TickEvent event) {
        // A value of -1 means the counter is off until the first code 61 arrives. After a reset to
        // 0, the 21st tick makes it 21 > 20 and forces the no-signal icon. Location data does not
        // reset the counter, so the icon stays until the next fix changes the level again.
        if (gpsWaitTicks != -1) {
            gpsWaitTicks++;
        }
        if (gpsWaitTicks > 20
                && (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalNone)) {
            AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalNone;
            gpsImage.setImageResource(R.drawable.gps_00);
        }

        // The clock is split into two labels: hours and minutes, and seconds with a leading colon.
        timeAText.setText(DateUtils.formatHoursMinutes(event.elapsedTime));
        timeBText.setText(":" + DateUtils.formatSeconds(event.elapsedTime));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is also given to the slide gesture detector before normal handling, so
        // initRunning must already have created it.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

}
