/*
 * Scans for heart-rate BLE devices, lists them, and lets the user connect to or disconnect one
 * through a bound background service. onCreate binds the service, and onServiceConnected then
 * builds the list adapter, starts the first scan through restoreUserSession and registers a
 * callback proxy that reports signal strength and connect/disconnect events. Each scan runs an
 * 11-second CountDownTimer next to the CutDownProgressBar, then stops the manager's search and
 * shows either the found list or a not-found panel. The chosen device lives in the shared
 * AppSession.heartRateDevice: its flags become 2 when a connection is requested and 9 once the
 * service reports it connected, and the signal panel is drawn only at 9.
 */
package com.dralevex.paodong.activity_new;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundCallBack;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity.BuyWellevoActivity;
import com.dralevex.paodong.adapter.SearchHrAdapter;
import com.dralevex.paodong.biz.InsoleBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.device.BaseDevice;
import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.core.device.HeartRateBleDeviceManager;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.view.CutDownProgressBar;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Serves as the manager's listener for scan results and as the progress bar's listener for the end
 * of its countdown.
 */
public class SearchHrActivity extends BaseActivity implements HeartRateBleDeviceManager.ManagerListener, CutDownProgressBar.CutDownListener {
    private Logger logger = Logger.getLogger(SearchHrActivity.class.getName());
    @BindView(R.id.id_tv_back)
    TextView idTvBack;
    @BindView(R.id.id_tv_insole_state)
    TextView idTvInsoleState;
    @BindView(R.id.id_tv_insole_rssi)
    TextView idTvInsoleRssi;
    @BindView(R.id.id_tv_insole_name)
    TextView idTvInsoleName;
    @BindView(R.id.id_rl_disconnect_insoe)
    RelativeLayout idRlDisconnectInsoe;
    @BindView(R.id.id_iv_insole_rssi)
    ImageView idIvInsoleRssi;
    @BindView(R.id.id_lv_insole_devices)
    ListView idLvInsoleDevices;
    @BindView(R.id.id_rl_connected_insole)
    RelativeLayout idRlConnectedInsoe;
    @BindView(R.id.id_rl_reconnect_insole)
    RelativeLayout idRlReconnectInsole;
    @BindView(R.id.id_iv_search_bg)
    CutDownProgressBar idIvSearchBg;
    @BindView(R.id.id_rl_search_view)
    RelativeLayout idRlSearchView;
    @BindView(R.id.id_rl_research_insole)
    RelativeLayout idRlResearchInsole;
    @BindView(R.id.id_rl_no_find_tips)
    RelativeLayout idRlNoFindTips;
    @BindView(R.id.iv_search_type)
    ImageView ivType;
    @BindView(R.id.search_insole_iv)
    ImageView ivSearchedSrc;
    CountDownTimer countDownTimer;
    /**
     * Backing list handed to SearchHrAdapter, so the list view shows whatever this list holds
     * after notifyDataSetChanged; each detection replaces its contents with the manager's full
     * list rather than merging.
     */
    private ArrayList<HeartRateBleDevice> devices = new ArrayList<>();
    private Map<String, InsoleDevice> insoleDevices = new HashMap<>();
    /**
     * Set when restoreUserSession starts a scan and cleared in the timer's onFinish; it keeps
     * re-search clicks from restarting a running scan and tells onDestroy whether the manager's
     * search still needs stopping.
     */
    private boolean searching;
    private SearchHrAdapter adapter;
    /**
     * Time in ms of the last accepted updateRssi call; it starts at 0, so the first call always
     * passes.
     */
    private long lastRssiUpdate;
    private Unbinder unbinder;
    //适配器item点击状态改变监听器
    private SearchHrAdapter.ItemListener deviceListener = new SearchHrAdapter.ItemListener() {
        @Override
        public void connectDevice(HeartRateBleDevice device) {
            if (device != null) {
                AppSession.heartRateDevice = device;
                AppSession.heartRateDevice.flags = 2;
                try {
                    bleService.connectBleHRDevice(device);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void disConnectDevice(HeartRateBleDevice device) {
            // The saved address preference is removed first, whether or not a device is given.
            PreferenceHelper.remove(SearchHrActivity.this, "insoleAdress");
            if (device != null) {
                try {
                    bleService.disconnectBleHRDevice(device);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                AppSession.heartRateDevice = null;
                idRlConnectedInsoe.setVisibility(View.GONE);
            }
            // The reset below runs even for a null device, so the list, the session device, the
            // connected panel and the cached signal are always cleared.
            insoleDevices.clear();
            AppSession.heartRateDevice = null;
            adapter.clear();
            idRlConnectedInsoe.setVisibility(View.GONE);
            rssi = 0;
        }
    };
    /**
     * Last signal strength from the service; 0 means none is known, and a 0 reading is stored but
     * not drawn.
     */
    private int rssi;
    private Realm realm;
    /**
     * Receives service events through DeviceEventProxy; UI changes are wrapped in runOnUiThread so
     * they run on the main thread whatever thread delivers the event.
     */
    private DeviceEventListener serviceCallback = new DeviceEventListener() {

        /** 获取信号强度 */
        @Override
        public void notifyRssi(int rssi) throws RemoteException {
            super.notifyRssi(rssi);
            SearchHrActivity.this.rssi = rssi;
            if (SearchHrActivity.this.rssi != 0) {
                updateRssi(SearchHrActivity.this.rssi);
            }
            //设备状态为2时，5秒后再次读取信号强度
            if (bleService != null) {
                // Polling goes on only while a connection is pending (flags 2): each reading
                // schedules the next readRssi 5 s later on the view's handler, and once
                // onHRConnect sets flags to 9 the next reading schedules nothing more.
                if (AppSession.heartRateDevice != null && AppSession.heartRateDevice.flags == 2) {
                    idIvInsoleRssi.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // Checked again because the service may have been unbound during
                                // the 5 s delay.
                                if (bleService != null) {
                                    bleService.readRssi();
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 5000);
                }
            }
        }

        /** 心率设备连接 */
        @Override
        public void onHRConnect() throws RemoteException {
            super.onHRConnect();
            // 停止搜索，已连接不要选择其它
            SearchHrActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    idTvInsoleState.setText(getResources().getString(R.string.search_insole_connected));
                    // Stops both the countdown and the manager's scan so no other device can be
                    // picked once one is connected.
                    stopSearch2();
                    if (AppSession.heartRateDevice != null) {
                        logger.debug("SearchHrActivity 连接成功 name = " + AppSession.heartRateDevice.deviceName + ",mac = " + AppSession.heartRateDevice.address);
                        // flags 9 marks the device as connected; updateRssi only draws the signal
                        // panel at this value, so it must be set before the call below.
                        AppSession.heartRateDevice.flags = 9;
                        if (SearchHrActivity.this.rssi != 0) {
                            updateRssi(SearchHrActivity.this.rssi);
                        }
                        // Leaves this screen once a device is connected.
                        ActivityStack.getInstanse().popActivity(SearchHrActivity.this);
                    }
                }
            });
        }

        /** 心率设备断开 */
        @Override
        public void onHRDisconnect() throws RemoteException {
            super.onHRDisconnect();
            SearchHrActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (AppSession.heartRateDevice != null) {
                        logger.debug("SearchHrActivity 连接断开 name = " + AppSession.heartRateDevice.deviceName + ",mac = " + AppSession.heartRateDevice.address);
                    }
                    idTvInsoleState.setText(getResources().getString(R.string.search_insole_disconnected));
                    idRlConnectedInsoe.setVisibility(View.GONE);
                    rssi = 0;
                }
            });
        }
    };

    /**
     * Only a weak reference holds the proxy, so it may be collected; onServiceConnected rebuilds
     * it from serviceCallback when get() returns null before registering it.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<>(new DeviceEventProxy(serviceCallback));

    private BackgroundService2 bleService;
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            bleService = BackgroundService2.Stub.asInterface(service);
            // Views and the first scan are set up only here, so adapter stays null until the
            // service connects; restoreUserSession checks for that before notifying.
            initViews2();
            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<>(new DeviceEventProxy(serviceCallback));
                }
                bleService.registerCallBack((BackgroundCallBack) callbackRef.get());
                //刚进来时如果蓝牙已经连接，主动获取信号强度，不然有可能不进行更新
                if (AppSession.heartRateDevice != null) {
                    if (AppSession.heartRateDevice.flags == 9) {
                        bleService.readRssi();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so the delayed signal read, disconnectDevice and onDestroy skip the service
            // once it is gone.
            bleService = null;
        }
    };
    private RealmResults<UserDevice> userDevices;
    /**
     * Starts true and is set true again in onCutDownTimeEnd; while it is false, restoreUserSession
     * only shows a snackbar instead of scanning.
     */
    private boolean canSearch = true;//是否可以搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_hr);
        unbinder = ButterKnife.bind(this);
        // Opened here and closed in onDestroy; initData2 queries through it.
        realm = Realm.getDefaultInstance();
        Intent hrIntent = new Intent(this, BackgroundService.class);
        // BIND_AUTO_CREATE creates the service if needed; the rest of the setup waits for
        // onServiceConnected.
        bindService(hrIntent, serviceConnection, BIND_AUTO_CREATE);
        ivType.setImageResource(R.drawable.icon_maf_bg);
        ivSearchedSrc.setImageResource(R.drawable.heart_connect_tag);
        // Draws the panel with -70 only if a device is already connected: -70 is not above -70, so
        // it falls in the first yellow band and shows -70 + 130 = 60%. This also sets
        // lastRssiUpdate, so readings in the next second are dropped.
        updateRssi(-70);
        HeartRateBleDeviceManager.getInstance().setManagerOptions(this);
        //设置倒计时控件
        idIvSearchBg.setMax(10);
        idIvSearchBg.setClockwise(false);
        idIvSearchBg.setCircleWidth(10);
        idIvSearchBg.setOnProgressChangeListener(this);

    }

    /**
     * 初始化设置
     */
    @Override
    protected void initViews2() {
        // The adapter wraps the same devices list, so changing that list and calling
        // notifyDataSetChanged updates the rows.
        adapter = new SearchHrAdapter(this, devices);
        adapter.callback = deviceListener;
        idLvInsoleDevices.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Starts the first scan as soon as the views exist.
        restoreUserSession();
        initData2();
    }

    @Override
    protected void initData2() {//获取该用户类型为2的设备
        // Queries the current user's devices of type 2 through the Realm instance opened in
        // onCreate.
        userDevices = InsoleBizService.getInstance().getUserDeviceByUserId(AppSession.userId, 2, realm);
    }

    /**
     * Re-search also swaps the not-found panel back to the search view; re-search and reconnect
     * start a scan only when none is running; tapping the connected panel disconnects the session
     * device.
     */
    @OnClick({R.id.id_tv_back, R.id.id_rl_research_insole, R.id.id_rl_goto_buy_wellevo, R.id.id_rl_reconnect_insole, R.id.id_rl_connected_insole})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_back:
                onBackPressed();
                break;
            case R.id.id_rl_research_insole:
                idRlNoFindTips.setVisibility(View.GONE);
                idRlSearchView.setVisibility(View.VISIBLE);
                if (!searching) {
                    restoreUserSession();
                }
                break;
            case R.id.id_rl_goto_buy_wellevo:
                startActivity(new Intent(this, BuyWellevoActivity.class));
                break;
            case R.id.id_rl_reconnect_insole:
                if (!searching) {
                    restoreUserSession();
                }
                break;
            case R.id.id_rl_connected_insole:
                if (AppSession.heartRateDevice != null) {
                    disconnectDevice(AppSession.heartRateDevice);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts one scan: clears the list, turns Bluetooth on if needed, starts the manager's search
     * and an 11 s timer that ends it.
     */
    private void restoreUserSession() {
        if (canSearch) {
            idIvSearchBg.startCutDown();
            devices.clear();
            insoleDevices.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            searching = true;
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!mBluetoothAdapter.isEnabled()) {//如果蓝牙未打开,先打开蓝牙再搜索
                // enable() only starts turning Bluetooth on, so the search is started 1000 ms
                // later instead of at once.
                mBluetoothAdapter.enable();
                idLvInsoleDevices.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        HeartRateBleDeviceManager.getInstance().startSearch();
                    }
                }, 1000);
            } else {//否则直接搜索
                HeartRateBleDeviceManager.getInstance().startSearch();
            }
            // The old timer is cancelled first so two timers never both end a scan.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Runs about 11 s with 1000 ms ticks; each tick shows whole seconds left, rounded
            // down, so a tick at 10999 ms shows "10".
            countDownTimer = new CountDownTimer(11000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    idTvInsoleState.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    if (idIvSearchBg != null) {
                        idIvSearchBg.stopCutDown();
                    }
                    searching = false;
                    stopSearch2();
                    //根据现有设备数量判断是获取不到设备视图，还是可以加载设备视图
                    if (devices != null && devices.size() > 0) {
                        idTvInsoleState.setText(getResources().getString(R.string.search_re_search));
                    } else {
                        idRlNoFindTips.setVisibility(View.VISIBLE);
                        idRlSearchView.setVisibility(View.GONE);
                    }
                    cancel();
                }
            };
            countDownTimer.start();
        } else {
            // Shown when canSearch is false.
            Snackbar.make(idIvSearchBg,
                    getResources().getString(R.string.search_searching), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops the progress bar, cancels and drops the timer, then stops the manager's scan; the null
     * checks matter because onDestroy calls this after unbind has cleared the view fields.
     */
    private void stopSearch2() {
        if (idIvSearchBg != null) {
            idIvSearchBg.stopCutDown();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (idIvSearchBg != null) {
            idIvSearchBg.stopCutDown();
        }
        HeartRateBleDeviceManager.getInstance().stopSearch();
    }

    /**
     * Unlike the row callback's disconnect, this keeps the saved address preference and the scan
     * list; the session device is cleared even when the service is not bound.
     */
    private void disconnectDevice(HeartRateBleDevice device) {
        if (device != null) {
            try {
                if (bleService != null) {
                    bleService.disconnectBleHRDevice(device);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            AppSession.heartRateDevice = null;
            idRlConnectedInsoe.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the connected panel at most once per second, and only while the session device has
     * flags 9; calls inside that second are dropped, not retried.
     */
    private void updateRssi(final int rssi) {
        long current = System.currentTimeMillis();
        if (current - lastRssiUpdate > 1000) {
            lastRssiUpdate = current;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (AppSession.heartRateDevice != null && AppSession.heartRateDevice.flags == 9) {
                        idTvInsoleName.setText(AppSession.heartRateDevice.deviceName);
                        idRlConnectedInsoe.setVisibility(View.VISIBLE);
                        // Shown percent is rssi + 130, capped at 100% above -30: -85 gives 45%.
                        if (rssi > -30) {
                            idTvInsoleRssi.setText("100%");
                        } else {
                            idTvInsoleRssi.setText(String.valueOf(rssi + 130) + "%");
                        }

                        // Bands: above -70 green, -79 to -70 first yellow, -89 to -80 second
                        // yellow, -90 and below red; -85 lands in the second yellow band.
                        if (rssi > -70) {
                            idTvInsoleRssi.setTextColor(getResources().getColor(R.color.riss_green));
                            idIvInsoleRssi.setBackgroundResource(R.drawable.icon_insole_riss_green);
                        } else if (rssi > -80 && rssi <= -70) {
                            idTvInsoleRssi.setTextColor(getResources().getColor(R.color.riss_yellow));
                            idIvInsoleRssi.setBackgroundResource(R.drawable.insole_riss_yellow1);
                        } else if (rssi > -90 && rssi <= -80) {
                            idTvInsoleRssi.setTextColor(getResources().getColor(R.color.riss_yellow));
                            idIvInsoleRssi.setBackgroundResource(R.drawable.insole_riss_yellow2);
                        } else {
                            idTvInsoleRssi.setTextColor(getResources().getColor(R.color.riss_red));
                            idIvInsoleRssi.setBackgroundResource(R.drawable.insole_riss_red);
                        }
                        // Removes the connected device from the scan list so it appears only in
                        // the connected panel.
                        if (devices == null || devices.contains(AppSession.heartRateDevice)) {//更新设备列表
                            devices.remove(AppSession.heartRateDevice);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // View fields are null from here on, so later steps must not touch views unguarded.
        unbinder.unbind();
        if (!realm.isClosed()) {
            realm.close();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The manager's scan is stopped only if one is still running.
        if (searching) {
            stopSearch2();
        }
        // The proxy drops its callback before being unregistered from the service, and
        // unregistering happens only while the service is still bound.
        if (callbackRef.get() != null) {
            callbackRef.get().removeCallback();
            try {
                if (bleService != null) {
                    bleService.unRegisterCallBack(callbackRef.get());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        unbindService(serviceConnection);
        if (adapter != null) {
            // Stops the adapter's search animation if it is still running.
            if (adapter.getSearchInsoleAnimation() != null && adapter.getSearchInsoleAnimation().isRunning()) {
                adapter.getSearchInsoleAnimation().stop();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /** 搜索到设备时刷新列表 */
    @Override
    public void deviceDetected(BaseDevice baseDevice) {
        devices.clear();
        devices.addAll(HeartRateBleDeviceManager.getInstance().devices);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deviceSearchStarted() {
    }

    @Override
    public void deviceSearchStoped() {
    }

    @Override
    public void deviceCleared() {
        // Empties the local copy when the manager clears its list.
        devices.clear();
    }


    @Override
    public void onCutDownTimeEnd() {
        // Re-enables scanning once the progress bar's countdown ends.
        canSearch = true;
    }
}
