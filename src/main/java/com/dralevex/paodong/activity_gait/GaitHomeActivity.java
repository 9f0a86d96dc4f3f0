/*
 * Entry screen for the gait section: it opens the four pre-test screens, the gait test and the
 * history screen, and shows whether an insole is available. On creation it binds BackgroundService
 * and, once connected, registers a DeviceEventProxy wrapping insoleListener, so a disconnect event
 * grays out the test button. The button image is chosen from AppSession.insoleDevice only at
 * creation; afterwards only disconnects change it. onDestroy ends the insole session on the
 * service, unregisters the callback and unbinds, pairing with the bind in onCreate.
 */
package com.dralevex.paodong.activity_gait;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundCallBack;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity_new.GaitTestActivity;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.utils.ActivityStack;

import java.lang.ref.WeakReference;

public class GaitHomeActivity extends BaseActivity {

    @BindView(R.id.id_title_rl_back)
    RelativeLayout idTitleRlBack;
    @BindView(R.id.id_title_tv_title)
    TextView idTitleTvTitle;
    @BindView(R.id.id_home_iv_none_touch_time)
    ImageView idHomeIvNoneTouchTime;
    @BindView(R.id.id_home_iv_none_spm)
    ImageView idHomeIvNoneSpm;
    @BindView(R.id.id_home_iv_none_foot_inner)
    ImageView idHomeIvNoneFootInner;
    @BindView(R.id.id_home_iv_none_touch_type)
    ImageView idHomeIvNoneTouchType;
    @BindView(R.id.id_home_iv_foot_type_test)
    ImageView idHomeIvFootTest;
    @BindView(R.id.id_home_tv_history)
    TextView idHomeTvHistory;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gait_home);
        unbinder = ButterKnife.bind(this);
        initViews2();
        // BIND_AUTO_CREATE starts the service if it is not running; the binding is released by
        // unbindService in onDestroy.
        bindService(new Intent(GaitHomeActivity.this,
                BackgroundService.class), serviceConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    protected void initViews2() {
        idTitleTvTitle.setText(getResources().getString(R.string.lab_gait));
        // A null device means the test cannot run: the disabled image is shown, and onClick
        // ignores taps on this button.
        if (AppSession.insoleDevice == null) {
            idHomeIvFootTest.setImageResource(R.drawable.gait_test_disable);
        } else {
            idHomeIvFootTest.setImageResource(R.drawable.gait_test);
        }
    }

    @Override
    protected void initData2() {

    }

    private BackgroundService2 insoleService;
    /**
     * Disconnect callbacks may arrive off the main thread, so the image change is posted to the UI
     * thread. The null check covers an event that lands after onDestroy has unbound the views.
     */
    private DeviceEventListener insoleListener = new DeviceEventListener() {
        @Override
        public void onInsoleDisconnect(InsoleDevice device) throws RemoteException {
            super.onInsoleDisconnect(device);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GaitHomeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (idHomeIvFootTest != null) {
                                idHomeIvFootTest.setImageResource(R.drawable.gait_test_disable);
                            }
                        }
                    });
                }
            });
        }
    };
    /**
     * Declared after insoleListener because field initializers run in order, and the proxy
     * captures insoleListener, which must already be set. Only a weak reference holds the proxy
     * here, so it can be collected; onServiceConnected builds a new one if it has been cleared.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleListener));
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            insoleService = BackgroundService2.Stub.asInterface(service);
            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleListener));
                }
                // The cast requires the proxy to be a BackgroundCallBack at runtime.
                insoleService.registerCallBack((BackgroundCallBack) callbackRef.get());
            } catch (RemoteException e) {
                // On a RemoteException the listener stays unregistered; the error is only logged.
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // insoleService is null if the connection never completed, and then no remote calls are
        // made. If the weak reference has been cleared, unregistering is skipped.
        if (insoleService != null) {
            try {
                insoleService.finishInsoleLab();
                if (callbackRef.get() != null) {
                    callbackRef.get().removeCallback();
                    insoleService.unRegisterCallBack(callbackRef.get());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Undoes the bindService from onCreate, whether or not the service ever connected.
        unbindService(serviceConnection);
    }

    @OnClick({R.id.id_title_rl_back, R.id.id_home_iv_none_touch_time, R.id.id_home_iv_foot_type_test,
            R.id.id_home_iv_none_spm, R.id.id_home_tv_history, R.id.id_home_iv_none_foot_inner,
            R.id.id_home_iv_none_touch_type
    })
    public void onClick(View view) {
        // Each none_* image opens GaitPreTestActivity with START_TESTING_TYPE set to 1 for touch
        // time, 2 for spm, 3 for foot inner or 4 for touch type.
        switch (view.getId()) {
            case R.id.id_title_rl_back:
                restoreUserSession();
                break;
            case R.id.id_home_iv_none_touch_time:
                openPreTest(1);
                break;
            case R.id.id_home_iv_none_spm:
                openPreTest(2);
                break;
            case R.id.id_home_iv_none_foot_inner:
                openPreTest(3);
                break;
            case R.id.id_home_iv_none_touch_type:
                openPreTest(4);
                break;
            case R.id.id_home_iv_foot_type_test:
                // The session device is checked again on every tap, so the test opens only while
                // AppSession.insoleDevice is set.
                if (AppSession.insoleDevice != null)
                    startActivity(new Intent(this, GaitTestActivity.class));
                break;
            case R.id.id_home_tv_history:
                openHistory();
                break;
        }
    }

    /**
     * Only pops this activity from ActivityStack.
     */
    private void restoreUserSession() {
        ActivityStack.getInstanse().popActivity(this);
    }

    private void openPreTest(int val) {
        Intent intent = new Intent(GaitHomeActivity.this, GaitPreTestActivity.class);
        intent.putExtra("START_TESTING_TYPE", val);
        startActivity(intent);
    }

    // history
    private void openHistory() {
        Intent intent = new Intent(GaitHomeActivity.this, GaitHistory.class);
        startActivity(intent);
    }
}
