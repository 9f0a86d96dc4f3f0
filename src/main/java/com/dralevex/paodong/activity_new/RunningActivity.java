package com.dralevex.paodong.activity_new;

import android.app.AlertDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.biz.MapController;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.device.BaseDevice;
import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.core.map.utils.LocationPoint;
import com.dralevex.paodong.model.entity.dto.RunShowViewDto;
import com.dralevex.paodong.model.entity.view.RunningData;
import com.dralevex.paodong.model.entity.view.RunningInsoleData;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.service.ForeService;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.MiSportButton;
import com.dralevex.paodong.view.RevealBackgroundView;
import com.dralevex.paodong.view.ThreeLineTextView_complete;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class RunningActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.id_rl_nothing)
    RelativeLayout idRlNothing;
    @BindView(R.id.run_iv_gps)
    ImageView run_iv_gps;
    @BindView(R.id.id_rl_pause_running)
    RelativeLayout idRlPauseRunning;
    @BindView(R.id.id_iv_show_map)
    ImageView idIvShowMap;
    @BindView(R.id.id_iv_voice_remind)
    ImageView idIvVoiceRemind;
    @BindView(R.id.running_rb_map)
    RevealBackgroundView rbMap;
    @BindView(R.id.id_rl_set_run_data)
    RelativeLayout idRlSetRunData;
    @BindView(R.id.id_tv_first_date_three)
    ThreeLineTextView_complete idTvFirstDateThree;
    @BindView(R.id.id_tv_second_date_three)
    ThreeLineTextView_complete idTvSecondDateThree;
    @BindView(R.id.id_tv_thrid_date_three)
    ThreeLineTextView_complete idTvThridDateThree;
    @BindView(R.id.id_tv_four_date_three)
    ThreeLineTextView_complete idTvFourDateThree;
    @BindView(R.id.id_tv_five_date_three)
    ThreeLineTextView_complete idTvFiveDateThree;
    @BindView(R.id.id_tv_six_date_three)
    ThreeLineTextView_complete idTvSixDateThree;
    @BindView(R.id.id_btn_pause_running)
    MiSportButton idBtnPauseRunning;
    @BindView(R.id.id_tv_map_first_data)
    ThreeLineTextView_complete idTvMapFirstData;
    @BindView(R.id.id_tv_map_second_data)
    ThreeLineTextView_complete idTvMapSecondData;
    @BindView(R.id.id_tv_map_third_data)
    ThreeLineTextView_complete idTvMapThirdData;
    @BindView(R.id.id_tv_map_four_data)
    ThreeLineTextView_complete idTvMapFourData;
    @BindView(R.id.id_tv_map_five_data)
    ThreeLineTextView_complete idTvMapFiveData;
    @BindView(R.id.id_tv_map_six_data)
    ThreeLineTextView_complete idTvMapSixData;
    @BindView(R.id.id_map_continer)
    RelativeLayout idRlMapView;
    private DeviceEventProxy runningCallback = new DeviceEventProxy() {

        @Override
        public void onHRChangeValue(final int heartRate) throws RemoteException {
            super.onHRChangeValue(heartRate);
            //不在活动窗口,不刷新UI
            if (!RunningActivity.this.inBackground) {
                RunningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateHeartRate(heartRate);
                    }
                });
            }
        }

        @Override
        public void onRunningData(long totalTime, double distance, long pace, float cal, float speed,
                                  int hasLoc, int gpsdesc, double lat, double lng, int gpsRes, int touchtime)
                throws RemoteException {

            lastPace = pace;
            runningTime = totalTime;
            totalDistance = distance;
            RunningActivity.this.pace = pace;
            updateRunningData(cal, speed, distance, totalTime, pace, hasLoc, lat, lng, gpsdesc, gpsRes, touchtime);
        }

        @Override
        public void onHRConnect() throws RemoteException {
            super.onHRConnect();
            logger.error("HrDevice is reConnect success!");
            RunningActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ivTypeHr != null) {
                        ivTypeHr.setImageResource(R.drawable.running_maf_light);
                    }

                    reconnectHrCount = 0;
                    idRlSetRunData.removeCallbacks(reconnectHrRunnable);
                }
            });

        }

        @Override
        public void onHRDisconnect() throws RemoteException {
            super.onHRDisconnect();
            RunningActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ivTypeHr != null) {
                        ivTypeHr.setImageResource(R.drawable.running_maf_normal);
                    }
                    if (hrDevice != null && reconnectHrCount == 0) {//尝试重连
                        logger.error("reConnectHrTime=" + reconnectHrCount + ",runningId=" + runningId);
                        connectHrDevice(hrDevice);
                        idRlSetRunData.postDelayed(reconnectHrRunnable, 20 * 1000);
                    }
                }
            });
        }

        @Override
        public void onInsoleConnect(InsoleDevice iBleDevice) throws RemoteException {
            super.onInsoleConnect(iBleDevice);
            RunningActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logger.error("Insole is reConnect success!");
                    if (ivTypeInsole != null) {
                        ivTypeInsole.setImageResource(R.drawable.running_insole_light);
                    }
                }
            });

        }

        @Override
        public void onInsoleDisconnect(InsoleDevice iBleDevice) throws RemoteException {
            super.onInsoleDisconnect(iBleDevice);
            //断开连接了。。。。。。等待重连
            Log.e("onInsoleDisconnect", "insole is disconnect!");
            RunningActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (insoleAddress != null && insoleReconnectEnabled) {//尝试重连
                        logger.error("reConnectInsoleCount=" + reconnectInsoleCount + ",runningId=" + runningId);
                        connectInsoleDevice(insoleAddress);
                    }

                    if (ivTypeInsole != null) {
                        ivTypeInsole.setImageResource(R.drawable.running_insole_normal);
                    }
                }
            });
        }

        @Override
        public void onInsoleFailConnect() throws RemoteException {
            super.onInsoleFailConnect();
            RunningActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (insoleAddress != null && insoleReconnectEnabled) {//尝试重连
                        connectInsoleDevice(insoleAddress);
                    }
                }
            });

        }

        @Override
        public void onStep(final InsoleData iInsoleData, final int rssi) throws RemoteException {
            super.onStep(iInsoleData, rssi);

            if (!RunningActivity.this.inBackground) {
                RunningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 只处理左脚数据
                        if (iInsoleData.getIsLeft() == 1) {
                            logger.debug("跑步中 onStep 步频= " + iInsoleData.getFrequency());
                            RunningInsoleData iFootData = new RunningInsoleData();
                            iFootData.setiFootFrequency(iInsoleData.getFrequency());
                            iFootData.setiTouchTime(iInsoleData.getGctTime());
                            iFootData.setRssi(String.valueOf(rssi));
                            updateInsoleStep(iFootData, 1);
                        }

                    }
                });
            }

        }

        @Override
        public void onInsoleClock(final int i) throws RemoteException {
            super.onInsoleClock(i);


            if (!RunningActivity.this.inBackground) {
                RunningActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logger.debug("跑步中 onInsoleClock 步频= " + i);
                    }
                });
            }

        }

        @Override
        public void runningFinish(final String runningId) throws RemoteException {
            super.runningFinish(runningId);
            RunningActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RunningActivity.this.runningId = runningId;

                    startActivity(new Intent(RunningActivity.this, RunResultActivity_new.class).putExtra("runningId", RunningActivity.this.runningId));
                    ActivityStack.getInstanse().popActivity(RunningActivity.this);

                }
            });
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            runningService = BackgroundService2.Stub.asInterface(service);

            try {
                runningService.registerCallBack(runningCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (AppSession.insoleMode) {
                connectInsoleDevice(insoleAddress);
            }
        }
    };
    @BindView(R.id.run_iv_insole)
    ImageView ivTypeInsole;
    @BindView(R.id.run_iv_hr)
    ImageView ivTypeHr;
    private MapController mapController;
    private GoogleMap googleMap;
    private MapView googleMapView;
    private TextureMapView amapView;
    private AMap aMap;
    private double latitude;
    private double longitude;

    private int[] showDataIds = new int[]{7, 5, 4, 0, 6, 10};

    int pauseProgress = 0;
    private BackgroundService2 runningService;
    private boolean pressing;
    private boolean paused = false;

    private boolean voiceMuted = false;

    private boolean mapLoaded = false;
    private String insoleAddress;
    private HeartRateBleDevice hrDevice;
    private String runningId;
    private double totalDistance;
    private long pace;
    private long runningTime;
    private long lastPace;

    private boolean insoleReconnectEnabled = true;
    private BluetoothStateReceiver bluetoothReceiver;
    private Unbinder unbinder;
    Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            //long pressed
            if (pauseProgress < 100 && pressing) {

                pauseProgress += 2;
                idBtnPauseRunning.progressView.setProgress(pauseProgress);
                idBtnPauseRunning.postDelayed(this, 10);
            } else if (pauseProgress >= 100) {
                paused = true;
                idBtnPauseRunning.startAnimation();

                try {
                    runningService.pauseRunning();
                } catch (RemoteException e) {
                    e.printStackTrace();

                }
            }
        }
    };
    private Runnable reconnectHrRunnable = new Runnable() {
        @Override
        public void run() {
            reconnectHrCount++;
            if (reconnectHrCount < 5) {//自动重连
                logger.error("reConnectHrRunnable,reConnectHrTime=" + reconnectHrCount);
                connectHrDevice(hrDevice);
                if (idRlSetRunData != null) {
                    idRlSetRunData.postDelayed(this, 20 * 1000);
                }

            }
        }
    };
    private Logger logger = Logger.getLogger(RunningActivity.class.getName());
    private AlertDialog finishDialog;
    boolean mapVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("RunningActivity oncreate()");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            insoleAddress = extras.getString("PARAM_HAS_INSOLE");
            hrDevice = extras.getParcelable("PARAM_HAS_HRDEVICE");
        }

        Intent serviceIntent = new Intent(RunningActivity.this, BackgroundService.class);
        bindService(serviceIntent, serviceConnection, Service.BIND_AUTO_CREATE);
        Intent service2 = new Intent(RunningActivity.this, ForeService.class);

        startService(service2);
        setContentView(R.layout.activity_running_xml);
        unbinder = ButterKnife.bind(this);
        mapController = new MapController();
        initData2();
    }
    @Override protected void onResume() { super.onResume();
        inBackground = false;
        if (amapView != null) {
            amapView.onResume();
        }
        if (googleMapView != null) {
            googleMapView.onResume();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        inBackground = true;
        if(amapView != null) {
            amapView.onPause();
        }
        if (googleMapView != null) {
            googleMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        if (runningService != null) {
            try {
                runningService.unRegisterCallBack(runningCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(serviceConnection);
        if(amapView != null) {
            amapView.onDestroy();
        }
        if (googleMapView != null) {
            googleMapView.onDestroy();
        }
        mapController.releaseMap();
        unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    @Override
    protected void initViews2() {
        int voiceMode = UserBizService.getInstance().getMafVoiceMode(null);
        if (voiceMode == 0) {
            voiceMuted = true;
            idIvVoiceRemind.setImageResource(R.drawable.icon_not_voice_remind);
        } else {
            voiceMuted = false;
            idIvVoiceRemind.setImageResource(R.drawable.icon_voice_remind);
        }
        idBtnPauseRunning.progressView.setMax(100);
        idBtnPauseRunning.setMiSportBtnClickListener(new MiSportButton.ClickListener() {
            @Override
            public void finishClick() {
                showFinishDialog();
            }

            @Override
            public void continueClick() {
                pauseProgress = 0;
                idBtnPauseRunning.progressView.setProgress(pauseProgress);

                paused = false;

                try {
                    runningService.resumeRunning();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        idBtnPauseRunning.progressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressing = true;
                        idBtnPauseRunning.postDelayed(pauseRunnable, 100);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (pressing) {

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        pressing = false;
                        pauseProgress = 0;
                        idBtnPauseRunning.progressView.setProgress(pauseProgress);
                        if (pauseProgress < 100) {
                            idBtnPauseRunning.removeCallbacks(pauseRunnable);
                        }

                        break;
                }
                return true;
            }
        });
        restoreUserSession();
    }

    private void restoreUserSession() {
        latitude = PreferenceHelper.getFloat(this, "lat");
        longitude = PreferenceHelper.getFloat(this, "lng");
        if (mapController.isInChina(latitude, longitude))
            initAmap();
        else
            initGoogleMap();
    }

    private void stopRunning() {
        showProgress(getResources().getString(R.string.running_saving), "...");
        try {
            runningService.stopRunning();
        } catch (Exception e) {//服务被销毁
            Intent intent = new Intent(RunningActivity.this, RunResultActivity_new.class);
            startActivity(intent);
            finish();
        }
    }

    private void setItemInfo(ThreeLineTextView_complete tvInfo, int res) {
        tvInfo.setInfoByResId(RunShowViewDto.getDes(res));
        tvInfo.setSubTitleByResId(RunShowViewDto.getUnit(res));
        tvInfo.setTitle("--");
    }

    @Override
    protected void initData2() {
        if (insoleAddress != null) {
            ivTypeInsole.setImageResource(R.drawable.running_insole_light);
        }
        if (hrDevice != null) {
            ivTypeHr.setImageResource(R.drawable.running_maf_light);
        }
        bluetoothReceiver = new BluetoothStateReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);

        showDataIds = getIntent().getIntArrayExtra("show_data");
        if (showDataIds == null) {
            showDataIds = new int[]{7, 5, 4, 2, 3, 8};
        }
        setItemInfo(idTvFirstDateThree, showDataIds[0]);
        setItemInfo(idTvSecondDateThree, showDataIds[1]);
        setItemInfo(idTvThridDateThree, showDataIds[2]);
        setItemInfo(idTvFourDateThree, showDataIds[3]);
        setItemInfo(idTvFiveDateThree, showDataIds[4]);
        setItemInfo(idTvSixDateThree, showDataIds[5]);
        setItemInfo(idTvMapFirstData, showDataIds[0]);
        setItemInfo(idTvMapSecondData, showDataIds[1]);
        setItemInfo(idTvMapThirdData, showDataIds[2]);
        setItemInfo(idTvMapFourData, showDataIds[3]);
        setItemInfo(idTvMapFiveData, showDataIds[4]);
        setItemInfo(idTvMapSixData, showDataIds[5]);

        initViews2();
    }

    private void initGoogleMap() {

        googleMapView = new MapView(this, new GoogleMapOptions().camera(new com.google.android.gms.maps.model.CameraPosition(new com.google.android.gms.maps.model.LatLng(latitude, longitude), 18f, 0, 0)));
        googleMapView.onCreate(null);
        googleMapView.onResume();
        idRlMapView.addView(googleMapView);
        googleMapView.getMapAsync(this);

    }

    private void initAmap() {
        amapView = new TextureMapView(this, new AMapOptions().camera(new com.amap.api.maps.model.CameraPosition(new LatLng(latitude, longitude), 18f, 0, 0)));
        amapView.onCreate(null);
        amapView.onResume();
        idRlMapView.addView(amapView);
        aMap = amapView.getMap();
        mapController.setMap(aMap, null);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
                LocationPoint startPoint = (LocationPoint) getIntent().getSerializableExtra("startLocation");
                mapController.moveMarker(startPoint, true, R.drawable.map_loc);
            }
        });
    }

    @OnClick({R.id.id_iv_voice_remind, R.id.id_iv_show_map, R.id.id_tv_show_data})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_voice_remind:
                toggleVoiceMode();
                break;
            case R.id.id_iv_show_map:
                mapVisible = true;
                showMapReveal(new int[]{idIvShowMap.getWidth() / 2, idIvShowMap.getHeight() / 2});
                break;
            case R.id.id_tv_show_data:
                mapVisible = false;
                showMapReveal(null);
                break;
        }
    }

    private void showMapReveal(int[] params) {
        if(amapView != null) {
            amapView.onResume();
        }
        if (googleMapView != null) {
            googleMapView.onResume();
        }
        rbMap.setVisibility(View.VISIBLE);
        rbMap.setFillPaintColor(0xff16181a);
        rbMap.setOnStateChangeListener(new RevealBackgroundView.OnStateChangeListener() {
            @Override
            public void onStateChange(int state) {
                if (state == 2) {
                    rbMap.setVisibility(View.INVISIBLE);
                }
            }
        });

        if (params == null) {
            params = new int[]{0, 0};
            if(amapView != null) {
                amapView.onPause();
            }
            if (googleMapView != null) {
                googleMapView.onPause();
            }
        }
        else {
            if(amapView != null) {
                amapView.onResume();
            }
            if (googleMapView != null) {
                googleMapView.onResume();
            }
        }
        rbMap.startFromLocation(params);
    }

    private void toggleVoiceMode() {
        if (runningService != null) {
            voiceMuted = !voiceMuted;
            if (voiceMuted) {
                idIvVoiceRemind.setImageResource(R.drawable.icon_not_voice_remind);
                UserBizService.getInstance().updataMafVoiceMode(0, null);
                try {
                    runningService.setChangeMode(0);  //语音开启或关闭
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                idIvVoiceRemind.setImageResource(R.drawable.icon_voice_remind);
                UserBizService.getInstance().updataMafVoiceMode(1, null);
                try {
                    runningService.setChangeMode(1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private LatLng lastLatLng = null;
    int touchTimeOldest = -1;
    int touchTimeThird = -1;
    int touchTimeSecond = -1;
    int touchTimeLatest = -1;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    private void updateRunningData(final float cal, final float speed, final double distance, final long totalTime, final long pace, final int hasLoc, final double lat, final double lng, final int gpsdesc, final int gpsRes, final int touchtime) {
        RunningActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!RunningActivity.this.inBackground) {
                    updateItem(idTvFirstDateThree, showDataIds[0], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvSecondDateThree, showDataIds[1], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvThridDateThree, showDataIds[2], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvFourDateThree, showDataIds[3], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvFiveDateThree, showDataIds[4], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvSixDateThree, showDataIds[5], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvMapFirstData, showDataIds[0], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvMapSecondData, showDataIds[1], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvMapThirdData, showDataIds[2], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvMapFourData, showDataIds[3], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvMapFiveData, showDataIds[4], cal, speed, distance, totalTime, pace, touchtime, null, 0);
                    updateItem(idTvMapSixData, showDataIds[5], cal, speed, distance, totalTime, pace, touchtime, null, 0);

                    run_iv_gps.setImageResource(gpsRes);
                }
                if (lat != 0 && lng != 0) {
                    updateLocation(lat, lng, hasLoc);
                }

            }
        });
    }

    private void updateHeartRate(final int heartRate) {
        updateItemFromData(idTvFirstDateThree, showDataIds[0], null, null, heartRate);
        updateItemFromData(idTvSecondDateThree, showDataIds[1], null, null, heartRate);
        updateItemFromData(idTvThridDateThree, showDataIds[2], null, null, heartRate);
        updateItemFromData(idTvFourDateThree, showDataIds[3], null, null, heartRate);
        updateItemFromData(idTvFiveDateThree, showDataIds[4], null, null, heartRate);
        updateItemFromData(idTvSixDateThree, showDataIds[5], null, null, heartRate);
        updateItemFromData(idTvMapFirstData, showDataIds[0], null, null, heartRate);
        updateItemFromData(idTvMapSecondData, showDataIds[1], null, null, heartRate);
        updateItemFromData(idTvMapThirdData, showDataIds[2], null, null, heartRate);
        updateItemFromData(idTvMapFourData, showDataIds[3], null, null, heartRate);
        updateItemFromData(idTvMapFiveData, showDataIds[4], null, null, heartRate);
        updateItemFromData(idTvMapSixData, showDataIds[5], null, null, heartRate);
    }

    private void updateLocation(double lat, double lng, int hasLoc) {
        LocationPoint location = new LocationPoint(lat, lng);
        if (1 == hasLoc) {

            LatLng tempLatLng = new LatLng(lat, lng);
            if (lastLatLng != null) {
                mapController.drawLine(lastLatLng, tempLatLng, 20f, 0xffff0000);
            }
            lastLatLng = tempLatLng;
        }

        if (!this.inBackground) {
            if (mapVisible) {
            } else {
                mapController.moveCamera(location, 18);
            }
            if (mapLoaded) { //第一次进入地图，地图没有加载完成点不会刷新图标位置。
                mapController.moveMarker(location, true, R.drawable.map_loc);
            }
        }

    }

    private void updateItem(ThreeLineTextView_complete tvInfo, int item, float cal, float speed, double distance, long totalTime, long pace, int touchtime, RunningInsoleData runningInsoleData, int heartRate) {

        if (tvInfo != null) {
            switch (item) {
                case 0: //目前速度
                    if (speed != 0) {
                        tvInfo.setTitle(CommonUtils.formatNumberOne(speed));
                    }
                    break;
                case 1: //心率
                    if (heartRate != 0) {
                        tvInfo.setTitle(String.valueOf(heartRate));
                    }
                    break;
                case 2:  //步频
                    if (runningInsoleData != null) {
                        tvInfo.setTitle(String.valueOf(runningInsoleData.getiFootFrequency()));
                    }
                    break;
                case 3: //触地时间
                    if (runningInsoleData != null) {
                        touchTimeOldest = touchTimeThird;
                        touchTimeThird = touchTimeSecond;
                        touchTimeSecond = touchTimeLatest;
                        touchTimeLatest = runningInsoleData.getiTouchTime();

                        int finalTouchTime = touchTimeLatest;
                        if (touchTimeOldest != -1) {
                            finalTouchTime = (int) (touchTimeLatest * 0.35 + touchTimeSecond * 0.25 + touchTimeThird * 0.25 + touchTimeOldest * 0.15);
                        }

                        tvInfo.setTitle(String.valueOf(finalTouchTime));
                    }
                    break;
                case 4: //目前配速
                    if (pace > 0) {
                        tvInfo.setTitle(CommonUtils.getFormatPaceString(pace));
                    } else {
                        tvInfo.setTitle("--:--");
                    }
                    break;
                case 5: //目前用时
                    tvInfo.setTitle(CommonUtils.getFormatTimeString(totalTime / 1000));
                    break;
                case 6: //目前卡路里
                    tvInfo.setTitle(((int) cal) + "");
                    break;
                case 7:  //距离
                    tvInfo.setTitle(CommonUtils.formatterDis(distance));

                    break;
                case 8: //步幅
                    if (lastPace != 0 && touchtime != 0) {
                        float stride = (60 * 1000f / lastPace) / (touchtime);
                        if (stride > 2) {
                            stride = 2;
                        }
                        logger.debug("步幅" + stride + ",lastPace = " + lastPace);
                        //0==lastPace时直接赋值显示出来的是Infinity.
                        tvInfo.setTitle(String.format("%.2f", stride));
                    }

                    break;
                case 9: //心跳
                    if (heartRate != 0 && lastPace != 0) {
                        tvInfo.setTitle(String.format("%.2f", 60 * 1000f / lastPace / heartRate));
                    }

                    break;

                case 10:
                    if (timeFormat != null) {
                        tvInfo.setTitle(timeFormat.format(new Date()));
                    }
                    break;
            }
        }
    }

    private void updateItemFromData(ThreeLineTextView_complete tvInfo, int item, RunningData runningData, RunningInsoleData runningInsoleData, final int heartRate) {


        if (tvInfo != null) {
            switch (item) {
                case 0: //目前速度
                    if (runningData != null) {
                        tvInfo.setTitle(runningData.getSpeed());
                    }
                    break;
                case 1: //心率
                    if (heartRate != 0) {
                        tvInfo.setTitle(String.valueOf(heartRate));
                    }
                    break;
                case 2:  //步频
                    if (runningInsoleData != null) {
                        logger.debug("跑步中显示步频 = " + runningInsoleData.getiFootFrequency());
                        tvInfo.setTitle(String.valueOf(runningInsoleData.getiFootFrequency()));
                    }
                    break;
                case 3: //触地时间
                    if (runningInsoleData != null) {
                        touchTimeOldest = touchTimeThird;
                        touchTimeThird = touchTimeSecond;
                        touchTimeSecond = touchTimeLatest;
                        touchTimeLatest = runningInsoleData.getiTouchTime();

                        int finalTouchTime = touchTimeLatest;
                        if (touchTimeOldest != -1) {
                            finalTouchTime = (int) (touchTimeLatest * 0.35 + touchTimeSecond * 0.25 + touchTimeThird * 0.25 + touchTimeOldest * 0.15);
                        }

                        tvInfo.setTitle(String.valueOf(finalTouchTime));
                    }
                    break;
                case 4: //目前配速
                    if (runningData != null) {
                        if (0 == runningData.getPace()) {

                            tvInfo.setTitle("--:--");
                        } else {
                            tvInfo.setTitle(CommonUtils.getFormatPaceString(runningData.getPace()));
                        }
                    }
                    break;
                case 5: //目前用时
                    if (runningData != null) {
                        tvInfo.setTitle(CommonUtils.getFormatTimeString(runningData.getTotalTime() / 1000));
                    }
                    break;
                case 6: //目前卡路里
                    if (runningData != null) {
                        tvInfo.setTitle(((int) runningData.getCal()) + "");
                    }
                    break;
                case 7: //目前距离
                    if (runningData != null) {
                        tvInfo.setTitle(runningData.getDistance());
                    }
                    break;
                case 9: //心跳
                    if (heartRate != 0 && lastPace != 0) {
                        tvInfo.setTitle(String.format("%.2f", 60 * 1000f / lastPace / heartRate));
                    }

                    break;

                case 10:
                    if (timeFormat != null) {
                        tvInfo.setTitle(timeFormat.format(new Date()));
                    }
                    break;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressDialog != null && progressDialog.isShowing()) {
                dismissProgress();
            } else if (paused) {
                showFinishDialog();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        mapController.setMap(null, googleMap);
        mapLoaded = true;

    }
    public void connectInsoleDevice(String address) {
        logger.debug("过程中自动重连 准备 = " + address);
        if (address != null) {
            try {
                runningService.autoConnectAddress(address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void connectHrDevice(BaseDevice _bleDevice) {
        hrDevice = (HeartRateBleDevice) _bleDevice;
        try {
            runningService.connectBleHRDevice(hrDevice);//连接
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void updateInsoleStep(RunningInsoleData iFootData, int i) {
        updateItemFromData(idTvFirstDateThree, showDataIds[0], null, iFootData, 0);
        updateItemFromData(idTvSecondDateThree, showDataIds[1], null, iFootData, 0);
        updateItemFromData(idTvThridDateThree, showDataIds[2], null, iFootData, 0);
        updateItemFromData(idTvFourDateThree, showDataIds[3], null, iFootData, 0);
        updateItemFromData(idTvFiveDateThree, showDataIds[4], null, iFootData, 0);
        updateItemFromData(idTvSixDateThree, showDataIds[5], null, iFootData, 0);
        updateItemFromData(idTvMapFirstData, showDataIds[0], null, iFootData, 0);
        updateItemFromData(idTvMapSecondData, showDataIds[1], null, iFootData, 0);
        updateItemFromData(idTvMapThirdData, showDataIds[2], null, iFootData, 0);
        updateItemFromData(idTvMapFourData, showDataIds[3], null, iFootData, 0);
        updateItemFromData(idTvMapFiveData, showDataIds[4], null, iFootData, 0);
        updateItemFromData(idTvMapSixData, showDataIds[5], null, iFootData, 0);

    }
    //Activity 在后台时为 true，此时不刷新界面
    boolean inBackground = false;


    private void showFinishDialog() {
        final boolean[] cancel = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //结束跑步倒计时
        final int[] timeCount = {5};
        final Handler handler = new Handler();
        final String title = getResources().getString(R.string.running_finish_tip);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                timeCount[0]--;
                finishDialog.setTitle(title + "(" + timeCount[0] + ")");
                if (timeCount[0] == 0) {
                    finishDialog.dismiss();
                    if (!cancel[0]) {
                        stopRunning();
                    }
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(runnable, 1000);

        builder.setTitle(title + "(" + timeCount[0] + ")");
        builder.setPositiveButton(getResources().getString(R.string.running_finish_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel[0] = true;
                stopRunning();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.running_finish_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel[0] = true;
                handler.removeCallbacks(runnable);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel[0] = true;
                handler.removeCallbacks(runnable);
            }
        });
        finishDialog = builder.show();
        finishDialog.show();
    }
    //蓝牙状态广播：蓝牙关闭时停止鞋垫重连，打开时恢复。
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            disableInsoleReconnect();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            enableInsoleReconnect();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                    }
                    break;
            }
        }
    }

    private void disableInsoleReconnect() {
        this.insoleReconnectEnabled = false;
    }

    private void enableInsoleReconnect() {
        this.insoleReconnectEnabled = true;
    }
    private int reconnectInsoleCount = 0;
    private int reconnectHrCount = 0;
    class ViewHolder {
        @BindView(R.id.id_iv_show_view_icon)
        ImageView idIvShowViewIcon;
        @BindView(R.id.id_tv_right_line)
        TextView idTvRightLine;
        @BindView(R.id.id_tv_des)
        TextView idTvDes;

    }
}
