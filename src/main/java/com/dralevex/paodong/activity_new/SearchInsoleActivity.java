/*
 * Scans for Bluetooth insoles, lists the ones it finds, connects to the one the user picks and
 * shows the signal strength of the live link. onCreate binds the background service. When the
 * service is connected, the handler stores the service interface, builds the list adapter, starts
 * the first scan, loads the user's saved devices and registers a listener proxy so that service
 * events reach this screen. Found-device, connect, disconnect, failure and signal events change
 * the shared devices/deviceMap collections and the views on the UI thread. Each scan runs under an
 * 11-second CountDownTimer. A successful connect stops the scan, saves the device address and
 * name, and pops this activity from the activity stack.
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
import android.text.TextUtils;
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
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity.BuyWellevoActivity;
import com.dralevex.paodong.adapter.InsoleAdapter_new;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.biz.InsoleBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.CutDownProgressBar;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implements the countdown listener so that the progress ring's end can re-enable searching
 * through onCutDownTimeEnd.
 */
public class SearchInsoleActivity extends BaseActivity implements CutDownProgressBar.CutDownListener {

    private Logger logger = Logger.getLogger(SearchInsoleActivity.class.getName());


    @BindView(R.id.id_tv_back)
    TextView idTvBack;
    @BindView(R.id.id_lv_insole_devices)
    ListView idLvInsoleDevices;
    @BindView(R.id.id_iv_search_bg)
    CutDownProgressBar idIvSearchBg;
    @BindView(R.id.id_rl_search_view)
    RelativeLayout idRlSearchView;

    @BindView(R.id.id_rl_no_find_tips)
    RelativeLayout idRlNoFindTips;
    @BindView(R.id.id_rl_reconnect_insole)
    RelativeLayout idRlReconnectInsole;
    @BindView(R.id.id_rl_research_insole)
    RelativeLayout idRlResearchInsole;
    @BindView(R.id.id_rl_connected_insole)
    RelativeLayout idRlConnectedInsoe;
    @BindView(R.id.id_tv_insole_state)
    TextView idTvInsoleState;
    @BindView(R.id.id_tv_insole_name)
    TextView idTvInsoleName;
    @BindView(R.id.id_iv_insole_rssi)
    ImageView idIvInsoleRssi;
    @BindView(R.id.id_tv_insole_rssi)
    TextView idTvInsoleRssi;
    @BindView(R.id.id_rl_disconnect_insoe)
    RelativeLayout idRlDisconnectInsoe;


    /**
     * Interface taken from the binder in onServiceConnected; it is null before binding and again
     * after the service dies. Every call through it can throw RemoteException, which is printed
     * and otherwise ignored.
     */
    private BackgroundService2 insoleService;

    private InsoleAdapter_new adapter;

    /**
     * Backing list handed to the adapter, so changes appear after notifyDataSetChanged. It holds
     * the same objects as deviceMap, and startSearch clears both together.
     */
    private ArrayList<InsoleDevice> devices = new ArrayList<>();

    /**
     * Indexes found devices by MAC address, so a device seen again updates its RSSI instead of
     * adding a duplicate row.
     */
    private Map<String, InsoleDevice> deviceMap = new HashMap<>();

    /**
     * At most one timer is live: startSearch cancels the previous one before creating a new one,
     * and stopSearch and onDestroy cancel it and set it to null.
     */
    CountDownTimer scanTimer;
    /**
     * Set true in startSearch and set false only in the timer's onFinish. Click and failure
     * handlers check it before starting another scan.
     */
    private boolean scanning;
    private Unbinder unbinder;
    private Realm realm;

    /**
     * Saved devices of the current user, loaded in initData2 and read in onInsoleConnect to look
     * up a nickname. It is null until the service has been bound.
     */
    private RealmResults<UserDevice> userDevices;

    private InsoleAdapter_new.OnInsoleActionListener adapterListener = new InsoleAdapter_new.OnInsoleActionListener() {
        @Override
        public void connectDevice(InsoleDevice device) {
            // The chosen device becomes the session device before the service call, so the later
            // connect, failure and RSSI handlers act on this object.
            if (device != null) {
                AppSession.insoleDevice = device;

                // 设置状态为连接中
                AppSession.insoleDevice.setStatus(2);

                try {
                    insoleService.connectInsoleDevice(AppSession.insoleDevice);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void disConnectDevice(InsoleDevice device) {
            // The "insoleAdress" key is the one onInsoleConnect writes. It is removed first, so
            // the saved address is forgotten even when device is null.
            PreferenceHelper.remove(SearchInsoleActivity.this, "insoleAdress");
            if (device != null) {
                try {
                    insoleService.disConnectInsoleDevice(device);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                AppSession.insoleDevice = null;
                idRlConnectedInsoe.setVisibility(View.GONE);
            }
            // Clears the map, the adapter, the session device and the cached signal. Because
            // onInsoleConnect replays rssi only when it is non-zero, a stale reading cannot reach
            // the next connection.
            deviceMap.clear();
            AppSession.insoleDevice = null;
            adapter.clear();
            idRlConnectedInsoe.setVisibility(View.GONE);
            rssi = 0;
        }
    };
    /**
     * Counts consecutive connection failures. It is reset to 0 on a successful connect and after
     * the third failure.
     */
    private int failCount = 0;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            insoleService = BackgroundService2.Stub.asInterface(service);
            // initViews2 runs here rather than in onCreate, so the adapter and the first
            // startSearch exist only once insoleService can take startScanDevice.
            initViews2();
            try {
                // The proxy is held only weakly; if it has been collected, a new one wrapping the
                // same listener is built before registering.
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<>(new com.dralevex.paodong.service.DeviceEventProxy(callback));
                }
                insoleService.registerCallBack(callbackRef.get());
                // Status 9 is the connected state set in onInsoleConnect. If a device is already
                // connected when the screen opens, this first readRssi starts the notifyRssi
                // polling loop.
                if (AppSession.insoleDevice != null && AppSession.insoleDevice.getStatus() == 9) {
                    insoleService.readRssi();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            insoleService = null;
        }
    };
    /**
     * Last signal value from notifyRssi; 0 means no reading yet, and both disconnect paths reset
     * it to 0.
     */
    private int rssi;
    private DeviceEventListener callback = new DeviceEventListener() {
        @Override
        public void onInsoleFoundDevices(final InsoleDevice device) throws RemoteException {
            super.onInsoleFoundDevices(device);
            logger.debug("SearchInsoleActivity mac = " + device.getAddress());
            // Service events arrive off the main thread, so list and view changes are posted with
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (device != null) {
                        // A device seen twice keeps its first object and row; only its RSSI
                        // changes, and the adapter is not notified for that update.
                        if (deviceMap.containsKey(device.getAddress())) {
                            deviceMap.get(device.getAddress()).setRssi(device.getRssi());
                        } else {
                            deviceMap.put(device.getAddress(), device);
                            devices.add(device);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });

        }

        @Override
        public void onInsoleConnect(final InsoleDevice device) throws RemoteException {
            super.onInsoleConnect(device);
            // Set before posting to the UI thread; disconnectInsole sets it back to false.
            AppSession.insoleMode = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logger.debug("SearchInsoleActivity 连接成功 name = " + device.getDeviceName() + ",mac = " + device.getAddress());
                    failCount = 0;
                    idTvInsoleState.setText(getResources().getString(R.string.search_insole_connected));
                    // Stopping the search cancels the timer, so its onFinish cannot later
                    // overwrite the connected state text or show the no-results panel.
                    stopSearch();
                    if (device != null) {
                        AppSession.insoleDevice = device;
                        AppSession.insoleDevice.setStatus(9);
                        // Replays a signal reading that arrived before the connect event.
                        if (rssi != 0) {
                            updateRssi(rssi);
                        }
                        PreferenceHelper.putString(SearchInsoleActivity.this, "insoleAdress", device.getAddress());

                        // 创建并保存数据
                        String deviceName = device.getDeviceName();
                        // Name choice: the nickname of a saved record with the same address wins
                        // over the advertised name. An empty result falls back to the fixed
                        // default string on the next line.
                        if (userDevices != null && userDevices.size() > 0) {

                            for (UserDevice userDevice : userDevices) {
                                if (AppSession.insoleDevice.getAddress().equals(userDevice.getDeviceAddr())) {
                                    deviceName = userDevice.getDeviceNickName();
                                    break;
                                }
                            }
                        }
                        String validName = TextUtils.isEmpty(deviceName) ? "Wellevo" : deviceName;
                        // saveDeviceName acts only because status 9 was set just above. It
                        // persists the device and updates the name label.
                        saveDeviceName(validName);
                        ActivityStack.getInstanse().popActivity(SearchInsoleActivity.this);
                    }
                }
            });

        }

        @Override
        public void onInsoleDisconnect(final InsoleDevice device) throws RemoteException {
            super.onInsoleDisconnect(device);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (device != null) {
                        logger.debug("SearchInsoleActivity 鞋垫已断开 name = " + device.getDeviceName() + ",mac = " + device.getAddress());
                    }

                    // A disconnect only updates the state text, hides the connected panel and
                    // clears rssi; the session device and the list are left as they are.
                    idTvInsoleState.setText(getResources().getString(R.string.search_insole_disconnected));
                    idRlConnectedInsoe.setVisibility(View.GONE);
                    rssi = 0;
                }
            });

        }

        @Override
        public void onInsoleFailConnect() throws RemoteException {
            super.onInsoleFailConnect();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failure cycle: the 1st failure restarts the scan or refreshes the row, the
                    // 2nd resets Bluetooth, the 3rd only resets the counter to 0, and the 4th
                    // behaves like the 1st. Every failure shows the dialog.
                    failCount++;
                    logger.debug("SearchInsoleActivity 连接失败 ");
                    DialogUtils.getDialog(SearchInsoleActivity.this, getResources().getString(R.string.search_insole_connect_failure)).show();
                    // 第二次失败，重置蓝牙
                    if (failCount == 2) {
                        resetBluetooth();
                        // 第三次失败，重新计数
                    } else if (failCount == 3) {
                        failCount = 0;
                    } else {
                        if (!scanning) {
                            startSearch();
                        } else {
                            // While a scan is still running, only the session device's row is
                            // refreshed, so it can leave its connecting state.
                            if (AppSession.insoleDevice != null) {
                                adapter.notifyInsoleState(AppSession.insoleDevice);
                            }
                        }
                    }
                }
            });

        }

        @Override
        public void notifyRssi(int rssiValue) throws RemoteException {
            super.notifyRssi(rssiValue);
            // Runs on the calling thread; updateRssi posts its own UI work.
            rssi = rssiValue;
            if (rssi != 0) {
                updateRssi(rssi);
            }
            if (insoleService != null && AppSession.insoleDevice != null && AppSession.insoleDevice.getStatus() == 9) {
                // Each reading schedules the next readRssi 5000 ms later, giving a 5-second
                // polling loop. The loop stops once the service is gone or the session device is
                // no longer in status 9.
                idIvInsoleRssi.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (insoleService != null) {
                                insoleService.readRssi();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }, 5000);
            }
        }
    };
    /**
     * Fields initialise in textual order, and callback is declared above, so the proxy wraps a
     * non-null listener.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<>(new DeviceEventProxy(callback));

    /**
     * Timestamp used by updateRssi to throttle view updates.
     */
    private long lastRssiTime;

    /**
     * Turns the radio off, turns it on again after 1 s, then clears the list and restarts the scan
     * after 2 s; both steps are posted on idTvBack's handler. If the radio is already off, nothing
     * happens.
     */
    private void resetBluetooth()
    {
        final BluetoothAdapter adapter =BluetoothAdapter.getDefaultAdapter();
        if (adapter.isEnabled())
        {
            adapter.disable();
            idTvBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.enable();
                }
            },1000);

            idTvBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    devices.clear();
                    // The local BluetoothAdapter named adapter hides the field, so the list
                    // adapter has to be reached through SearchInsoleActivity.this.
                    SearchInsoleActivity.this.adapter.clear();
                    startSearch();
                }
            },2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_insole);
        unbinder = ButterKnife.bind(this);
        // Opened here and closed in onDestroy; the queries in initData2, saveDeviceName and
        // updateRssi use this instance.
        realm = Realm.getDefaultInstance();

        // BIND_AUTO_CREATE creates the service if needed. The rest of the setup waits for
        // onServiceConnected.
        bindService(new Intent(this, BackgroundService.class), serviceConnection, BIND_AUTO_CREATE);
        // Configures the countdown ring: 10 steps, counter-clockwise. Registering this activity as
        // its listener routes the ring's end to onCutDownTimeEnd.
        idIvSearchBg.setMax(10);
        idIvSearchBg.setClockwise(false);
        idIvSearchBg.setCircleWidth(10.0f);
        idIvSearchBg.setOnProgressChangeListener(this);
    }

    @Override
    protected void initViews2() {
        adapter = new InsoleAdapter_new(this, devices);
        adapter.actionListener = adapterListener;
        idLvInsoleDevices.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The scan starts before the saved devices are loaded; userDevices is needed only once a
        // connect event arrives.
        startSearch();
        initData2();
    }

    @Override
    protected void initData2() {
        // The user id comes from the session, and 2 is passed to the query as it stands.
        userDevices = InsoleBizService.getInstance().getUserDeviceByUserId(AppSession.userId, 2, realm);
    }


    @OnClick({R.id.id_tv_back, R.id.id_rl_research_insole, R.id.id_rl_goto_buy_wellevo, R.id.id_rl_reconnect_insole, R.id.id_rl_connected_insole})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_back:
                onBackPressed();
                break;
            case R.id.id_rl_research_insole:
                // Hides the no-results panel that the timer's onFinish shows and brings back the
                // search view before searching again.
                idRlNoFindTips.setVisibility(View.GONE);
                idRlSearchView.setVisibility(View.VISIBLE);
                if (!scanning) {
                    startSearch();
                }
                break;
            case R.id.id_rl_goto_buy_wellevo:
                startActivity(new Intent(this, BuyWellevoActivity.class));
                break;
            case R.id.id_rl_reconnect_insole:
                    if (!scanning) {
                        startSearch();
                    }
                break;
            case R.id.id_rl_connected_insole:
                // The connected panel is made visible only by updateRssi, so tapping it
                // disconnects the device shown there.
                if (AppSession.insoleDevice != null) {
                    disconnectInsole(AppSession.insoleDevice);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Persists only when a non-empty name is given and the session device is connected (status 9);
     * otherwise the call does nothing.
     */
    private void saveDeviceName(String name) {
        if (AppSession.insoleDevice != null && AppSession.insoleDevice.getStatus() == 9 && !TextUtils.isEmpty(name)) {
            InsoleBizService.getInstance().saveNewInsole(AppSession.userId, AppSession.insoleDevice, name, realm);
            AppSession.insoleDevice.setDeviceName(name);
            idTvInsoleName.setText(name);
            ActivityStack.getInstanse().popActivity(this);
        }
    }

    /**
     * 标识是否可进行搜索
     * 倒计时结束时调整为可操作
     */
    private boolean searchEnabled = true;

    private void startSearch() {
        // searchEnabled starts true and is set true again by onCutDownTimeEnd; when it is false, a
        // Snackbar is shown instead of scanning.
        if (searchEnabled) {
                idIvSearchBg.startCutDown();
                // Clearing both collections before a new scan makes every device count as new, so
                // each one is added to the list again.
                devices.clear();
                deviceMap.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                try {
                    if (insoleService != null) {
                        insoleService.startScanDevice();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                scanning = true;
            BluetoothAdapter adapter=BluetoothAdapter.getDefaultAdapter();
            // enable() is asynchronous, so when the radio is off the scan request is sent again 2
            // s later.
            if (!adapter.isEnabled())
                {
                    adapter.enable();
                    idLvInsoleDevices.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (insoleService != null) {
                                    insoleService.startScanDevice();
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
                else
                {
                    try {
                        if (insoleService != null) {
                            insoleService.startScanDevice();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Cancels any earlier timer so that two onFinish callbacks cannot race.
                if (scanTimer != null) {
                    scanTimer.cancel();
                    scanTimer = null;
                }
                // Runs for 11 s with 1 s ticks; the label shows whole seconds left, for example
                // 5400 ms left shows 5.
                scanTimer = new CountDownTimer(11000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        idTvInsoleState.setText(String.valueOf(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        if (idIvSearchBg != null) {
                            idIvSearchBg.stopCutDown();
                        }
                        scanning = false;
                        stopSearch();
                        // With results, the state text offers another search. With none, the
                        // no-results panel replaces the search view.
                        if (devices != null && devices.size() > 0) {
                            idTvInsoleState.setText(getResources().getString(R.string.search_re_search));
                        } else {
                            idRlNoFindTips.setVisibility(View.VISIBLE);
                            idRlSearchView.setVisibility(View.GONE);
                        }
                        this.cancel();
                    }
                };
                scanTimer.start();
        } else {
            Snackbar.make(idIvSearchBg, getResources().getString(R.string.search_searching), Snackbar.LENGTH_SHORT).show();
        }

    }


    /**
     * Stops the ring, the timer and the service scan. The list contents are kept.
     */
    private void stopSearch() {
        if (idIvSearchBg != null) {
            idIvSearchBg.stopCutDown();
        }
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        try {
            if (insoleService != null) {
                insoleService.stopScanDevice();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears insoleMode and the saved address before asking the service to disconnect. Unlike the
     * adapter's disconnect, it leaves the list and rssi as they are.
     */
    private void disconnectInsole(InsoleDevice device) {
        AppSession.insoleMode = false;
        PreferenceHelper.remove(this, "insoleAdress");
        if (device != null) {
            try {
                if (insoleService != null) {
                    insoleService.disConnectInsoleDevice(device);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            AppSession.insoleDevice = null;
            idRlConnectedInsoe.setVisibility(View.GONE);
        }
    }

    private void updateRssi(final int rssi) {
        long currentTime = System.currentTimeMillis();
        // Throttles updates to at most one per 1000 ms. For example, after an update at t=1000, a
        // call at t=1500 is dropped and a call at t=2100 goes through.
        if (currentTime - lastRssiTime > 1000) {
            lastRssiTime = currentTime;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppSession.insoleDevice != null && AppSession.insoleDevice.getStatus() == 9) {
                        // A saved nickname for this address takes precedence over the device's own
                        // name.
                        UserDevice userDevice = InsoleBizService.getInstance().getUserDeviceByAddress(AppSession.userId, AppSession.insoleDevice.getAddress(), realm);
                        if (userDevice != null && !CommonUtils.isEmpty(userDevice.getDeviceNickName())) {
                            idTvInsoleName.setText(userDevice.getDeviceNickName());
                        } else {
                            idTvInsoleName.setText(AppSession.insoleDevice.getDeviceName());
                        }

                        idRlConnectedInsoe.setVisibility(View.VISIBLE);
                        // Percentage: above -30 shows 100%, otherwise rssi+130, so -75 shows 55%.
                        // Colour bands: above -70 green, -80 < r ≤ -70 first yellow, -90 < r ≤ -80
                        // second yellow, anything else red; for example, -85 shows 45% with the
                        // second yellow icon.
                        if (rssi > -30) {
                            idTvInsoleRssi.setText("100%");
                        } else {
                            idTvInsoleRssi.setText(String.valueOf(rssi + 130) + "%");
                        }
                        if (rssi > -70) {
                           idTvInsoleRssi.setTextColor(getResources().getColor(R.color.riss_green));
                            idIvInsoleRssi.setBackgroundResource(R.drawable.icon_insole_riss_green);
                        } else if (rssi > -80 && rssi <= -70){
                           idTvInsoleRssi.setTextColor(getResources().getColor(R.color.riss_yellow));
                            idIvInsoleRssi.setBackgroundResource(R.drawable.insole_riss_yellow1);
                        } else if (rssi > -90 && rssi <= -80) {
                           idTvInsoleRssi.setTextColor(getResources().getColor(R.color.riss_yellow));
                            idIvInsoleRssi.setBackgroundResource(R.drawable.insole_riss_yellow2);
                        } else {
                            idTvInsoleRssi.setTextColor(getResources().getColor(R.color.riss_red));
                            idIvInsoleRssi.setBackgroundResource(R.drawable.insole_riss_red);
                        }

                        // The connected device is shown in its own panel, so it is taken out of
                        // the scan list; contains and remove match by equals.
                        if (devices == null || devices.contains(AppSession.insoleDevice)) {
                            devices.remove(AppSession.insoleDevice);
                            adapter.remove(AppSession.insoleDevice);
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Teardown releases the views, Realm, the timer and the scan, then detaches the listener
        // before unbinding the service.
        unbinder.unbind();
        if (!realm.isClosed()) {
            realm.close();
        }
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (scanning) {
            stopSearch();
        }
        if (callbackRef.get() != null) {
            // Detaches the listener from the proxy and then unregisters the proxy from the
            // service, so later events do not reach this destroyed screen.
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

    @Override
    public void onCutDownTimeEnd() {
        searchEnabled = true;
    }
}
