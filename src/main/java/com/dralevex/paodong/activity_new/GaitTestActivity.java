/*
 * Starts an insole test as soon as the page binds to BackgroundService, then opens the touch type
 * test screen and pops itself once the service reports the insole is ready. initViews2 sets the
 * fixed title and the back button, and initData2 binds the service. In onServiceConnected the
 * callback proxy is registered and startInsoleLabTesting is called in the same step, with no
 * button press involved. onDestroy unregisters the proxy and unbinds.
 */
package com.dralevex.paodong.activity_new;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity_gait.GaitTypeActivity;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 足型测试（鞋垫已连接时进入）：开始鞋垫测试，就绪后进入着地方式测试页
 */
public class GaitTestActivity extends BaseActivity {

    private RelativeLayout idTitleRlBack;
    private TextView idTitleTvTitle;

    /**
     * Null until binding completes, and onDestroy checks it before unregistering.
     */
    private BackgroundService2 insoleService;
    private DeviceEventListener insoleCallback = new DeviceEventListener() {
        @Override
        public void runStartInsoleReady() throws RemoteException {
            super.runStartInsoleReady();
            // Readiness arrives through the service's callback, so the screen change is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(GaitTestActivity.this, GaitTypeActivity.class));
                    ActivityStack.getInstanse().popActivity(GaitTestActivity.this);
                }
            });
        }
    };
    /**
     * Held weakly, so onServiceConnected recreates it if it has been cleared before registering.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(
            new DeviceEventProxy(insoleCallback));
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            insoleService = BackgroundService2.Stub.asInterface(service);
            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleCallback));
                }
                insoleService.registerCallBack(callbackRef.get());
                // Called after registerCallBack so the readiness event already has a listener when
                // the test begins. A RemoteException from either call skips the rest and leaves
                // the page waiting.
                insoleService.startInsoleLabTesting();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gait_test);
        initViews2();
        initData2();
    }

    @Override
    protected void initViews2() {
        idTitleRlBack = (RelativeLayout) findViewById(R.id.id_title_rl_back);
        idTitleTvTitle = (TextView) findViewById(R.id.id_title_tv_title);
        idTitleTvTitle.setText(getResources().getString(R.string.lab_touch_type));
        idTitleRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves through ActivityStack, as the readiness handler does after opening
                // the test screen.
                ActivityStack.getInstanse().popActivity(GaitTestActivity.this);
            }
        });
    }

    @Override
    protected void initData2() {
        // Binding is the only work of initData2, and it starts the whole test flow.
        // BIND_AUTO_CREATE starts the service if needed.
        bindService(new Intent(this, BackgroundService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The RemoteException is caught so unbindService below still runs.
        try {
            if (callbackRef.get() != null) {
                callbackRef.get().removeCallback();
                if (insoleService != null) {
                    insoleService.unRegisterCallBack(callbackRef.get());
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        unbindService(serviceConnection);
    }
}
