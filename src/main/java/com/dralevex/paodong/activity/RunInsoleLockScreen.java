/*
 * Shows live run figures over the lock screen and closes when the user drags an image downward far
 * enough. onCreate sets window flags, binds the views and binds to BackgroundService. It also
 * reads the "runningDevice" extra, which initViews2 uses to pick one of two panels; value 11
 * selects the panel that has a heart-rate field. Service events reach insoleListener, are posted
 * to the UI thread with runOnUiThread and are written into the panel that runningDevice selects.
 * onDestroy releases the views, then the callback registration, then the service binding, and the
 * update helpers null-check a bound view so that late events change nothing.
 */
package com.dralevex.paodong.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.model.entity.view.RunningData;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.TvWithFont;

import java.lang.ref.WeakReference;

public class RunInsoleLockScreen extends BaseActivity {
    @BindView(R.id.id_include_screen_bg_lock)
    ImageView idIncludeScreenBgLock;
    @BindView(R.id.id_screen_rl_lock)
    RelativeLayout idScreenRlLock;
    @BindView(R.id.id_tv_type1_step_rate)
    TvWithFont idTvType1StepRate;
    @BindView(R.id.id_tv_type1_distance)
    TvWithFont idTvType1Distance;
    @BindView(R.id.id_tv_type1_pace)
    TvWithFont idTvType1Pace;
    @BindView(R.id.id_tv_type1_hour_with_min)
    TvWithFont idTvType1HourWithMin;
    @BindView(R.id.id_tv_type1_secend)
    TvWithFont idTvType1Secend;
    @BindView(R.id.id_rl_run_type1)
    RelativeLayout idRlRunType1;
    @BindView(R.id.id_tv_type2_hr)
    TvWithFont idTvType2Hr;
    @BindView(R.id.id_tv_type2_step_rate)
    TvWithFont idTvType2StepRate;
    @BindView(R.id.id_tv_type2_distance)
    TvWithFont idTvType2Distance;
    @BindView(R.id.id_tv_type2_pace)
    TvWithFont idTvType2Pace;
    @BindView(R.id.id_tv_type2_hour_with_min)
    TvWithFont idTvType2HourWithMin;
    @BindView(R.id.id_tv_type2_secend)
    TvWithFont idTvType2Secend;
    @BindView(R.id.id_rl_run_type2)
    RelativeLayout idRlRunType2;
    @BindView(R.id.id_iv_invisible)
    ImageView idIvInvisible;
    private Unbinder unbinder;
    /**
     * Stays null until onServiceConnected runs, so onDestroy unregisters the callback only when a
     * connection was actually made.
     */
    private BackgroundService2 runningService;

    /**
     * Drag state shared by the touch handler in initViews2: touchStartY is the last y the image
     * followed, moveDelta is the change for one event and is negative when the finger moves down,
     * and totalOffset is their running sum, reset to 0 on each lift.
     */
    int moveDelta = 0;
    int totalOffset = 0;
    float touchStartY = 0;
    // 10: 显示类型1布局, 11: 显示带心率的类型2布局
    private int runningDevice = 0;
    // 跑步数据回调接口实例
    private DeviceEventListener insoleListener = new DeviceEventListener() {
        @Override
        public void onInsoleDisconnect(InsoleDevice insoleDevice) throws RemoteException {
            // Each override first calls the DeviceEventListener version, then posts its view
            // change with runOnUiThread, because views may only be changed on the main thread.
            super.onInsoleDisconnect(insoleDevice);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When an insole drops, the step-rate field falls back to the same "--"
                    // placeholder that initViews2 shows.
                    setStepRate("--");
                }
            });
        }

        @Override
        public void onStep(final InsoleData data, int runStatus) throws RemoteException {
            super.onStep(data, runStatus);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only records with getIsLeft() equal to 1 change the field, so other records
                    // are ignored; the frequency is shown as a plain number.
                    if (data.getIsLeft() == 1) {
                        setStepRate("" + data.getFrequency());
                    }
                }
            });
        }

        @Override
        public void onInsoleClock(final int step) throws RemoteException {
            super.onInsoleClock(step);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The value from this event goes into the same step-rate field, so it replaces
                    // whatever onStep showed last.
                    setStepRate("" + step);
                }
            });
        }

        @Override
        public void onHRDisconnect() throws RemoteException {
            super.onHRDisconnect();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setHeartRate writes only to the type-2 panel's field, which is hidden in
                    // mode 10.
                    setHeartRate("--");
                }
            });
        }

        @Override
        public void onHRChangeValue(final int hr) throws RemoteException {
            super.onHRChangeValue(hr);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHeartRate("" + hr);
                }
            });
        }

        @Override
        public void onRunningData(long seconds, double distance, long pace, float stepSpan, float height, final int calories, int hr,
                                  double cadence, double stride, int verticalOscillation, int groundingTime) throws RemoteException {
            super.onRunningData(seconds, distance, pace, stepSpan, height, calories, hr, cadence, stride, verticalOscillation, groundingTime);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only distance, seconds and pace are passed on; the other figures reach only
                    // the superclass call. Distance is formatted with CommonUtils.formatterDis
                    // here, and updateRunningData then appends "km".
                    RunningData runningData = new RunningData();
                    runningData.setDistance(CommonUtils.formatterDis(distance));
                    runningData.setTotalTime(seconds);
                    runningData.setPace(pace);
                    updateRunningData(runningData);
                }
            });
        }
    };

    /**
     * The proxy around insoleListener is the object the service registers. Because it is held only
     * weakly, onServiceConnected builds a new one if the referent has been cleared, and onDestroy
     * skips unregistering when it is gone.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy
            (insoleListener));
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // asInterface turns the raw binder into the BackgroundService2 interface that is used
            // to register and unregister the callback.
            runningService = BackgroundService2.Stub.asInterface(iBinder);
            // 客户端监听数据
            try {
                if (null == callbackRef.get()) {
                    callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy
                            (insoleListener));

                }
                runningService.registerCallBack(callbackRef.get());
            } catch (RemoteException ex) {
                // A failed registration is only printed, so the screen stays up but receives no
                // data.
                ex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Window win = getWindow();
        // Both flags are set before super.onCreate and setContentView, so this activity shows over
        // the keyguard and dismisses a non-secure keyguard.
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_insole_lock_screen);
        unbinder = ButterKnife.bind(this);
        Intent intent = new Intent(this, BackgroundService.class);
        // BIND_AUTO_CREATE starts BackgroundService if it is not running; the callback is
        // registered later, in onServiceConnected, not here.
        bindService(intent, serviceConnection, Service.BIND_AUTO_CREATE);
        // A missing extra counts as 10, which is the panel without heart rate.
        runningDevice = getIntent().getIntExtra("runningDevice", 10);
        // initViews2 reads runningDevice, so it must run after the extra has been read.
        initViews2();
    }

    @Override
    protected void initViews2() {
        // Any value other than 10 or 11 leaves both panels as the layout defines them, and the
        // update helpers also write nothing for such a value.
        switch (runningDevice) {
            case 10:
                idRlRunType1.setVisibility(View.VISIBLE);
                idRlRunType2.setVisibility(View.GONE);

                // Placeholders shown until the first running data arrives.
                idTvType1Pace.setText("--:--");
                idTvType1Distance.setText("00.00km");
                idTvType1StepRate.setText("--");
                break;
            case 11:
                idRlRunType1.setVisibility(View.GONE);
                idRlRunType2.setVisibility(View.VISIBLE);

                idTvType2Pace.setText("--:--");
                idTvType2Distance.setText("00.00km");
                idTvType2StepRate.setText("--");
                idTvType2Hr.setText("--");
                break;
            default:
                break;
        }
        //监听图片使其可以拖动
        idIncludeScreenBgLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // y is relative to the touched image, so touchStartY - y is negative when the
                // finger moves down.
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // On lift, a total downward drag of at least 200 px closes the screen;
                        // otherwise the image snaps back. Example: a 300 px pull gives totalOffset
                        // -300, and 300 >= 200 calls finish; a 150 px pull scrolls back to 0 and
                        // resets the sum.
                        if (-totalOffset >= 200) {
                            totalOffset = 0;
                            finish();
                        } else {
                            idIncludeScreenBgLock.scrollTo(0, 0);
                            totalOffset = 0;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveDelta = (int) (touchStartY - y);
                        // The sum grows on every move event, including moves where the image does
                        // not scroll.
                        totalOffset += moveDelta;

                        //让图片跟着手指移动, 直到到达边界
                        if (moveDelta < 0 && totalOffset > idIvInvisible.getHeight() - idScreenRlLock.getHeight()) {
                            idIncludeScreenBgLock.scrollBy(0, moveDelta);
                            touchStartY = y;
                        }
                        // Example: a 1000 px lock area and a 200 px invisible view give a limit of
                        // 800; once the downward sum reaches 800, the image is pinned at -800 and
                        // the screen closes without waiting for the lift.
                        if (-totalOffset >= idScreenRlLock.getHeight() - idIvInvisible.getHeight()) {
                            idIncludeScreenBgLock.scrollTo(0, idIvInvisible.getHeight() - idScreenRlLock.getHeight());
                            finish();
                        }
                        break;
                }

                // Returning true consumes the gesture, which is what keeps MOVE and UP events
                // arriving after DOWN.
                return true;
            }

        });
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound fields are null, so Runnables the listener has already queued
        // fall into the null checks in the update helpers.
        unbinder.unbind();
        // 客户端取消监听数据
        if (null != callbackRef.get()) {
            // The proxy's removeCallback runs before the service is asked to drop it, and both
            // steps are skipped when the weak referent is already gone.
            callbackRef.get().removeCallback();
            try {
                if (null != runningService) {
                    runningService.unRegisterCallBack(callbackRef.get());
                }
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
        // unbindService is called even when onServiceConnected never ran.
        unbindService(serviceConnection);
    }

    /**
     * Writes distance with a "km" suffix, pace and elapsed time into the panel that runningDevice
     * selects. idTvType1Distance stands in for "views still bound", since unbind clears all fields
     * together, and a pace of 0 shows "--:--" instead of a formatted value.
     */
    private void updateRunningData(final RunningData data) {
        if (null != idTvType1Distance) {
            switch (runningDevice) {
                case 10:
                    idTvType1Distance.setText(data.getDistance() + "km");
                    if (0 == data.getPace()) {
                        idTvType1Pace.setText("--:--");
                    } else {
                        idTvType1Pace.setText(CommonUtils.getFormatPaceString(data.getPace()));
                    }
                    // Elapsed seconds are split into an hours-and-minutes field and a separate
                    // seconds field by two CommonUtils formatters.
                    idTvType1HourWithMin.setText(CommonUtils.formatterHourMin(data.getTotalTime()));
                    idTvType1Secend.setText(CommonUtils.formatterSecond(data.getTotalTime()));
                    break;
                case 11:
                    idTvType2Distance.setText(data.getDistance() + "km");
                    if (0 == data.getPace()) {
                        idTvType2Pace.setText("--:--");
                    } else {
                        idTvType2Pace.setText(CommonUtils.getFormatPaceString(data.getPace()));
                    }
                    idTvType2HourWithMin.setText(CommonUtils.formatterHourMin(data.getTotalTime()));
                    idTvType2Secend.setText(CommonUtils.formatterSecond(data.getTotalTime()));
                    break;
                default:
                    break;
            }
        }

    }

    private void setHeartRate(String hrString) {
        if (null != idTvType2Hr) {
            idTvType2Hr.setText(hrString);
        }
    }

    private void setStepRate(String stepString) {
        // The same type-1 field is null-checked in both modes, because unbind clears every bound
        // field at once.
        if (null != idTvType1StepRate) {
            switch (runningDevice) {
                case 10:
                    idTvType1StepRate.setText(stepString);
                    break;
                case 11:
                    idTvType2StepRate.setText(stepString);
                    break;
                default:
                    break;
            }
        }
    }

}
