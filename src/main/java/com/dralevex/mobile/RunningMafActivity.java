/*
 * Runs the live heart-rate run screen. It either resumes a stored run straight away or shows a
 * countdown cover, and then drives a heart-rate line chart, a map track, and distance, pace and
 * time readouts. Commands go to ForegroundService as startService intents with flags such as
 * startRunning, pause, resume, connectBle or the search and disconnect keys. Data comes back
 * through EventBus onEventMainThread handlers, two broadcast receivers and the public update
 * methods. Shared state lives in static AppState fields and in the isRunning, runningId and
 * sensor_hr_address preferences. startRunning needs the views bound in onCreate, because it builds
 * the chart and map inside them.
 */
package com.dralevex.mobile;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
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
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.bluetooth.BleDevice;
import com.dralevex.bluetooth.BleDeviceAdapter;
import com.dralevex.toast.ToastUtil;
import com.dralevex.database.PhotoRecordDao;
import com.dralevex.database.model.RunRecord;
import com.dralevex.event.ActivityEvent;
import com.dralevex.event.GpsSignalEvent;
import com.dralevex.event.HeartRateEvent;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.service.ForegroundService;
import com.dralevex.service.LineChartHelper;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.DateUtils;
import com.dralevex.utils.ForegroundServiceUtil;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import mehdi.sakout.fancybuttons.FancyButton;

import org.achartengine.GraphicalView;

public class RunningMafActivity extends LoginFilterActivity {
    private static final String TAG = RunningMafActivity.class.getName();

    private BaiduMap baiduMap;
    private MapView mapView;
    private GestureDetector gestureDetector;
    private LineChartHelper lineChartHelper;

    Activity activityInstance;
    Timer timer;

    boolean started = false;
    boolean stopped = false;
    //  暂停
    boolean paused = false;

    boolean inBackground = false;

    /**
     * RunningHandler receives this activity as its constructor argument.
     */
    Handler handler = new RunningHandler(this);
    private int pointCount = 0;


    double distance;
    String distanceText;
    String paceText = " ";
    String timeText = " ";
    String totalTimeText = " ";
    List chartXValues = new ArrayList();

    /**
     * locationRefresh, chartRefresh and gpsStatusCode are written or initialised here; of these,
     * only gpsStatusCode is changed by the methods in this class.
     */
    int locationRefresh = 3;
    int chartRefresh = 3;
    int gpsStatusCode = -1;

    /**
     * Stays true until updateGpsTrack handles its first accepted location, which centres the map
     * and draws a start dot instead of a line segment.
     */
    private boolean firstFix = true;
    private GraphicalView lineChartView;

    private AlarmActivityReceiver alarmReceiver;

    RelativeLayout bottomIncludeLayout;
    RelativeLayout startLayout;
    RelativeLayout pauseLayout;
    private RelativeLayout lineChartContainer;

    private RelativeLayout bleConnectLayout;
    private FancyButton manualSearchButton;
    private TextView searchingText;
    private TextView mafValueText;
    private RelativeLayout lineChartLayout;

    private boolean searchingBle = false;

    /**
     * Full history of plotted heart-rate points; recordHeartRate only ever appends to these lists
     * and passes a window of at most chartMaxPoints to the chart.
     */
    private List chartXList = new ArrayList();
    private List chartYList = new ArrayList();
    private double chartValue = 0.0;
    /**
     * Copied from AppState when the activity object is constructed, so later AppState changes do
     * not move these limits during this screen's life.
     */
    private int maxHeartRate = AppState.hrMax;
    private int minHeartRate = AppState.hrMin;
    ImageView gpsSignalImage;

    private TextView maxMafText;
    private TextView minMafText;
    /**
     * Ratio of the chart span below the low threshold to the heart-rate span below it, computed
     * once in floating point because of the float cast. It compresses low readings in
     * recordHeartRate.
     */
    private float heartRateLowScale = (float) (AppState.chartLowThreshold - AppState.chartMinValue) /
            (AppState.chartLowThreshold - AppState.hrLowerLimit);

    /**
     * Counterpart ratio for readings above the high threshold: the chart span above it divided by
     * the heart-rate span up to hrUpperLimit.
     */
    private float heartRateHighScale = (float) (AppState.chartMaxValue - AppState.chartHighThreshold) /
            (AppState.hrUpperLimit - AppState.chartHighThreshold);
    /**
     * Time of the last back press that did not open the exit dialog, used by onKeyDown to detect a
     * second press within 2000 ms.
     */
    private long lastBackPressTime = 0;


    float alpha = 0.0f;

    /**
     * Set only by startRunning; onPause checks it so leaving the screen before the run begins
     * still starts the run.
     */
    private boolean runStarted = false;

    private RelativeLayout mapContentLayout;
    private RelativeLayout runningCoverLayout;
    private RelativeLayout runningCoverBottomLayout;
    private ImageView mapButton;
    private ImageView dataButton;
    private FancyButton backButton;
    private TextView timeHourText;
    private TextView timeMinuteText;
    private TextView kmText;
    private TextView mapKmText;
    private TextView mapMafText;
    private TextView timesText;
    private TextView mapTimesText;
    private ImageView pauseButton;
    private ImageView takePicButton;

    ViewFlipper viewFlipper;
    AnimationDrawable pauseAnimation;

    private TextView deviceNameText;
    private FancyButton connectButton;
    private RelativeLayout deviceSelectedLayout;

    ArrayList bleDeviceList;
    private ArrayList bleAddressList;
    private ListView deviceListView;
    BleDeviceAdapter bleDeviceAdapter;
    RunRecord runningRecord;
    Realm realm;

    String city;
    String weather;

    private TextView goOnText;
    private AudioManager audioManager;

    private HomeBleReceiver homeBleReceiver;

    private PhotoRecordDao runningDataStore;

    /**
     * Last location accepted by updateGpsTrack, used to drop repeated samples at the same latitude
     * and longitude.
     */
    private MyLocationData lastLocation;
    /**
     * End of the last drawn track segment. It is also the position stored with photos in
     * onActivityResult.
     */
    private LatLng lastPoint;
    private LatLng currentPoint;

    BleDevice selectedBleDevice;

    /**
     * Queue of MyLocationData samples that updateGpsTrack consumes from the front; a null entry is
     * simply removed.
     */
    ArrayList pendingLocations = new ArrayList();

    String runningId = "";
    boolean firstPoint = true;

    /**
     * Ignored when already paused. Otherwise it clears the isRunning preference, tells the service
     * to pause through both the intent and ForegroundServiceUtil, and slides the clicked view 600
     * px right over 300 ms. PauseAnimationListener takes over once the slide ends.
     */
    private void pauseRun(final View clickedView) {
        if (!paused) {
            paused = true;
            PrefsUtils.putBoolean(DralevexApplication.getAppContext(), "isRunning", false);
            Intent startServiceIntent = new Intent(RunningMafActivity.this,
                    ForegroundService.class);
            startServiceIntent.putExtra("pause", true);
            startService(startServiceIntent);

            ForegroundServiceUtil.getInstance().pauseService(this);
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation animation = new TranslateAnimation(0, 600, 0, 0);
            set.addAnimation(animation);
            set.setDuration(300);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.setAnimationListener(new PauseAnimationListener(this, clickedView));

            clickedView.startAnimation(set);
        }
    }

    /**
     * Shrinks the text to 40 percent around its own centre over 700 ms, then hands the view to
     * TextPulseAnimationListener.
     */
    private void pulseText(final TextView text) {
        AnimationSet set = new AnimationSet(true);

        ScaleAnimation animation = new ScaleAnimation(
                1, 0.4f, 1, 0.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        set.addAnimation(animation);
        set.setDuration(700);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setAnimationListener(new TextPulseAnimationListener(this, text));
        text.startAnimation(set);
    }

    /**
     * Any existing connection is dropped first, and disconnectBle puts that earlier device back
     * into the list. A device with a blank address is refused after that step, so it can still end
     * an existing connection. Otherwise the device becomes the selection, its row shows a
     * connecting label, and the service is asked to connect to its address.
     */
    private void connectBle(BleDevice device) {
        if (device == null) {
            return;
        }
        if (AppState.bleConnected) {
            disconnectBle();
        }
        if (StringUtils.isBlank(device.getAddress())) {
            return;
        }
        selectedBleDevice = device;
        deviceNameText.setText(device.getName());
        connectButton.setText("连接中");
        connectButton.setOnClickListener(new BleConnectClickListener(this));
        deviceSelectedLayout.setVisibility(View.VISIBLE);
        Intent startServiceIntent = new Intent(RunningMafActivity.this,
                ForegroundService.class);
        startServiceIntent.putExtra("connectBle", true);
        startServiceIntent.putExtra("bleAddress", selectedBleDevice.getAddress());
        startService(startServiceIntent);
    }

    private void initViews() {
        gpsSignalImage = (ImageView) findViewById(R.id.id_iv_running_maf_gps);
        // With no level stored yet, no branch runs and the image keeps whatever the layout
        // supplies.
        if(AppState.gpsSignalLevel != null){
            if(AppState.gpsSignalLevel == AppConfig.GPS_SIGNAL_LEVEL.GpsSignalNone){
                gpsSignalImage.setImageResource(R.drawable.gps_00);
            } else if(AppState.gpsSignalLevel == AppConfig.GPS_SIGNAL_LEVEL.GpsSignalAvailable){
                gpsSignalImage.setImageResource(R.drawable.gps_01);
            } else if(AppState.gpsSignalLevel == AppConfig.GPS_SIGNAL_LEVEL.GpsSignalBetter){
                gpsSignalImage.setImageResource(R.drawable.gps_02);
            }  else if(AppState.gpsSignalLevel == AppConfig.GPS_SIGNAL_LEVEL.GpsSignalGood){
                gpsSignalImage.setImageResource(R.drawable.gps_03);
            }
        }

        timeHourText = (TextView) findViewById(R.id.id_running_stat_time_a);
        timeMinuteText = (TextView) findViewById(R.id.id_running_stat_time_b);
        kmText = (TextView) findViewById(R.id.id_running_stat_km_val);
        mapKmText = (TextView) findViewById(R.id.id_running_map_stat_km_val);
        timesText = (TextView) findViewById(R.id.id_times_val);
        mapTimesText = (TextView) findViewById(R.id.id_map_times_val);
        maxMafText = (TextView) findViewById(R.id.id_tv_max_maf_setting);
        minMafText = (TextView) findViewById(R.id.id_tv_min_maf_setting);

        // The min and max labels show the limits captured at construction, not values re-read from
        // AppState.
        maxMafText.setText(String.valueOf(maxHeartRate));
        minMafText.setText(String.valueOf(minHeartRate));
    }

    // Maps the heart rate onto the chart scale and appends it to the line chart
    private void recordHeartRate(int hr) {
        Log.e("saveHr", "hr=" + hr);
        if (paused) {
            return;
        }
        if (lineChartHelper == null) {
            return;
        }

        // Readings inside [minHeartRate, maxHeartRate] plot unchanged. Readings beyond the hard
        // limits clamp to the chart edge, and readings between a threshold and its hard limit are
        // compressed toward the threshold.
        if (hr < minHeartRate) {
            if (hr <= AppState.hrLowerLimit) {
                chartValue = AppState.chartMinValue;
                Log.e("hr <= 60", "hrChart=" + chartValue);
            } else if (hr < AppState.chartLowThreshold) {
                // The int cast truncates before the 0.15 factor is applied. With illustrative
                // values threshold 130, hr 100 and scale 1.5: (130-100)*1.5 = 45, then 45*0.15 =
                // 6.75, giving 123.25.
                chartValue = AppState.chartLowThreshold - (int) ((AppState.chartLowThreshold - hr) * heartRateLowScale) * 0.15;
                Log.e("hr <= 130", "hrChart=" + chartValue);
            } else {
                chartValue = hr;
            }
        } else if (hr > maxHeartRate) {
            if (hr >= AppState.hrUpperLimit) {
                chartValue = AppState.chartMaxValue;
                Log.e("hr>=200", "hrChart=" + chartValue);
            } else if (hr > AppState.chartHighThreshold) {
                // Same pattern on the high side with a 0.8 factor. With illustrative values
                // threshold 150, hr 170 and scale 2: (int)(20*2) = 40, then 40*0.8 = 32, giving
                // 182.
                chartValue = AppState.chartHighThreshold + (int) ((hr - AppState.chartHighThreshold) * heartRateHighScale) * 0.8;
                Log.e("hr>=150", "hrChart=" + chartValue);
            } else {
                chartValue = hr;
            }
        } else {
            chartValue = hr;
        }

        // A value sitting exactly on a range bound passed to setRange in startRunning is nudged
        // inward by the configured offset, so clamped readings do not land on the chart's edge.
        if (chartValue == AppState.chartMinValue) {
            chartValue += AppState.chartMinOffset;
        } else if (chartValue == AppState.chartMaxValue) {
            chartValue -= AppState.chartMaxOffset;
        }

        Log.e("runningmafactivity:", "hrChart=" + chartValue);

        chartXList.add((double) pointCount);
        chartYList.add(chartValue);

        int size = chartXList.size();
        pointCount = pointCount + 1;
        // Once history exceeds chartMaxPoints, only the newest chartMaxPoints Y values are sent,
        // renumbered from 0. With an illustrative max of 5 and 7 stored points, Y indices 2 to 6
        // are plotted at X 0 to 4.
        if (size <= AppState.chartMaxPoints) {
            lineChartHelper.updateData(chartXList, chartYList);
        } else {
            List tempXData = new ArrayList();
            List tempYData = new ArrayList();
            for (int index = 0; index < AppState.chartMaxPoints; index++) {
                tempXData.add((double) index);
                tempYData.add(chartYList.get(size - AppState.chartMaxPoints + index));
            }
            lineChartHelper.updateData(tempXData, tempYData);
        }
    }

    /**
     * Mirrors pauseRun: ignored unless paused. It sends the resume intent, calls resumeService and
     * slides the view 600 px left, with ResumeAnimationListener handling the end of the slide.
     */
    private void resumeRun(final View clickedView) {
        if (paused) {
            paused = false;
            Intent startServiceIntent = new Intent(RunningMafActivity.this,
                    ForegroundService.class);
            startServiceIntent.putExtra("resume", true);
            startService(startServiceIntent);

            ForegroundServiceUtil.getInstance().resumeService(this);
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation animation = new TranslateAnimation(0, -600, 0, 0);
            set.addAnimation(animation);
            set.setDuration(300);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.setAnimationListener(new ResumeAnimationListener(this, clickedView));

            clickedView.startAnimation(set);
        }
    }

    /**
     * Besides setting normal audio mode, it starts the 800 ms timer, so it must only be called
     * after onCreate has created the timer.
     */
    final void initAudio() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);

        startTimer();

    }

    /**
     * Reached from onCreate when a runningId preference exists and from onPause when no run has
     * started yet. It passes the current AppState heart-rate limits to the service. It then
     * removes the countdown cover and builds the pause control, device list, chart and map.
     */
    final void startRunning() {
        runStarted = true;
        PrefsUtils.putBoolean(DralevexApplication.getAppContext(), "isRunning", true);
        Intent startServiceIntent = new Intent(RunningMafActivity.this,
                ForegroundService.class);
        startServiceIntent.putExtra("startRunning", true);
        Log.d("hrMax + hrmin", " " + AppState.hrMax + " " + AppState.hrMin);
        startServiceIntent.putExtra("hrMax", AppState.hrMax);
        startServiceIntent.putExtra("hrMin", AppState.hrMin);
        startService(startServiceIntent);

        RelativeLayout parent = (RelativeLayout) findViewById(R.id.id_relayout_running_maf);
        // Removing the cover exposes the running layout underneath; the cover's click listeners go
        // with it.
        parent.removeView(runningCoverLayout);
        startLayout.setOnTouchListener(new StartTouchListener(this));
        pauseButton = (ImageView) findViewById(R.id.id_bottom_pause);
        pauseButton.setBackgroundResource(R.drawable.slide_pause);
        pauseAnimation = (AnimationDrawable) pauseButton.getBackground();
        // The frame animation is started from a posted runnable, after the view has been attached
        // and drawn.
        pauseButton.post(new PauseAnimationRunnable(this));

        deviceListView = (ListView) this.findViewById(R.id.id_lv_device_list);
        bleDeviceList = new ArrayList();
        bleAddressList = new ArrayList();
        deviceNameText = (TextView) findViewById(R.id.id_maf_device_name);
        deviceSelectedLayout = (RelativeLayout) findViewById(R.id.id_relayout_device_selected);
        connectButton = (FancyButton) findViewById(R.id.id_maf_device_opt);

        bleDeviceAdapter = new BleDeviceAdapter(this, bleDeviceList);
        deviceListView.setAdapter(bleDeviceAdapter);

        lineChartContainer = (RelativeLayout) findViewById(R.id.id_relayout_linechart);
        lineChartHelper = new LineChartHelper(RunningMafActivity.this);
        lineChartHelper.setTitle("");
        // Chart bounds match the clamp values used by recordHeartRate, so every plotted value lies
        // inside this range.
        lineChartHelper.setRange(AppState.chartMaxValue, AppState.chartMinValue);
        lineChartView = lineChartHelper.getChartView();
        lineChartContainer.addView(lineChartView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initMap();
    }

    /**
     * The map view is created in code and added to its container. My-location display is enabled
     * here so that setMyLocationData in updateGpsTrack draws the current position.
     */
    private void initMap() {
        mapContentLayout = (RelativeLayout) findViewById(R.id.id_relayout_mapcontent);
        BaiduMapOptions options = new BaiduMapOptions();
        mapView = new MapView(this, options);
        mapContentLayout.addView(mapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(AppConfig.MAP_ZOOM_LEVEL);
        baiduMap.setMapStatus(zoom);
    }

    /**
     * Hands the run id to the result screen with back set to home, then removes this activity
     * through ActivityStack.
     */
    final void openResultPage() {
        Intent exchange = new Intent(RunningMafActivity.this,
                DraleVexResultActivity.class);
        exchange.putExtra("runningId", runningId);
        exchange.putExtra("back", "home");
        startActivity(exchange);
        ActivityStack.getInstance().finishActivity(this);
    }

    /**
     * The sensor is connected: hides every search control, shows the live value and chart, and
     * tells the service to stop scanning.
     */
    final void showHeartRateMode() {
        bleConnectLayout.setVisibility(View.GONE);
        bleConnectLayout.setClickable(false);
        searchingText.setVisibility(View.GONE);
        manualSearchButton.setVisibility(View.GONE);
        manualSearchButton.setOnClickListener(null);
        backButton.setVisibility(View.GONE);
        backButton.setClickable(false);

        mafValueText.setVisibility(View.VISIBLE);
        lineChartLayout.setVisibility(View.VISIBLE);
        stopBleSearch();
        searchingBle = false;
    }

    /**
     * Waiting for a remembered sensor: shows the searching text and a manual-search button while
     * keeping the chart visible. It starts a scan unless one is already flagged as running.
     */
    private void showBleSearchingMode() {
        mafValueText.setVisibility(View.GONE);
        bleConnectLayout.setVisibility(View.GONE);
        bleConnectLayout.setClickable(false);
        backButton.setVisibility(View.GONE);
        backButton.setClickable(false);

        searchingText.setVisibility(View.VISIBLE);
        manualSearchButton.setVisibility(View.VISIBLE);
        manualSearchButton.setOnClickListener(new ManualSearchClickListener(this));
        lineChartLayout.setVisibility(View.VISIBLE);
        startBleSearch();
    }

    /**
     * Shows the device list with a back button and hides the chart and value. It ensures a scan is
     * running and marks the search flag as active.
     */
    final void showManualSearchMode() {
        lineChartLayout.setVisibility(View.GONE);
        mafValueText.setVisibility(View.GONE);

        manualSearchButton.setVisibility(View.GONE);
        manualSearchButton.setOnClickListener(null);
        searchingText.setVisibility(View.VISIBLE);
        bleConnectLayout.setVisibility(View.VISIBLE);
        bleConnectLayout.setClickable(true);
        backButton.setVisibility(View.VISIBLE);
        backButton.setClickable(true);
        startBleSearch();
        searchingBle = true;
    }

    /**
     * The searchingBle flag keeps repeated calls from sending more than one start-scan intent.
     */
    private void startBleSearch() {
        if (!searchingBle) {
            Intent startServiceIntent = new Intent(RunningMafActivity.this,
                    ForegroundService.class);
            startServiceIntent.putExtra("startSearchBleDevice", "1");
            startService(startServiceIntent);
            searchingBle = true;
        }
    }

    /**
     * Clears the flag and sends the stop-scan intent on every call, whether or not a scan was
     * running.
     */
    private void stopBleSearch() {
        searchingBle = false;
        Intent startServiceIntent = new Intent(RunningMafActivity.this,
                ForegroundService.class);
        startServiceIntent.putExtra("stopSearchBleDevice", "1");
        startService(startServiceIntent);
    }

    /**
     * Does nothing without a selected device. Otherwise it hides the selected-device row and
     * re-adds that device to the list unless its address is already listed, so the user can pick
     * it again. It then clears the shared connection flag and asks the service to drop all
     * connections.
     */
    final void disconnectBle() {
        if (selectedBleDevice == null) {
            return;
        }

        deviceSelectedLayout.setVisibility(View.GONE);

        boolean found = false;
        for (int index = 0; index < bleDeviceAdapter.getCount(); index++) {
            BleDevice item = bleDeviceAdapter.getDevice(index);
            if (selectedBleDevice.getAddress().equals(item.getAddress())) {
                found = true;
                break;
            }
        }
        if (!found) {
            bleDeviceAdapter.add(selectedBleDevice);
        }

        AppState.bleConnected = false;
        selectedBleDevice = null;
        Intent startServiceIntent = new Intent(RunningMafActivity.this,
                ForegroundService.class);
        startServiceIntent.putExtra("disconnectAllBle", "1");
        startService(startServiceIntent);
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Removes the notification posted under this fixed id when the screen is destroyed.
        notificationManager.cancel(65536);
    }

    final void showExitDialog() {
        // 创建退出对话框
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("跑动尚未完成，是否继续？");
        builder.setPositiveButton("继续运动", new ContinueClickListener(this));
        builder.setNegativeButton("结束运动", new EndRunClickListener(this));
        builder.show();
    }

    //启动计时器
    private void startTimer() {
        // Runs BleSearchTimerTask at once and then every 800 ms on the Timer from onCreate. A
        // Timer cancelled in onDestroy cannot be scheduled again.
        timer.schedule(new BleSearchTimerTask(this), 0, 800);
    }

    public void updateGpsTrack() {
        Log.e(TAG, "arraylist size=" + pendingLocations.size());
        // Each pass reads and removes the head of the queue, so samples are taken in arrival
        // order.
        for (int index = 0; index < pendingLocations.size(); index++) {
            MyLocationData temp = (MyLocationData) pendingLocations.get(0);
            if (temp == null) {
                pendingLocations.remove(0);
                continue;
            }

            float accuracy = temp.accuracy;
            // An accuracy inside the open range 0 to 2000 selects a tier using the 10 and 30
            // cut-offs, and updates the icon only when the stored level changes. Otherwise, unless
            // the level is already none, the level drops to none and the gps_00 icon is shown.
            if (!(accuracy <= 0 || accuracy >= 2000) || (AppState.gpsSignalLevel != null && AppState.gpsSignalLevel == AppConfig.GPS_SIGNAL_LEVEL.GpsSignalNone)) {
                if (accuracy <= 10 && (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != AppConfig.GPS_SIGNAL_LEVEL.GpsSignalGood)) {
                    AppState.gpsSignalLevel = AppConfig.GPS_SIGNAL_LEVEL.GpsSignalGood;
                    gpsSignalImage.setImageResource(R.drawable.gps_03);
                } else if (accuracy <= 30 && (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != AppConfig.GPS_SIGNAL_LEVEL.GpsSignalBetter)) {
                    AppState.gpsSignalLevel = AppConfig.GPS_SIGNAL_LEVEL.GpsSignalBetter;
                    gpsSignalImage.setImageResource(R.drawable.gps_02);
                } else if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != AppConfig.GPS_SIGNAL_LEVEL.GpsSignalAvailable) {
                    AppState.gpsSignalLevel = AppConfig.GPS_SIGNAL_LEVEL.GpsSignalAvailable;
                    gpsSignalImage.setImageResource(R.drawable.gps_01);
                }
            } else {
                AppState.gpsSignalLevel = AppConfig.GPS_SIGNAL_LEVEL.GpsSignalNone;
                gpsSignalImage.setImageResource(R.drawable.gps_00);
            }

            // A sample at exactly the previous position is dropped before it reaches the map, so
            // standing still adds no zero-length segments.
            if (lastLocation != null && (lastLocation.longitude == temp.longitude) && lastLocation.latitude == temp.latitude) {
                pendingLocations.remove(0);
                continue;
            }
            baiduMap.setMyLocationData(temp);
            if (firstFix) {
                firstFix = false;
                LatLng point = new LatLng(temp.latitude, temp.longitude);
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(point);
                lastPoint = point;
                baiduMap.animateMapStatus(status);
                DotOptions dotOption = (DotOptions) (new DotOptions()).color(getResources().getColor(R.color.maf_chart_red)).radius(20).center(point);
                baiduMap.addOverlay(dotOption);
            } else if (paused) {
                currentPoint = new LatLng(temp.latitude, temp.longitude);
                lastPoint = currentPoint;
            } else {
                // Normal case: draws a red segment of width 9 from the previous anchor to this
                // point, pans the map to it, and advances the anchor.
                currentPoint = new LatLng(temp.latitude, temp.longitude);
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(currentPoint);
                List points = new ArrayList();
                points.add(lastPoint);
                points.add(currentPoint);
                PolylineOptions polylineOption = (PolylineOptions) ((PolylineOptions) (new PolylineOptions())).color(getResources().getColor(R.color.maf_chart_red)).width(9).points(points);
                baiduMap.animateMapStatus(status);
                baiduMap.addOverlay(polylineOption);
                lastPoint = currentPoint;
            }
            lastLocation = temp;
            pendingLocations.remove(0);
        }
    }

    /**
     * The input is in metres. The record stores kilometres, and both labels show two decimals; for
     * example, 1234 gives 1.234 km and the text 1.23.
     */
    public void updateDistance(double distance) {
        this.distance = distance;
        double km = distance / 1000;
        runningRecord.setDistance(km);
        distanceText = String.format("%.2f", km);
        kmText.setText(distanceText);
        mapKmText.setText(distanceText);
    }

    /**
     * Both labels show the raw reading, while recordHeartRate may plot a compressed or clamped
     * value.
     */
    public void updateHeartRateText(int content) {
        mafValueText.setText(String.valueOf(content));
        mapMafText.setText(String.valueOf(content));
        recordHeartRate(content);
    }

    public void updatePace(long pace) {
        // Paces above 1800 show a placeholder instead of a formatted value.
        if (pace > 1800L) {
            timesText.setText("--");
            mapTimesText.setText("--");
        } else {
            paceText = RunBizServices.getInstance().formatMinutesSeconds(pace);
            timesText.setText(paceText);
            mapTimesText.setText(paceText);
        }
    }

    public void updateTime(long totalTime) {
        timeHourText.setText(DateUtils.formatHours(totalTime));
        timeMinuteText.setText(":" + DateUtils.formatMinutes(totalTime));
        // totalTimeText keeps only the hours part, and that is what onActivityResult stores with a
        // photo.
        String time = DateUtils.formatHours(totalTime);
        totalTimeText = time;
        runningRecord.setTotalTime(totalTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A result for request code 2 carries a file_path. The photo is saved with the run id,
            // the last drawn point (a blank space for each coordinate when nothing has been drawn
            // yet), and the current time and distance texts.
            if (requestCode == 2) {
                String destPath = data.getStringExtra("file_path");
                String lng = " ";
                String lat = " ";
                if (lastPoint != null) {
                    lng = String.valueOf(lastPoint.longitude);
                    lat = String.valueOf(lastPoint.latitude);
                }
                runningDataStore.savePhoto(destPath, runningId, lng, lat, totalTimeText, distanceText);
                ToastUtil.makeText(this.getApplication(), "图片已保存，结束后可以查看").show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_maf);
        // The timer must exist before anything can call initAudio, which schedules on it.
        timer = new Timer();
        runningDataStore = PhotoRecordDao.getInstance(getApplicationContext());
        activityInstance = this;
        realm = Realm.getDefaultInstance();
        runningRecord = new RunRecord();

        bleConnectLayout = (RelativeLayout) findViewById(R.id.id_relayout_maf_connect);
        manualSearchButton = (FancyButton) findViewById(R.id.id_fb_manual_search);
        backButton = (FancyButton) findViewById(R.id.id_fb_back);
        backButton.setOnClickListener(new BackClickListener2(this));
        searchingText = (TextView) findViewById(R.id.id_tv_device_searching);
        mafValueText = (TextView) findViewById(R.id.id_tv_maf_value);
        mapMafText = (TextView) findViewById(R.id.id_running_map_stat_maf_val);
        viewFlipper = (ViewFlipper) findViewById(R.id.id_vf_running_maf);
        mapButton = (ImageView) findViewById(R.id.id_iv_btn_map);
        mapButton.setOnClickListener(new MapButtonClickListener(this));
        dataButton = (ImageView) findViewById(R.id.id_iv_btn_data);
        dataButton.setOnClickListener(new DataButtonClickListener(this));
        lineChartLayout = (RelativeLayout) findViewById(R.id.id_relayout_linechart);

        bottomIncludeLayout = (RelativeLayout) findViewById(R.id.id_include_running_bottom);
        startLayout = (RelativeLayout) findViewById(R.id.id_running_bottom_relayout_start);
        pauseLayout = (RelativeLayout) findViewById(R.id.id_running_bottom_relayout_pause);
        pauseLayout.setVisibility(View.GONE);

        goOnText = (TextView) findViewById(R.id.id_running_bottom_btn_goon);
        goOnText.setOnClickListener(new GoOnClickListener(this));

        runningCoverLayout = (RelativeLayout) findViewById(R.id.id_relayout_running_cover);
        runningCoverBottomLayout = (RelativeLayout) findViewById(R.id.id_relayout_running_cover_bottom);

        runningCoverLayout.setOnClickListener(new CoverClickListener(this));
        runningCoverBottomLayout.setOnClickListener(new CoverBottomClickListener(this));

        initViews();

        final TextView countDownText = (TextView) findViewById(R.id.id_tv_count_down);
        EventBus.getDefault().a(this);
        takePicButton = (ImageView) findViewById(R.id.iv_take_pic);
        takePicButton.setOnClickListener(new TakePicClickListener(this));

        // The timer receiver is registered with a broadcast permission, so only senders holding
        // that permission can deliver ACTION_TIMER to it.
        alarmReceiver = new AlarmActivityReceiver(RunningMafActivity.this);
        IntentFilter timerFilter = new IntentFilter();
        timerFilter.addAction("ACTION_TIMER");
        registerReceiver(alarmReceiver, timerFilter, getPackageName() + ".permission.RUNNING_TIMER", null);

        homeBleReceiver = new HomeBleReceiver(RunningMafActivity.this);
        IntentFilter homeBleFilter = new IntentFilter();
        homeBleFilter.addAction("ACTION_HOME_BLE");
        registerReceiver(homeBleReceiver, homeBleFilter);

        // A stored run id means a run is already in progress, so the screen skips the countdown
        // and goes straight to running. Otherwise CountDownRunnable is posted 300 ms later on the
        // cover.
        runningId = PrefsUtils.getString(DralevexApplication.getAppContext(), "runningId");
        if (runningId != null){
            startRunning();
        } else {
            runningCoverLayout.postDelayed(new CountDownRunnable(this, countDownText), 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.runningPageActive = false;
        if (timer != null) {
            timer.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        cancelNotification();
        if (mapView != null)
            mapView.onDestroy();
        mapView = null;
        EventBus.getDefault().c(this);
        unregisterReceiver(alarmReceiver);
        unregisterReceiver(homeBleReceiver);
    }

    /**
     * Scan results are handled in one of two ways. A match for the remembered selection reconnects
     * when not connected. Any other unseen address, other than the selected one, is added once to
     * the list; bleAddressList blocks duplicates.
     */
    public void onEventMainThread(BluetoothDevice device) {
        if (!AppState.bleConnected && selectedBleDevice != null &&
                selectedBleDevice.getAddress().equals(device.getAddress())) {
            connectBle(selectedBleDevice);
            bleAddressList.add(device.getAddress());
        } else if (!bleAddressList.contains(device.getAddress()) &&
                ((selectedBleDevice == null) || (!selectedBleDevice.getAddress().equals(device.getAddress())))) {
            bleAddressList.add(device.getAddress());
            bleDeviceAdapter.add(new BleDevice(device.getName(), device.getAddress(), 2));
        }
    }

    /**
     * A device chosen from the list arrives as an event and goes straight to connectBle.
     */
    public void onEventMainThread(BleDevice bleDevice) {
        connectBle(bleDevice);
    }

    public void onEventMainThread(HeartRateEvent event) {
        // State 1 marks the sensor connected and saves it as address@name for later reconnection.
        // This step reads selectedBleDevice, so a device must already be selected.
        if (event.state == 1) {
            AppState.bleConnected = true;
            PrefsUtils.putString(this, "sensor_hr_address",
                    selectedBleDevice.getAddress() + "@" + selectedBleDevice.getName());
            showHeartRateMode();
        } else if (event.state == -1) {
            AppState.bleConnected = false;
            mafValueText.setText("--");
            mapMafText.setText("--");
            // On state -1 the saved sensor is reloaded when both parts are present and the address
            // is not blank, and an automatic search starts; otherwise the manual list is shown.
            String sensorAddress = PrefsUtils.getString(this, "sensor_hr_address");
            if (!StringUtils.isBlank(sensorAddress)) {
                String[] temp = sensorAddress.split("@");
                if (temp.length > 1 && !StringUtils.isBlank(temp[0])) {
                    selectedBleDevice = new BleDevice(temp[1], temp[0], 2);
                    showBleSearchingMode();
                    return;
                }
            }
            showManualSearchMode();
        } else if(event.state == 3){
            AppState.bleConnected = false;
            showManualSearchMode();
            disconnectBle();
        }
    }

    public void onEventMainThread(GpsSignalEvent event){
        // Code 63 forces the signal level to none and updates the icon only if it is not already
        // none; code 61 sets gpsStatusCode to 0.
        if(event.code == 63) {
            if(AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != AppConfig.GPS_SIGNAL_LEVEL.GpsSignalNone) {
                AppState.gpsSignalLevel = AppConfig.GPS_SIGNAL_LEVEL.GpsSignalNone;
                gpsSignalImage.setImageResource(R.drawable.gps_00);
            }
        } else if(event.code == 61){
            gpsStatusCode = 0;
        }
    }

    public void onEventMainThread(ActivityEvent event) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            } else if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                showExitDialog();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!runStarted && !stopped) {
            startRunning();
        }

        inBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        inBackground = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
