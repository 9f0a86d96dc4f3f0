/*
 * Shows the explanation page for one of four gait tests, chosen by the START_TESTING_TYPE extra,
 * and moves to that test's screen once the insole reports it is ready. onCreate wires the views,
 * initViews2 reads the type and sets the texts, initData2 builds testIntent for the same type, and
 * then the activity binds to BackgroundService. When the binding arrives, a DeviceEventProxy
 * wrapping insoleCallback is registered with the service. Pressing start only asks the service to
 * begin insole lab testing. The screen change happens later in runStartInsoleReady, which launches
 * testIntent and pops this page, and onDestroy unregisters the proxy and unbinds.
 */
package com.dralevex.paodong.activity_gait;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;

import java.lang.ref.WeakReference;

/**
 * 步态测试前的说明页，START_TESTING_TYPE：1-触地时间 2-步频 3-足内旋 4-着地方式
 */
public class GaitPreTestActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout idTitleRlBack;
    private TextView idTitleTvTitle;
    private TextView idPreTestTvExplain;
    private RelativeLayout idPreTestRlStart;

    /**
     * Set once in initViews2 from the intent. initData2 switches on the same value, so the title,
     * the explanation and the target screen always belong to one test.
     */
    private int testingType;
    /**
     * Null until initData2 runs. It is only read when the service reports readiness, so it has to
     * exist before any test can start.
     */
    private Intent testIntent;

    /**
     * Binder proxy set in onServiceConnected. It stays null until binding completes, which is why
     * startTesting and onDestroy check it.
     */
    private BackgroundService2 insoleService;
    /**
     * The service calls runStartInsoleReady through the callback proxy, possibly off the main
     * thread, so starting the next screen and popping this one are posted with runOnUiThread.
     */
    private DeviceEventListener insoleCallback = new DeviceEventListener() {
        @Override
        public void runStartInsoleReady() throws RemoteException {
            super.runStartInsoleReady();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(testIntent);
                    ActivityStack.getInstanse().popActivity(GaitPreTestActivity.this);
                }
            });
        }
    };
    /**
     * Only a weak reference holds the proxy, so onServiceConnected rebuilds it if it has been
     * cleared. The instance registered there is the one onDestroy later works on.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(
            new DeviceEventProxy(insoleCallback));
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the raw IBinder into the BackgroundService2 interface used for
            // every later call.
            insoleService = BackgroundService2.Stub.asInterface(service);
            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleCallback));
                }
                // Without this registration runStartInsoleReady never reaches the page, and
                // pressing start would never lead to a test screen.
                insoleService.registerCallBack(callbackRef.get());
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
        setContentView(R.layout.activity_gait_pre_test);
        idTitleRlBack = (RelativeLayout) findViewById(R.id.id_title_rl_back);
        idTitleTvTitle = (TextView) findViewById(R.id.id_title_tv_title);
        idPreTestTvExplain = (TextView) findViewById(R.id.id_pre_test_tv_explain);
        idPreTestRlStart = (RelativeLayout) findViewById(R.id.id_pre_test_rl_start);
        idTitleRlBack.setOnClickListener(this);
        idPreTestRlStart.setOnClickListener(this);
        // initViews2 must run first because it stores testingType, which initData2 reads to pick
        // the activity.
        initViews2();
        initData2();
        // Bound last, after testIntent exists. BIND_AUTO_CREATE starts the service if it is not
        // running, and the connection is released in onDestroy.
        bindService(new Intent(this, BackgroundService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void initViews2() {
        // A missing extra behaves as type 1.
        testingType = getIntent().getIntExtra("START_TESTING_TYPE", 1);
        // Values outside 1 to 4 match no case and leave the title and explanation as the layout
        // defines them.
        switch (testingType) {
            case 1:
                idTitleTvTitle.setText(getResources().getString(R.string.common_gct));
                idPreTestTvExplain.setText(getResources().getString(R.string.lab_pre_test_touch_time));
                break;
            case 2:
                idTitleTvTitle.setText(getResources().getString(R.string.common_spm));
                idPreTestTvExplain.setText(getResources().getString(R.string.lab_pre_test_spm));
                break;
            case 3:
                idTitleTvTitle.setText(getResources().getString(R.string.lab_pronation));
                idPreTestTvExplain.setText(getResources().getString(R.string.lab_pre_test_foot_spin));
                break;
            case 4:
                idTitleTvTitle.setText(getResources().getString(R.string.lab_touch_type));
                idPreTestTvExplain.setText(getResources().getString(R.string.lab_pre_test_touch_type));
                break;
        }
    }

    @Override
    protected void initData2() {
        // The case values mirror initViews2, and each test type maps to its own activity class.
        switch (testingType) {
            case 1:
                testIntent = new Intent(this, GaitTimeActivity.class);
                break;
            case 2:
                testIntent = new Intent(this, GaitSpmActivity.class);
                break;
            case 3:
                testIntent = new Intent(this, GaitSpinActivity.class);
                break;
            case 4:
                testIntent = new Intent(this, GaitTypeActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_title_rl_back:
                // Back leaves through ActivityStack.popActivity, the same call the readiness
                // handler uses after opening a test.
                ActivityStack.getInstanse().popActivity(this);
                break;
            case R.id.id_pre_test_rl_start:
                startTesting();
                break;
        }
    }

    //鞋垫开始测试后（runStartInsoleReady）进入测试页
    private void startTesting() {
        // With no connected insole the user only sees a toast, and the service is never asked to
        // start.
        if (AppSession.insoleDevice == null) {
            Toast.makeText(this, getResources().getString(R.string.setting_more_connected_first), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // If the service is not bound yet, the tap does nothing. When it is bound, navigation
            // waits for runStartInsoleReady instead of happening here.
            if (insoleService != null) insoleService.startInsoleLabTesting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cleanup runs only while the proxy still exists. A RemoteException is caught so that
            // unbindService below still runs.
            if (callbackRef.get() != null) {
                callbackRef.get().removeCallback();
                if (insoleService != null) insoleService.unRegisterCallBack(callbackRef.get());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection);
    }
}
