/*
 * Runs one pronation test on insole data and records its outcome. On creation it inserts a
 * "foot_spin_results" row keyed by the start time with valid "0", then binds BackgroundService and
 * registers insoleCallback through a DeviceEventProxy. Step events drive the countdown bar. When
 * the bar finishes with at least 40 steps, or the user presses finish, the service is asked to end
 * the lab. Its finishInsoleLab reply then marks the row valid, stores the pronation type and opens
 * GaitSpinResultActivity. Holding the pause button fills its progress bar and then pauses the run;
 * continue resets the bar and resumes.
 */
package com.dralevex.paodong.activity_gait;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleRecord;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.view.MiSportButton;
import com.dralevex.paodong.view.StepCountDownProgressBar;

import java.lang.ref.WeakReference;

public class GaitSpinActivity extends BaseActivity {


    @BindView(R.id.id_title_rl_back)
    RelativeLayout idTitleRlBack;
    @BindView(R.id.id_title_tv_title)
    TextView idTitleTvTitle;
    @BindView(R.id.id_foot_spin_count_bar)
    StepCountDownProgressBar idFootSpinCountBar;
    @BindView(R.id.id_foot_spin_pause)
    MiSportButton idFootSpinPause;
    private Unbinder unbinder;
    /**
     * True from ACTION_DOWN until ACTION_UP; progressRunnable stops advancing as soon as it turns
     * false.
     */
    private boolean isPressing;
    /**
     * Fill of the pause button, from 0 to 100, in steps of 2; it is reset to 0 on release and on
     * continue.
     */
    private int progress = 0;
    private ContentValues resultValues;
    /**
     * Used as the row id when inserting and as the where argument when updating, so both calls
     * touch the same row.
     */
    private long testTimestamp;
    /**
     * Latest step total reported by the service; finishListener reads it to decide whether enough
     * steps were taken.
     */
    private int stepCount = 0;
    private BackgroundService2 insoleService;
    private DeviceEventListener insoleCallback = new DeviceEventListener() {

        @Override
        public void onStep(final InsoleData data, int finishCount) throws RemoteException {
            super.onStep(data, finishCount);
            stepCount = (int) data.getSteps();
            Log.e("onStep", "stepSum=" + stepCount);
            // The bar is updated on the UI thread because views may only be touched there; the
            // null check covers the view being cleared by unbind in onDestroy.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (idFootSpinCountBar != null) {
                        idFootSpinCountBar.setStep(stepCount);
                    }
                }
            });

        }

        @Override
        public void finishInsoleLab(InsoleRecord record) throws RemoteException {
            super.finishInsoleLab(record);
            if (record != null) {
                // The 40-step threshold matches finishListener; a shorter record just closes the
                // screen and leaves the row with valid "0".
                if (record.getSteps() >= 40) {
                    if (resultValues == null) {
                        resultValues = new ContentValues();
                    }
                    // clear drops the id and create_time left from initData2, so the update writes
                    // only type, valid and remote_id.
                    resultValues.clear();
                    resultValues.put("type", record.getPronationType());
                    resultValues.put("valid", "1");
                    resultValues.put("remote_id", record.getRunningId());
                    String[] args = {String.valueOf(testTimestamp)};
                    DatabaseHelper.getInstance().update(resultValues, "id = ?", args, "foot_spin_results");
                    Intent intent = new Intent(GaitSpinActivity.this, GaitSpinResultActivity.class);
                    // Entry type 0 makes the result screen take the type from "result_type"
                    // instead of the database and lets it show the retest button.
                    intent.putExtra("ENTERY_REUSLT_TYPE", 0);
                    intent.putExtra("result_type", record.getPronationType());
                    startActivity(intent);
                    ActivityStack.getInstanse().popActivity(GaitSpinActivity.this);
                } else {
                    ActivityStack.getInstanse().popActivity(GaitSpinActivity.this);
                }
            }
        }
    };
    private StepCountDownProgressBar.FinishListener finishListener;
    /**
     * Only a weak reference to the proxy is kept here, so it can be collected; onServiceConnected
     * rebuilds it when get() returns null before registering.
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
        setContentView(R.layout.activity_gait_foot_spin);
        unbinder = ButterKnife.bind(this);
        initViews2();
        initData2();
        // insoleService stays null until onServiceConnected runs asynchronously after this bind.
        Intent intent = new Intent(this, BackgroundService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void initViews2() {
        Log.e("GaitActivity", " SPIN is start");
        idTitleRlBack.setVisibility(View.GONE);
        idTitleTvTitle.setText(getResources().getString(R.string.lab_pronation));
        // The max of 100 is the same limit at which progressRunnable pauses the run.
        idFootSpinPause.progressBar.setMax(100);
        idFootSpinPause.setMiSportBtnClickListener(new MiSportButton.ClickListener() {

            @Override
            public void finishClick() {
                try {
                    // The result is not returned here; it arrives later through
                    // insoleCallback.finishInsoleLab.
                    insoleService.finishInsoleLab();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void continueClick() {
                progress = 0;
                idFootSpinPause.progressBar.setProgress(progress);
                try {
                    insoleService.resumeRunning();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        idFootSpinPause.progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        isPressing = true;
                        // The first tick is delayed by 100 ms, so a tap released before then is
                        // cancelled by ACTION_UP and never fills the bar.
                        idFootSpinPause.postDelayed(progressRunnable, 100);
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        if (isPressing) {

                        }
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        isPressing = false;
                        // Releasing always empties the bar, so the next press starts filling from
                        // 0 again.
                        progress = 0;
                        idFootSpinPause.progressBar.setProgress(progress);
                        if (progress < 100) {
                            idFootSpinPause.removeCallbacks(progressRunnable);
                        }
                    }
                    break;
                }
                // Consuming every event keeps MOVE and UP events coming to this listener after
                // DOWN.
                return true;
            }
        });

        finishListener = new StepCountDownProgressBar.FinishListener() {
            @Override
            public void finish() {
                // A finish from the bar with fewer than 40 steps is ignored, and the test keeps
                // running.
                if (stepCount >= 40) {
                    try {
                        insoleService.finishInsoleLab();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        idFootSpinCountBar.setmTestFinsh(finishListener);
    }

    @Override
    protected void initData2() {
        testTimestamp = System.currentTimeMillis();
        resultValues = new ContentValues();
        resultValues.put("id", testTimestamp);
        // The row stays invalid unless finishInsoleLab later receives a record with at least 40
        // steps.
        resultValues.put("valid", "0");
        resultValues.put("create_time", System.currentTimeMillis());
        resultValues.put("type", 0);
        DatabaseHelper.getInstance().insert(resultValues, "foot_spin_results");
    }

    //长按时推进进度，满100后暂停
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // At 2 per tick every 10 ms, 50 ticks take the bar from 0 to 100, about 600 ms of
            // holding including the first 100 ms delay.
            if (progress < 100 && isPressing) {
                progress += 2;
                idFootSpinPause.progressBar.setProgress(progress);
                idFootSpinPause.postDelayed(this, 10);
            } else if (progress >= 100) {
                idFootSpinPause.startAnimation();
                try {
                    insoleService.pauseRunning();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so the test cannot be left with it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The proxy is detached first, then unregistered from the service only if a connection was
        // made, and the service is unbound last.
        try {
            if (callbackRef.get() != null) {
                callbackRef.get().removeCallback();
                if (insoleService != null)
                    insoleService.unRegisterCallBack(callbackRef.get());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        unbindService(serviceConnection);
    }


}
