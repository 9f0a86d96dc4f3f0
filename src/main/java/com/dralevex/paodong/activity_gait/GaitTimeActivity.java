/*
 * Runs a timed ground-contact-time test: onCreate inserts a gct_results row keyed by the current
 * time with valid 0, then binds BackgroundService and, once connected, registers a proxy wrapping
 * insoleCallback. A one-second timer counts elapsed time while the run is not paused. Each
 * left-foot step stores its gct in gct_points and updates the min and max, while two clock ticks
 * without a step show "--". Holding the pause button fills its bar and then pauses the service.
 * When the service reports the finish, a record of at least 99 steps updates the result row and
 * opens GaitTimeResult; otherwise the screen just closes.
 */
package com.dralevex.paodong.activity_gait;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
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
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.MiSportButton;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class GaitTimeActivity extends BaseActivity {

    @BindView(R.id.id_title_rl_back)
    RelativeLayout idTitleRlBack;
    @BindView(R.id.id_title_tv_title)
    TextView idTitleTvTitle;
    @BindView(R.id.id_touch_time_tv_spm)
    TextView idTouchTimeTvSpm;
    @BindView(R.id.id_touch_time_tv_using_time)
    TextView idTouchTimeTvUsingTime;
    @BindView(R.id.id_touch_time_tv_step_count)
    TextView idTouchTimeTvStepCount;
    @BindView(R.id.id_touch_time_pause)
    MiSportButton idTouchTimePause;

    private Unbinder unbinder;

    /**
     * Created in initViews2 and cancelled in onDestroy; its ticks run on a timer thread and post
     * their work to the UI thread.
     */
    private Timer timer;

    /**
     * 时长，以秒记。
     */
    private int elapsedSeconds = 0;

    /**
     * 连续没有数据次数，触发值后有效值置零。
     */
    private int idleClockCount = 0;

    /**
     * Fill level of the pause button's bar, 0 to 100. It is raised by progressRunnable and reset
     * on finger release and on continue.
     */
    private int progress = 0;

    /**
     * Set once a hold has paused the run. While true, the timer stops advancing elapsedSeconds;
     * continueClick clears it.
     */
    private boolean progressFull = false;

    /**
     * Starts at 0 and minGct at 2000 so that the first nonzero gct replaces both. For example, gct
     * 250 then 310 gives min 250 and max 310. If no nonzero gct arrives, the two keep these start
     * values.
     */
    private int maxGct = 0;

    private int minGct = 2000;

    /**
     * 测试id
     */
    private long testId;

    /**
     * Counts the step callbacks handled here and drives the 100-step check in finishClick; the
     * number shown on screen is the insole's own data.getSteps().
     */
    private int stepCount = 0;

    /**
     * One ContentValues reused for the result insert, every point insert and the final update, so
     * each use clears it first.
     */
    private ContentValues values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gait_touch_time);
        // Binding must follow setContentView and precede initViews2, which touches the bound
        // views.
        unbinder = ButterKnife.bind(this);
        initViews2();

        Intent intent = new Intent(this, BackgroundService.class);
        // runningService is assigned only when onServiceConnected arrives, not by this call.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initViews2() {

        timer = new Timer();
        // Fixed rate, starting at once with a 1000 ms period; the tick hops to the UI thread
        // because it updates a TextView.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                GaitTimeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers ticks already posted after unbind() has cleared
                        // the views in onDestroy. Example: three unpaused ticks make
                        // elapsedSeconds 3.
                        if (!progressFull && idTouchTimeTvUsingTime != null) {
                            elapsedSeconds++;
                            idTouchTimeTvUsingTime.setText(CommonUtils.getFormatTimeString(elapsedSeconds));
                        }

                    }
                });

            }
        }, 0, 1000);

        // The back button is hidden, and onKeyDown also swallows the back key, so the screen is
        // left only through the finish flow.
        idTitleRlBack.setVisibility(View.GONE);
        idTitleTvTitle.setText(getResources().getString(R.string.common_gct));

        // Each runnable tick adds 2 every 10 ms, so a full bar takes 50 ticks, about 500 ms after
        // the initial 100 ms delay.
        idTouchTimePause.progressBar.setMax(100);

        idTouchTimePause.setMiSportBtnClickListener(new MiSportButton.ClickListener() {
            @Override
            public void finishClick() {
                // Fewer than 100 counted steps asks for confirmation first. Confirming still
                // finishes the lab, and declining does nothing and leaves the run as it was.
                if (stepCount <= 99) {
                    new AlertDialog.Builder(GaitTimeActivity.this).setTitle(null)
                            .setMessage(getString(R.string.lab_100_steps_alert_content))
                            .setPositiveButton(getResources().getString(R.string.alert_confirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            try {
                                                runningService.finishInsoleLab();
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }).setNegativeButton(getResources().getString(R.string.alert_no),
                                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).setCancelable(false).show();

                } else {
                    try {
                        runningService.finishInsoleLab();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void continueClick() {
                // Clearing progress and progressFull lets the timer count again before the service
                // resumes the run.
                progress = 0;
                idTouchTimePause.progressBar.setProgress(progress);
                progressFull = false;
                try {
                 runningService.resumeRunning();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        });


        // Returning true consumes every touch, so the bar gets no default touch handling.
        idTouchTimePause.progressBar.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //手指按下
                        pressed = true;
                        // The fill starts only after 100 ms, so a tap released sooner is cancelled
                        // by removeCallbacks before any progress shows.
                        idTouchTimePause.postDelayed(progressRunnable, 100);

                        break;
                    case MotionEvent.ACTION_UP: //手指抬起
                        pressed = false;

                        // Releasing always empties the bar and stops pending ticks, so a partial
                        // hold never pauses the run.
                        progress = 0;
                        idTouchTimePause.progressBar.setProgress(progress);
                        if (progress < 100) {
                            idTouchTimePause.removeCallbacks(progressRunnable);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: //手指移动
                        if (pressed) {

                        }
                        break;

                }
                return true;
            }
        });
        initData2();
    }

    @Override
    protected void initData2() {
        // Resets the min and max start values for this test.
        maxGct = 0;
        minGct = 2000;
        //初始化数据库数据
        values = new ContentValues();

        // The start time doubles as the result row id, the test_id of each point, the key of the
        // final update and the id handed to the result screen.
        testId = System.currentTimeMillis();
        values = new ContentValues();
        values.put("id", testId);
        values.put("create_time", System.currentTimeMillis());
        // The row stays marked invalid until finishInsoleLab rewrites it with valid set.
        values.put("valid", 0);
        DatabaseHelper.getInstance().insert(values, "gct_results");
    }

    /**
     * Written by the touch listener and read by progressRunnable, both on the UI thread.
     */
    private boolean pressed;

    // While the pause button is held, fills its progress; once full, pauses the run.
    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // The chain keeps posting itself only while the finger is down; once progress reaches
            // 100 the next run takes the pause branch and posts nothing more.
            if (progress < 100 && pressed) {
                progress = progress + 2;
                idTouchTimePause.progressBar.setProgress(progress);
                idTouchTimePause.postDelayed(this, 10);
            } else if (progress >= 100) {
                // progressFull stops the timer from advancing elapsedSeconds while the service is
                // paused.
                idTouchTimeTvSpm.setText("--");
                progressFull = true;
                idTouchTimePause.startAnimation();
                try {
                    runningService.pauseRunning();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Each callback hops to the UI thread with runOnUiThread before touching views or the shared
     * counters.
     */
    private DeviceEventListener insoleCallback = new DeviceEventListener() {
        @Override
        public void onStep(final InsoleData data, int serverTimestamp) throws RemoteException {
            super.onStep(data, serverTimestamp);
            GaitTimeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The views are null after unbind(), so events that arrive after onDestroy are
                    // dropped here.
                    if (idTouchTimeTvStepCount == null || data == null) {
                        return; //当数据接收但界面被销毁.
                    }
                    stepCount++;
                    idTouchTimeTvStepCount.setText(data.getSteps() + "");
                    // Any step resets the idle counter that onInsoleClock uses to blank the
                    // display.
                    idleClockCount = 0;
                    // Only events with getIsLeft() == 1 record a gct point and update the range.
                    if (data.getIsLeft() == 1) {
                        int gct = data.getGctTime();
                        idTouchTimeTvSpm.setText("" + gct);
                        //保存到数据库
                        values.clear();
                        values.put("test_id", testId);
                        values.put("gct", gct);
                        // The point is stamped with the elapsed seconds at the moment it is
                        // handled.
                        values.put("collection_time", elapsedSeconds);
                        DatabaseHelper.getInstance().insert(values, "gct_points");

                        // A zero gct is still stored as a point but never changes min or max.
                        if (gct != 0) { //去除无效值，当GCT值为0时。
                            minGct = minGct < gct ? minGct : gct;
                            maxGct = maxGct > gct ? maxGct : gct;
                        }

                    }
                }
            });

        }

        @Override
        public void onInsoleClock(int serverTimestamp) throws RemoteException {
            super.onInsoleClock(serverTimestamp);
            GaitTimeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (idTouchTimeTvSpm == null) return;
                    idleClockCount++;
                    // Example: a step, then one clock tick leaves the value shown; a second tick
                    // with no step in between shows "--".
                    if (idleClockCount >= 2) {
                        idTouchTimeTvSpm.setText("--");
                    }
                }
            });

        }

        @Override
        public void finishInsoleLab(final InsoleRecord insoleRecord) throws RemoteException {
            super.finishInsoleLab(insoleRecord);
            GaitTimeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This uses the record's own step count, not stepCount; below 99 the result
                    // row stays invalid and the screen just closes.
                    if(insoleRecord.getSteps() >= 99) {
                        if (values == null) {
                            values = new ContentValues();
                        }
                        values.clear();
                        values.put("avg_gct", insoleRecord.getGct());
                        values.put("total_time", elapsedSeconds);
                        // With no nonzero gct, maxGct is 0 and minGct 2000, so they are written
                        // swapped: max_y 2000 and min_y 0.
                        if (maxGct == 0) { //当一个值都没有的时候
                            values.put("max_y", minGct);
                            values.put("min_y", maxGct);
                        } else {
                            values.put("max_y", maxGct);
                            values.put("min_y", minGct);
                        }
                        values.put("valid", "1");
                        values.put("juadge", 1);
                        values.put("remote_id",insoleRecord.getRunningId());
                        DatabaseHelper.getInstance().update(values, "id = ?", new String[]{String.valueOf(testId)}, "gct_results");
                        Intent intent = new Intent(GaitTimeActivity.this, GaitTimeResult.class);
                        //当前数据库的结果的id。
                        intent.putExtra("ENTERY_REUSLT_TYPE", 0);
                        intent.putExtra("ENTER_RESULT_ID", testId);
                        startActivity(intent);
                        // The test screen is removed after starting the result screen, so back
                        // from there does not return here.
                        ActivityStack.getInstanse().popActivity(GaitTimeActivity.this);
                    } else {
                        ActivityStack.getInstanse().popActivity(GaitTimeActivity.this);
                    }

                }
            });
        }
    };

    /**
     * Only a weak reference is kept, so the proxy may be collected; onServiceConnected builds a
     * new one if it has been.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<>(new DeviceEventProxy(insoleCallback));

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            runningService = BackgroundService2.Stub.asInterface(iBinder);

            try {
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference<>(new DeviceEventProxy(insoleCallback));
                }
                // Registering the proxy routes the service's step, clock and finish events to
                // insoleCallback.
                runningService.registerCallBack(callbackRef.get());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

        // Nothing is reset on disconnect; runningService keeps the last interface it was given.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private BackgroundService2 runningService;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true and is consumed; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Views are cleared first, so UI runnables still queued see null views and return early.
        unbinder.unbind();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            // The proxy is detached and, if the service ever connected, unregistered before
            // unbinding so that no further events reach this activity.
            if (callbackRef.get() != null) {
                callbackRef.get().removeCallback();
                if (runningService != null) {
                    runningService.unRegisterCallBack(callbackRef.get());
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        unbindService(serviceConnection);
        super.onDestroy();
    }
}
