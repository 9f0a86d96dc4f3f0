/*
 * Pre-run setup screen: it shows a map of the last saved position, shows whether an insole and a
 * heart-rate strap are connected, lets the user switch voice prompts on or off, and starts a run.
 * On creation it binds the background service. Once bound, it registers a device-event proxy and
 * asks the service to locate before the run. Location callbacks feed the chosen map's listener and
 * move the camera. Device callbacks update the labels and the shared AppSession fields that
 * startRun later reads to pick a run mode, tell the service which run to start, and hand off to
 * RunningActivity.
 */
package com.dralevex.paodong.activity_new;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.biz.InsoleBizService;
import com.dralevex.paodong.biz.MapController;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.core.map.utils.LocationPoint;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.CommonUtils;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implements both map SDKs' LocationSource interfaces, so whichever map gets created pulls
 * positions from this activity rather than from its own provider.
 */
public class RunSettingActivity extends BaseActivity implements LocationSource, com.google.android.gms.maps.LocationSource, OnMapReadyCallback {
    /**
     * Mirrors the stored voice mode: a stored 0 sets it true, and any other value sets it false.
     */
    private boolean voiceMuted;// 是否关掉了语音

    @BindView(R.id.id_tv_back)
    TextView idTvBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.run_set_rl_connect)
    RelativeLayout rlTitle;

    @BindView(R.id.id_iv_voice_remind)
    ImageView idIvVoiceRemind;
    /****************** 连接设备 ******************/

    @BindView(R.id.id_rl_connect_hr)
    RelativeLayout idRlConnectHr;
    @BindView(R.id.id_rl_connect_insole)
    RelativeLayout idRlConnectInsole;
    @BindView(R.id.id_iv_add_hr)
    ImageView idIvAddHr;

    @BindView(R.id.id_iv_add_insole)
    ImageView idIvAddInsole;
    @BindView(R.id.id_tv_add_hr)
    TextView idTvAddHr;
    @BindView(R.id.id_tv_add_insole)
    TextView idTvAddInsole;

    /**************** 地图 *********************/
    @BindView(R.id.id_rl_map_view)
    RelativeLayout idRlMapView;

    /**
     * Created only when the saved position is inside China. Otherwise it stays null, and the
     * lifecycle and destroy calls skip it.
     */
    private TextureMapView amapView;// 高德地图控件

    private com.amap.api.maps.AMap aMap;// 地图控制器
    /**
     * Set by the AMap activate callback and null until then; updateLocation pushes each fix
     * through it.
     */
    private LocationSource.OnLocationChangedListener amapLocationListener; // 高德地图位置变化监听器

    /**
     * Set by the Google activate callback. It stays null while the AMap branch is in use.
     */
    private com.google.android.gms.maps.LocationSource.OnLocationChangedListener googleLocationListener;
    private MapView googleMapView;
    private GoogleMap googleMap;

    private Unbinder unbinder;
    /**
     * Set true by AMap's map-loaded callback or by Google's onMapReady, and reset to false in
     * launchRunning. Fixes that arrive while it is false are stored but not drawn.
     */
    private boolean mapReady = false; // 地图是否准备就绪, 接收到位置移动信息, 并且地图准备好时才移动地图

    /**
     * Read from preferences before any fix arrives. They choose the map provider and the initial
     * camera target.
     */
    private double latitude;
    private double longitude;

    /**
     * Latest fix reported by the service. It is cleared in initData2 and sent to RunningActivity
     * only when non-null.
     */
    private LocationPoint startLocation; // 起始位置
    private MapController mapHelper;

    /**
     * 绑定启动后台服务
     */
    private BackgroundService2 runService;

    private InsoleDevice connectedInsole; // 当前连接的鞋垫
    private Intent runIntent;

    private Logger logger = Logger.getLogger(RunSettingActivity.class.getName());

    /**
     * Only assigned a device that has flags equal to 9, or whatever AppSession holds when
     * onHRConnect fires.
     */
    private HeartRateBleDevice connectedHr; // 当前连接的HR

    /**
     * Found insoles in first-seen order. The map beside it keys the same objects by address, so a
     * device reported again updates its RSSI instead of adding a duplicate.
     */
    private ArrayList<InsoleDevice> foundInsoles = new ArrayList<>(); // 找到的鞋垫
    private Map<String, InsoleDevice> insoleByAddress = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_new);
        unbinder = ButterKnife.bind(this);

        Intent bindIntent = new Intent(this, BackgroundService.class);
        // Binding is asynchronous. runService stays null until onServiceConnected runs, so a tap
        // on start before then launches the run without notifying the service.
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        mapHelper = new MapController();
        initData2();
    }

    private void updateLocation(final double latitude, final double longitude) {
        // Stored before the UI-thread hop and regardless of map state, so a run can start with the
        // newest position even when nothing was drawn.
        this.startLocation = new LocationPoint(latitude, longitude);
        // The service callbacks may arrive off the main thread, and the map and camera calls below
        // must run on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mapReady) { // 地图准备就绪, 接收到位置移动信息, 并且地图准备好时才移动地图
                    // A single Location object is built and passed to whichever listener is
                    // non-null. In practice only one is, because only one map is created.
                    Location location = new com.amap.api.location.AMapLocation("");
                    location.setLatitude(latitude);
                    location.setLongitude(longitude);

                    if (amapLocationListener != null) {
                        com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
                        amapLocationListener.onLocationChanged(location);
                        // Zoom 16 matches the zoom of the initial camera set in initAMap and
                        // initGoogleMap.
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    }

                    if (googleLocationListener != null) {
                        googleLocationListener.onLocationChanged(location);
                        com.google.android.gms.maps.model.LatLng googlelatLng = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
                        googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(googlelatLng, 16));
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        logger.debug("ondestroy");
        unbinder.unbind();
        // callbackRef is weak, so the proxy may already be collected. In that case there is
        // nothing to detach or unregister.
        if (callbackRef.get() != null) {
            callbackRef.get().removeCallback();
            try {
                if (runService != null) {
                    runService.unRegisterCallBack(callbackRef.get());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        unbindService(serviceConnection);
        // Called after the service is unbound and before the map views are destroyed.
        mapHelper.releaseMap();

        if (googleMapView != null)
            googleMapView.onDestroy();
        // Both view fields are nulled only in this branch. When the Google branch ran, amapView is
        // null and googleMapView keeps its reference.
        if (amapView != null) {
            amapView.onDestroy();
            amapView = null;
            googleMapView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData2() {
        // Clears any earlier fix, so a run starts without a start location until the service
        // reports one.
        startLocation = null;
        initViews2();


    }

    @Override
    protected void initViews2() {
        restoreUserSession();

        // A stored mode of 0 means muted and sets the muted icon; every other value shows the
        // active icon.
        int voiceMode = UserBizService.getInstance().getMafVoiceMode(null);
        if (voiceMode == 0) {
            // 无声
            this.voiceMuted = true;
            idIvVoiceRemind.setImageResource(R.drawable.icon_not_voice_remind);
        } else {
            this.voiceMuted = false;
            idIvVoiceRemind.setImageResource(R.drawable.icon_voice_remind);
        }

        restoreDevices();
    }

    private void restoreUserSession() {
        // Stored as floats and widened to double. With no stored value these are whatever getFloat
        // returns, and that value then decides the map provider.
        latitude = PreferenceHelper.getFloat(this, "lat");
        longitude = PreferenceHelper.getFloat(this, "lng");
        // The region test decides which SDK is used for the whole life of this screen; it is not
        // checked again later.
        boolean isInChina = mapHelper.isInChina(latitude, longitude);
        if (isInChina) {
            initAMap();
        } else {
            initGoogleMap();
        }

    }

    private void initGoogleMap() {
        googleMapView = new MapView(this,
                new GoogleMapOptions().camera(new CameraPosition(new com.google.android.gms.maps.model.LatLng(latitude, longitude), 16, 0, 0)));
        // The view is built in code rather than inflated, so the activity forwards its lifecycle
        // itself: create and resume here, then onPause, onResume and onDestroy below.
        googleMapView.onCreate(null);
        googleMapView.onResume();
        idRlMapView.addView(googleMapView);

        // The map object is delivered later in onMapReady, which also sets mapReady.
        googleMapView.getMapAsync(this);
    }

    private void initAMap() {
        //初始化高德地图
        amapView = new TextureMapView(this,
                new com.amap.api.maps.AMapOptions().camera
                        (new com.amap.api.maps.model.CameraPosition
                                (new com.amap.api.maps.model.LatLng(latitude, longitude), 16, 0, 0)));

        amapView.onCreate(null);
        amapView.onResume();
        idRlMapView.addView(amapView);

        aMap = amapView.getMap();
        // The helper takes one map per provider, with null for the unused one. onMapReady makes
        // the mirror call, setMap(null, googleMap).
        this.mapHelper.setMap(aMap, null);
        // Needs to come before setMyLocationEnabled, so the location layer gets its positions from
        // activate and updateLocation.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);

        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(4);

        aMap.setMyLocationStyle(style);

        // mapReady turns true only once the map has loaded, so earlier fixes are stored but not
        // animated.
        aMap.setOnMapLoadedListener(new com.amap.api.maps.AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapReady = true;
            }
        });
    }


    /**
     * 获取已经连接的设备
     */
    private void restoreDevices() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The insole is restored only when the launching intent carries a curInsole extra. The
        // device itself comes from AppSession, not from the intent.
        if (intent.hasExtra("curInsole")) {
            this.connectedInsole = AppSession.insoleDevice;
            if (connectedInsole != null) {
                idTvAddInsole.setText(getResources().getString(R.string.prepare_insole_connected));
                idIvAddInsole.setVisibility(View.GONE);
                idTvAddInsole.setTextColor(Color.parseColor("#E95513"));
            }

        }
        if (AppSession.heartRateDevice != null) {
            // A heart-rate device counts as connected only when flags equals 9. startRun applies
            // the same test.
            if (AppSession.heartRateDevice.flags == 9) {
                this.connectedHr = AppSession.heartRateDevice;
                idTvAddHr.setText(getResources().getString(R.string.prepare_hr_connected));
                idIvAddHr.setVisibility(View.GONE);
                idTvAddHr.setTextColor(Color.parseColor("#E95513"));
            }

        }

    }

    @OnClick({R.id.id_tv_back, R.id.id_iv_voice_remind, R.id.id_rl_connect_insole,
            R.id.id_rl_connect_hr, R.id.id_rl_start_run})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_back:
                onBackPressed();
                break;
            case R.id.id_iv_voice_remind:
                toggleVoiceRemind();
                break;
            case R.id.id_rl_connect_insole:
                // 连接鞋垫
                if (gpsIsOpened(this)) {
                    startActivity(new Intent(this, SearchInsoleActivity.class));
                } else {
                    showGpsDialog(this);
                }
                break;
            case R.id.id_rl_connect_hr:
                // 连接心率设备
                if (gpsIsOpened(this)) {
                    startActivity(new Intent(this, SearchHrActivity.class));
                } else {
                    showGpsDialog(this);
                }
                break;
            case R.id.id_rl_start_run:
                // 开始跑步
                startRun();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the service's pre-run locating that locBeforeRun started in onServiceConnected.
        // This only happens when the service is bound.
        super.onBackPressed();
        if (runService != null) {
            try {
                runService.stopLocBeforeRun();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 跑步界面要显示的数据项
     */
    int[] showData = {7, 5, 4, 2, 3, 8};

    private void startRun() {
        // The stored mode at the moment of the tap, which includes any change made with
        // toggleVoiceRemind.
        int curvoiceMode = UserBizService.getInstance().getMafVoiceMode(null); //用户本次运动声音模式
        CommonUtils.logTotalTxData("准备跑动初始");
        CommonUtils.logTotalRxData("准备跑动初始");
        // With GPS off, no service call is made and nothing is launched; only the dialog appears.
        if (gpsIsOpened(this)) {
            runIntent = new Intent(this, RunningActivity.class);
            if (startLocation != null) {
                runIntent.putExtra("startLocation", startLocation);
            }
            // Sets the default layout first. The heart-rate and insole branches below overwrite
            // it.
            applyRunMode(0);
            // Free run when insole mode is off and no heart-rate device has flags 9. For example,
            // insoleMode false with connectedHr null calls startRunFree and keeps the mode 0
            // layout {7, 5, 4, 0, 6, 10}.
            if (!AppSession.insoleMode && (connectedHr == null || connectedHr.flags != 9)) {
                //自由跑
                try {
                    if (runService != null) {
                        runService.startRunFree(curvoiceMode, "");

                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                // Reaching here with insole mode off means connectedHr is non-null with flags 9,
                // because otherwise the free-run branch would have run.
                if (!AppSession.insoleMode) {
                    if (connectedHr.flags == 9) {
                        applyRunMode(1);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("PARAM_HAS_HRDEVICE", this.connectedHr);//传递ble设备
                        runIntent.putExtras(bundle);
                        try {
                            if (runService != null) {
                                runService.startRunOnlyMaf(curvoiceMode, "");

                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {

                    // Insole only: the insole address saved by onInsoleConnect under
                    // "insoleAdress" goes into the intent, and the layout switches to mode 10.
                    if (AppSession.insoleMode && (connectedHr == null || connectedHr.flags != 9)) {
                        applyRunMode(10);
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_HAS_INSOLE", PreferenceHelper.getString(this, "insoleAdress"));
                        runIntent.putExtras(bundle);
                        try {
                            if (runService != null) {
                                runService.startRunOnlyInsole(curvoiceMode, "");
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Both devices. The insole address is always added, and the heart-rate
                        // device is added only under flags 9, together with the combined service
                        // call.
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_HAS_INSOLE", PreferenceHelper.getString(this, "insoleAdress"));
                        if (connectedHr.flags == 9) {
                            bundle.putParcelable("PARAM_HAS_HRDEVICE", connectedHr);//传递ble设备
                            try {
                                if (runService != null) {
                                    runService.startRunWithMafAndInsole(curvoiceMode, "");
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        runIntent.putExtras(bundle);
                        applyRunMode(11);
                    }
                }
            }

            // Runs on every GPS-on path, so RunningActivity starts even if runService was null and
            // no service call was made.
            launchRunning();
        } else {
            showGpsDialog(this);
        }
    }

    private void applyRunMode(int runMode) {
        // Trace: mode 0 with insoleMode true gives {7, 5, 4, 2, 3, 8}, the same array as mode 10.
        // Values other than 0, 1, 10 and 11 leave showData unchanged.
        switch (runMode) {
            case 0://默认模式
                if (AppSession.insoleMode) {
                    this.showData = new int[]{7, 5, 4, 2, 3, 8};
                } else {
                    this.showData = new int[]{7, 5, 4, 0, 6, 10};
                }

                break;
            case 1: //仅心率模式
                this.showData = new int[]{7, 5, 4, 1, 9, 0};
                break;
            case 10://仅鞋垫模式
                this.showData = new int[]{7, 5, 4, 2, 3, 8};
                break;
            case 11://心率与鞋垫模式
                this.showData = new int[]{7, 5, 4, 1, 2, 3};
                break;
            default:
                break;
        }
    }

    /**
     * 判断GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean gpsIsOpened(Context context) {
        // Checks only the GPS provider. A device with only network location enabled counts as off
        // here.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER);
    }

    /**
     * 弹出并导向开启GPS对话框
     */
    private void showGpsDialog(Context context) {
        // Both buttons close the dialog. Only the positive one leads to the settings screen.
        new AlertDialog.Builder(context).setMessage(getResources().getString(R.string.gps_switch_tip_msg))
                .setPositiveButton(getResources().getString(R.string.common_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLocationSettings();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                }).show();
    }

    /**
     * 启动Gps设置界面
     */
    private void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Set so the settings screen can also be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Falls back to the general settings screen when no location settings screen exists. A
            // second failure is ignored, leaving the user on this screen.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    private void launchRunning() {

        // Cleared before leaving so a late fix no longer moves a map that is about to be
        // destroyed.
        mapReady = false;
        runIntent.putExtra("show_data", this.showData);
        startActivity(runIntent);
        // Finishing this screen means back from the running screen does not return here. onDestroy
        // then unbinds the service.
        this.finish();
    }

    /**
     * 开/闭语音播报
     */
    private void toggleVoiceRemind() {
        // Flipped first, so the branch below acts on the new state. Trace: a muted screen becomes
        // unmuted and stores mode 1.
        this.voiceMuted = !voiceMuted;
        if (voiceMuted) {
            idIvVoiceRemind.setImageResource(R.drawable.icon_not_voice_remind);
            // Persists 0 or 1, which initViews2 and startRun read back through getMafVoiceMode.
            UserBizService.getInstance().updataMafVoiceMode(0, null);
        } else {
            idIvVoiceRemind.setImageResource(R.drawable.icon_voice_remind);
            UserBizService.getInstance().updataMafVoiceMode(1, null);
        }
    }

    @Override
    public void activate(com.amap.api.maps.LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Keeps the AMap listener so updateLocation can push fixes into the map's location layer.
        this.amapLocationListener = onLocationChangedListener;
    }

    @Override
    public void activate(com.google.android.gms.maps.LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Keeps the Google listener so updateLocation can push fixes into the map's location
        // layer.
        this.googleLocationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mapReady turns true as soon as the map object arrives, with no separate load step as on
        // the AMap side.
        this.googleMap = googleMap;
        mapHelper.setMap(null, googleMap);
        mapReady = true;
        this.googleMap.setLocationSource(this);
        // The my-location layer is enabled only when fine or coarse location permission is
        // granted. Without both, the map still shows positions pushed through the listener.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.googleMap.setMyLocationEnabled(true);
    }

    /**
     * Receives events from the service through DeviceEventProxy. Every override calls super first
     * and then does its UI work on the main thread.
     */
    private DeviceEventListener insoleCallback = new DeviceEventListener() {
        @Override
        public void onInsoleReady() throws RemoteException {
            super.onInsoleReady();
        }

        @Override
        public void locationFromGps(double latitude, double longitude) throws RemoteException {
            super.locationFromGps(latitude, longitude);
            // GPS and network fixes are treated alike; both only update the stored start point and
            // the map.
            updateLocation(latitude, longitude);
        }

        @Override
        public void locationFromNetwork(double latitude, double longitude) throws RemoteException {
            super.locationFromNetwork(latitude, longitude);
            updateLocation(latitude, longitude);
        }

        @Override
        public void onInsoleFoundDevices(final InsoleDevice device) throws RemoteException {
            super.onInsoleFoundDevices(device);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (device != null) {
                        // Duplicate reports for a known address only refresh the stored device's
                        // RSSI, so foundInsoles keeps one entry per address.
                        if (insoleByAddress.containsKey(device.getAddress())) {
                            insoleByAddress.get(device.getAddress()).setRssi(device.getRssi());
                        } else {
                            insoleByAddress.put(device.getAddress(), device);
                            foundInsoles.add(device);
                        }
                    }
                }
            });

        }

        @Override
        public void onInsoleConnect(final InsoleDevice device) throws RemoteException {
            super.onInsoleConnect(device);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logger.error("InsoleReceiver");
                    idIvAddInsole.setVisibility(View.GONE);
                    idTvAddInsole.setText(getResources().getString(R.string.prepare_insole_connected));
                    idTvAddInsole.setTextColor(Color.parseColor("#E95513"));
                    // The labels change even when device is null, but the session and the database
                    // are updated only for a non-null device.
                    if (device != null) {
                        connectedInsole = device;
                        connectedInsole.setStatus(9);
                        AppSession.insoleDevice = device;
                        AppSession.insoleDevice.setStatus(9);
                        // Insole mode turns on here, and the address saved below is what startRun
                        // sends as the insole extra.
                        AppSession.insoleMode = true;
                        PreferenceHelper.putString(RunSettingActivity.this, "insoleAdress", AppSession.insoleDevice.getAddress());
                        // A Realm instance is opened and closed per event, so the device objects
                        // do not outlive this block.
                        Realm realm = Realm.getDefaultInstance();
                        UserDevice userDeviceByAddress = InsoleBizService.getInstance().getUserDeviceByAddress(AppSession.userId, device.getAddress(), realm);
                        // The device is saved for the user only the first time its address is
                        // seen; later connects leave the record as it is.
                        if (userDeviceByAddress == null) {
                            //保存设备
                            InsoleBizService.getInstance().saveNewInsole(AppSession.userId, AppSession.insoleDevice, AppSession.insoleDevice.getDeviceName(), realm);
                        }
                        realm.close();
                    }
                }
            });

        }

        @Override
        public void onInsoleDisconnect(InsoleDevice device) throws RemoteException {
            super.onInsoleDisconnect(device);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    idIvAddInsole.setVisibility(View.VISIBLE);
                    idTvAddInsole.setText(getResources().getString(R.string.user_setting_insole_connect));
                    idTvAddInsole.setTextColor(Color.parseColor("#FFFFFF"));
                    // Clearing the local and session fields makes the next startRun treat the
                    // insole as absent.
                    connectedInsole = null;
                    AppSession.insoleDevice = null;
                    AppSession.insoleMode = false;
                }
            });

        }

        @Override
        public void onHRConnect() throws RemoteException {
            super.onHRConnect();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Takes the device from AppSession, so startRun's flags test uses whatever
                    // state the service left there.
                    connectedHr = AppSession.heartRateDevice;
                    // The views may already be unbound after onDestroy when a late callback
                    // arrives.
                    if (idTvAddHr != null) {
                        idIvAddHr.setVisibility(View.GONE);
                        idTvAddHr.setText(getResources().getString(R.string.prepare_hr_connected));
                        idTvAddHr.setTextColor(Color.parseColor("#E95513"));
                    }
                }
            });

        }

        /**
         * 心跳搏带连接断开
         */
        @Override
        public void onHRDisconnect() throws RemoteException {
            super.onHRDisconnect();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the labels are reset here; connectedHr and AppSession keep the device,
                    // and startRun still checks its flags.
                    if (idIvAddHr != null) {
                        idIvAddHr.setVisibility(View.VISIBLE);
                        idTvAddHr.setText(getResources().getString(R.string.prepare_run_maf_connect));
                        idTvAddHr.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
            });
        }
    };

    /**
     * Held weakly. onServiceConnected rebuilds the proxy if it has been collected before
     * registration.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<>(new DeviceEventProxy(insoleCallback));
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the service's remote interface. All later calls may throw
            // RemoteException.
            runService = BackgroundService2.Stub.asInterface((IBinder) service);
            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<>(new DeviceEventProxy(insoleCallback));
                }
                runService.registerCallBack(callbackRef.get());
                // Starts the pre-run location updates that flow back through locationFromGps and
                // locationFromNetwork.
                runService.locBeforeRun();

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Map views are created in code, so they need these explicit pause and resume calls to
        // track the activity.
        if (amapView != null) {
            amapView.onPause();
        }
        if (googleMapView != null) {
            googleMapView.onPause();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (amapView != null) {
            amapView.onResume();
        }
        if (googleMapView != null) {
            googleMapView.onResume();
        }
    }
}
