/*
 * Shows the result of a pronation test. With entry type 0 it takes the type from the intent, and
 * otherwise it reads the "foot_spin_results" row whose id is ENTER_RESULT_ID. showResultType maps
 * types 1 to 3 to an animation, a label, a colour and a shoe suggestion. It binds
 * BackgroundService. The retest button asks the service to start the insole lab, and when the
 * service answers runStartInsoleReady the callback opens a new GaitSpinActivity and closes this
 * screen.
 */
package com.dralevex.paodong.activity_gait;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;

import java.lang.ref.WeakReference;

public class GaitSpinResultActivity extends BaseActivity {



    @BindView(R.id.id_title_rl_back)
    RelativeLayout idTitleRlBack;
    @BindView(R.id.id_title_tv_title)
    TextView idTitleTvTitle;
    @BindView(R.id.id_fs_result_iv_type)
    ImageView idFsResultIvType;
    @BindView(R.id.id_fs_result_tv_type)
    TextView idFsResultTvType;
    @BindView(R.id.id_fsr_suggest_shoe)
    TextView idFsrSuggestShoe;
    @BindView(R.id.id_time_result_once_again)
    RelativeLayout idTimeResultOnceAgain;

    private Unbinder unbinder;

    /**
     * Built in initData2 before the service is bound, so it is set by the time the registered
     * callback can fire.
     */
    private Intent retestIntent;
    private AnimationDrawable spinAnimation;
    private BackgroundService2 insoleService;
    private DeviceEventListener insoleCallback = new DeviceEventListener() {

        @Override
        public void runStartInsoleReady() throws RemoteException {
            super.runStartInsoleReady();
            Log.e("GaitActivity", " SpinResult is on start call");
            startActivity(retestIntent);
            ActivityStack.getInstanse().popActivity(GaitSpinResultActivity.this);
        }
    };

    /**
     * Only a weak reference to the proxy is kept, so onServiceConnected recreates it when it has
     * been collected.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<>(new DeviceEventProxy(insoleCallback));
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            insoleService = BackgroundService2.Stub.asInterface(iBinder);
            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<>(new DeviceEventProxy(insoleCallback));
                }
                insoleService.registerCallBack(callbackRef.get());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gait_foot_spin_result);
        unbinder = ButterKnife.bind(this);
        initViews2();
        initData2();
    }

    @Override
    protected void initViews2() {
        // A missing extra defaults to 1, the database path, so only the test screen's explicit 0
        // enables retest.
        int isentery = getIntent().getIntExtra("ENTERY_REUSLT_TYPE", 1);
        idTitleTvTitle.setText(getResources().getString(R.string.lab_foot_spin_result));
        // Retest is offered only right after a test, and only when a user id is present in
        // AppSession.
        if (isentery == 0 && AppSession.userId != null) {
            idTimeResultOnceAgain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData2() {
        int resultType = 0;
        int isentery = getIntent().getIntExtra("ENTERY_REUSLT_TYPE", 1);
        if (isentery == 1) {
            // A missing ENTER_RESULT_ID queries id 0.
            final String[] args = {String.valueOf(getIntent().getLongExtra("ENTER_RESULT_ID", 0))};
            Cursor cursor = DatabaseHelper.getInstance().query("foot_spin_results", "id=?", args);
            // With no matching row nothing is shown, and the views keep their layout defaults.
            if (cursor.moveToNext()) {
                resultType = cursor.getInt(cursor.getColumnIndex("type"));
                showResultType(resultType);
            }
        } else {
            resultType = getIntent().getIntExtra("result_type", 0);
            showResultType(resultType);
        }
        // A fresh test screen is opened only from runStartInsoleReady, not directly from the
        // click.
        retestIntent = new Intent(this, GaitSpinActivity.class);
        Intent intent = new Intent(this, BackgroundService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void showResultType(int resultType) {
        // Any other value, including the default 0, falls through and leaves the views unchanged.
        switch (resultType) {
            case 1:
                idFsResultIvType.setImageResource(R.drawable.animation_spin_hight);
                // The cast requires each of these drawable resources to be an AnimationDrawable.
                spinAnimation = (AnimationDrawable) idFsResultIvType.getDrawable();
                spinAnimation.start();
                idFsResultTvType.setText(getResources().getString(R.string.lab_result_spin_hight));
                // Types 1 and 3 share the type_result_heel colour; only type 2 uses
                // type_result_fore.
                idFsResultTvType.setTextColor(getResources().getColor(R.color.type_result_heel));
                idFsrSuggestShoe.setText(getResources().getString(R.string.fsr_suggest_shoe_height));
                break;
            case 2:
                idFsResultIvType.setImageResource(R.drawable.animation_spin_normal);
                spinAnimation = (AnimationDrawable) idFsResultIvType.getDrawable();
                spinAnimation.start();
                idFsResultTvType.setText(getResources().getString(R.string.lab_result_spin_normal));
                idFsResultTvType.setTextColor(getResources().getColor(R.color.type_result_fore));
                idFsrSuggestShoe.setText(getResources().getString(R.string.fsr_suggest_shoe_normal));
                break;
            case 3:
                idFsResultIvType.setImageResource(R.drawable.animation_spin_poor);
                spinAnimation = (AnimationDrawable) idFsResultIvType.getDrawable();
                spinAnimation.start();
                idFsResultTvType.setText(getResources().getString(R.string.lab_result_spin_poor));
                idFsResultTvType.setTextColor(getResources().getColor(R.color.type_result_heel));
                idFsrSuggestShoe.setText(getResources().getString(R.string.fsr_suggest_shoe_poor));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // The proxy is detached and, if connected, unregistered before the service is unbound.
        super.onDestroy();
        unbinder.unbind();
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

    @OnClick({R.id.id_time_result_once_again, R.id.id_title_rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back only pops this screen from ActivityStack.
            case R.id.id_title_rl_back:
                restoreUserSession();
                break;
            case R.id.id_time_result_once_again:
                startRetest();
                break;
        }
    }

    private void restoreUserSession() {
        ActivityStack.getInstanse().popActivity(GaitSpinResultActivity.this);
    }

    private void startRetest() {
        // A click before the service connects does nothing.
        if (insoleService == null) {
            return;
        }
        try {
            // Success shows up asynchronously as runStartInsoleReady on insoleCallback.
            insoleService.startInsoleLabTesting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
