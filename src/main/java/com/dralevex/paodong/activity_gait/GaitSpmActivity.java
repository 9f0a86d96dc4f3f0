/*
 * Runs one timed step-frequency test. On creation it inserts a placeholder row into spm_results
 * keyed by the current millisecond time, starts a one-second elapsed-time counter and binds to the
 * background service to register a device callback. Each step event updates the step counter;
 * left-insole events also append a row to spm_points and widen the lowest and highest nonzero
 * frequency seen. Holding the pause button until its bar fills pauses the run, and the button's
 * finish and continue clicks end or resume it through the service. When the service reports the
 * finished record, the placeholder row gets the summary and the result screen opens, unless the
 * record is short.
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
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.MiSportButton;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class GaitSpmActivity extends BaseActivity {

    @BindView(R.id.id_title_rl_back)
    RelativeLayout idTitleRlBack;
    @BindView(R.id.id_title_tv_title)
    TextView idTitleTvTitle;
    @BindView(R.id.id_spm_tv_spm)
    TextView idSpmTvSpm;
    @BindView(R.id.id_spm_tv_using_time)
    TextView idSpmTvUsingTime;
    @BindView(R.id.id_spm_tv_step_count)
    TextView idSpmTvStepCount;
    @BindView(R.id.id_touch_time_pause)
    MiSportButton idTouchTimePause;
    private Unbinder unbinder;

    /**
     * Counted by the timer only while not finished; stored as collection_time for each point and
     * as total_time in the summary.
     */
    private int elapsedSeconds = 0;
    private Timer timer;

    /**
     * Null until onServiceConnected runs; the button callbacks call it without a null check, so
     * they rely on the binding having completed first.
     */
    private BackgroundService2 insoleService;
    /**
     * Reused for every database write and cleared before each point insert and before the final
     * update, so no keys carry over from one write to the next.
     */
    private ContentValues values;
    /**
     * Reset to zero by each step and raised by each clock tick, so it counts ticks since the last
     * step.
     */
    private int insoleClockCount = 0;
    /**
     * Millisecond timestamp used both as the spm_results row id and as the test_id of every
     * spm_points row of this run.
     */
    private long testId;

    /**
     * Hold progress of the pause button, from 0 to 100 in steps of 2.
     */
    private int progress = 0;
    /**
     * True while paused after a full hold; it freezes the elapsed-time counter until continueClick
     * clears it.
     */
    private boolean finished = false;
    private int maxFrequency = 0;

    /**
     * Starts at 2000 so the first nonzero frequency replaces it, just as maxFrequency starts at 0.
     */
    private int minFrequency = 2000;
    /**
     * Set on touch down and cleared on touch up; progressRunnable stops advancing once it is
     * false.
     */
    private boolean pressing;
    /**
     * Counts step events from both insoles, while points come only from the left one; finishClick
     * compares it against 99.
     */
    private int stepCount = 0;

    /**
     * Adds 2 every 10 ms while pressed, so after the first 100 ms delay a full hold takes 50
     * ticks, about 500 ms plus scheduling delay. If the finger lifts first, neither branch runs
     * and nothing is reposted.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress < 100 && pressing) {
                progress = progress + 2;
                idTouchTimePause.progressBar.setProgress(progress);
                idTouchTimePause.postDelayed(this, 10);
            } else if (progress >= 100) {
                idSpmTvSpm.setText("--");
                finished = true;
                idTouchTimePause.startAnimation();
                try {
                    // Reached once per full hold, because this branch does not repost the
                    // runnable.
                    insoleService.pauseRunning();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gait_spm);
        unbinder = ButterKnife.bind(this);
        initViews2();
        // BIND_AUTO_CREATE creates the service if needed; callback registration happens later, in
        // onServiceConnected.
        Intent serviceIntent = new Intent(this, BackgroundService.class);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Starts the counter, sets up the title and pause button, wires the press-and-hold, and then
     * calls initData2 to create the result row.
     */
    @Override
    protected void initViews2() {

        // Time increase
        timer = new Timer();
        // Fires every 1000 ms on a timer thread, but the counter is changed on the UI thread like
        // the other shared fields. The null check skips ticks that run after onDestroy has unbound
        // the views.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                GaitSpmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished && idSpmTvUsingTime != null) {
                            elapsedSeconds++;
                            idSpmTvUsingTime.setText(CommonUtils.getFormatTimeString(elapsedSeconds));
                        }
                    }
                });
            }
        }, 0, 1000);

        idTitleRlBack.setVisibility(View.GONE);
        idTitleTvTitle.setText(getResources().getString(R.string.common_spm));

        // The maximum of 100 matches the threshold in progressRunnable.
        idTouchTimePause.progressBar.setMax(100);
        idTouchTimePause.setMiSportBtnClickListener(new MiSportButton.ClickListener() {
            @Override
            public void finishClick() {
                // With 0 to 99 step events the user must confirm before finishing; at 100 or more
                // the lab finishes at once. For example, 99 events show the dialog and 100 do not.
                if (stepCount <= 99) {
                    new AlertDialog.Builder(GaitSpmActivity.this)
                            .setTitle(null)
                            .setMessage(getString(R.string.lab_100_steps_alert_content))
                            .setPositiveButton(GaitSpmActivity.this.getResources().getString(R.string.alert_confirm),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                insoleService.finishInsoleLab();
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                            .setNegativeButton(GaitSpmActivity.this.getResources().getString(R.string.alert_no),
                                    new DialogInterface.OnClickListener() {
                                        // Declining leaves the run as it is, and the dialog can
                                        // only be closed through its buttons because it is not
                                        // cancelable.
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setCancelable(false).show();
                } else {
                    try {
                        insoleService.finishInsoleLab();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void continueClick() {
                // Clears the hold progress and restarts the elapsed-time counter before the
                // service resumes the run.
                progress = 0;
                idTouchTimePause.progressBar.setProgress(progress);
                finished = false;
                try {
                    insoleService.resumeRunning();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning true consumes every touch on the bar, so press-and-hold is its only response
        // to touch.
        idTouchTimePause.progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressing = true;
                        // The first progress step comes 100 ms after touch down, so a shorter tap
                        // is cancelled on release before the bar moves.
                        idTouchTimePause.postDelayed(progressRunnable, 100);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (pressing) {

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        pressing = false;
                        // Lifting before the bar fills discards the progress and cancels any
                        // pending step. A hold that already reached 100 has paused the run, and
                        // the run stays paused.
                        progress = 0;
                        idTouchTimePause.progressBar.setProgress(progress);
                        if (progress < 100) {
                            idTouchTimePause.removeCallbacks(progressRunnable);
                        }
                        break;
                }
                return true;
            }
        });
        initData2();
    }

    /**
     * Inserts the row with valid "0"; finishInsoleLab later updates the same row by id and sets
     * valid to "1", so a run that ends without a summary keeps only the invalid row.
     */
    @Override
    protected void initData2() {
        maxFrequency = 0;
        minFrequency = 2000;
        values = new ContentValues();
        testId = System.currentTimeMillis();
        values = new ContentValues();
        values.put("id", testId);
        values.put("create_time", testId);
        values.put("valid", "0");
        DatabaseHelper.getInstance().insert(values, "spm_results");
    }


    /**
     * Consumes the back key, so the screen closes only through the finish flow.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no further ticks are queued; the callback is then detached and
        // unregistered before the service is unbound.
        super.onDestroy();
        unbinder.unbind();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        try {

            // The proxy is held only weakly and may already be gone; removeCallback runs before it
            // is unregistered.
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


    /**
     * Receives device events through DeviceEventProxy; each handler moves its work onto the UI
     * thread, so the shared fields are all read and written there.
     */
    private DeviceEventListener callback = new DeviceEventListener() {

        @Override
        public void onStep(final InsoleData data, int frequency)
                throws RemoteException {
            super.onStep(data, frequency);

            GaitSpmActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counted before the null and left-insole checks, so every step event counts.
                    stepCount++;
                    if (idSpmTvStepCount != null && data != null) {
                        idSpmTvStepCount.setText(data.getSteps() + "");
                    }
                    // A step resets the tick counter that onInsoleClock uses to detect a pause in
                    // steps.
                    insoleClockCount = 0;
                    // only the left insole's data is recorded
                    if (data == null || data.getIsLeft() != 1) return;
                    // A zero or negative frequency is stored and shown as 0 but does not count
                    // toward the min and max range.
                    int number = data.getFrequency() > 0 ? data.getFrequency() : 0;
                    values.clear();
                    values.put("test_id", testId);
                    values.put("spm", number);
                    values.put("collection_time", elapsedSeconds);
                    DatabaseHelper.getInstance().insert(values, "spm_points");
                    if (number != 0) {
                        // Example: frequencies 170, 0 and 182 leave min 170 and max 182; the 0 is
                        // stored but skipped here.
                        minFrequency = minFrequency < number ? minFrequency : number;
                        maxFrequency = maxFrequency > number ? maxFrequency : number;
                    }

                    if (idSpmTvSpm != null)
                        idSpmTvSpm.setText(number + "");
                }
            });
        }

        @Override
        public void onInsoleClock(int msec) throws RemoteException {
            super.onInsoleClock(msec);

            GaitSpmActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: step, tick, tick blanks the display on the second tick, while a
                    // step in between resets the count to 0.
                    insoleClockCount++;
                    if (insoleClockCount >= 2 && idSpmTvSpm != null)
                        idSpmTvSpm.setText("--");
                }
            });
        }

        @Override
        public void finishInsoleLab(final InsoleRecord record) throws RemoteException {
            super.finishInsoleLab(record);

            GaitSpmActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null record or one with 98 steps or fewer closes the screen with no
                    // summary, leaving the row invalid; at 99 steps or more the summary is
                    // written.
                    if (record == null || record.getSteps() < 99) {
                        ActivityStack.getInstanse().popActivity(GaitSpmActivity.this);
                    } else {
                        if (values == null)
                            values = new ContentValues();
                        values.clear();
                        values.put("avg_spm", record.getStepFrequency());
                        values.put("total_time", elapsedSeconds);
                        values.put("juadge", 1);

                        // With no nonzero frequency recorded, maxFrequency is still 0 and
                        // minFrequency still 2000, so max_y is stored as 2000 and min_y as 0;
                        // otherwise the observed range is stored.
                        if (maxFrequency == 0) {
                            values.put("max_y", minFrequency);
                            values.put("min_y", maxFrequency);
                        } else {
                            values.put("max_y", maxFrequency);
                            values.put("min_y", minFrequency);
                        }
                        values.put("valid", "1");
                        values.put("remote_id", record.getRunningId());
                        // Updates the row inserted in initData2, matched by testId.
                        DatabaseHelper.getInstance().update(values, "id = ?",
                                new String[]{String.valueOf(testId)}, "spm_results");

                        Intent intent = new Intent(GaitSpmActivity.this, GaitSpmResult.class);
                        // Type 0 lets the result screen show its repeat button when a device is
                        // present; the id selects this run's rows.
                        intent.putExtra("ENTERY_REUSLT_TYPE", 0);
                        intent.putExtra("ENTER_RESULT_ID", testId);
                        startActivity(intent);
                        ActivityStack.getInstanse().popActivity(GaitSpmActivity.this);
                    }
                }
            });
        }

    };

    /**
     * The proxy wrapping callback is held only weakly, so onServiceConnected recreates it if it
     * was collected before registration.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(callback));

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the binder into the service interface; insoleService stays null until this
            // runs.
            insoleService = BackgroundService2.Stub.asInterface(service);

            try {
                if (callbackRef.get() == null)
                    callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(callback));
                insoleService.registerCallBack(callbackRef.get());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

        // Nothing is cleared on disconnect, so insoleService keeps its last value.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
