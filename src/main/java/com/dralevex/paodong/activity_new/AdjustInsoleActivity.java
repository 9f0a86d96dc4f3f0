/*
 * Runs a two-step insole calibration screen: the user sits, then stands, and during each
 * ten-second countdown the pressure readings from a bound background service are collected. The
 * connection registers a listener that adds the sum of the three readings to a shared sample list,
 * but only while the paused flag is false. Each tap on the countdown widget clears that flag and
 * starts the timer. When the timer ends, the samples are averaged into a baseline. After both
 * baselines exist they are sent to the service, and a later tap opens the home screen.
 */
package com.dralevex.paodong.activity_new;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.view.CutDownProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements the progress bar's end-of-countdown callback. That callback is the only place that
 * sets the activity back to paused and moves the step forward.
 */
public class AdjustInsoleActivity extends AppCompatActivity implements CutDownProgressBar.CutDownListener {
    private ImageView tipImage;
    private TextView tipView;
    private CutDownProgressBar cutDownBar;
    private TextView adjustTipView;

    private final String stepOneTip = "1/2 校准 \n 请保持双膝与肩膀同宽，双腿正放，至少坐满\n椅子的 2/3，上体自然挺直";
    private final String stepTwoTip = "2/2 校准 \n 请保持双脚与肩膀同宽，双腿正对前方\n保持中心在身体中心，上体自然挺直";

    /**
     * Step three means both baselines were submitted, so the next tap opens the home screen
     * instead of measuring.
     */
    private final int stepOneCode = 1;
    private final int stepTwoCode = 2;
    private final int stepThreeCode = 3;

    private int currentStep = stepOneCode;

    private BackgroundService2 insoleService;
    /**
     * Called by the service through the proxy below. A reading is stored as front + centerBack +
     * left, so readings of 10, 20 and 30 add 60 to the list.
     */
    private DeviceEventListener sensorListener = new DeviceEventListener() {
        @Override
        public void onSensorData(int front, int centerBack, int left) throws RemoteException {
            super.onSensorData(front, centerBack, left);
            if (paused) {
                return;
            }
            int sum = front + centerBack + left;
            samples.add(sum);
        }
    };
    /**
     * The proxy is held weakly, so it may be collected before the service connects. The connection
     * and onDestroy both check for that before they use it.
     */
    private WeakReference<DeviceEventProxy> callbackRef = new WeakReference(new DeviceEventProxy(sensorListener));

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Starts the service's home session first, then registers the sample listener, so
            // readings can arrive as soon as this method returns.
            insoleService = BackgroundService2.Stub.asInterface(service);

            try {
                insoleService.startHome(AppSession.userId, AppSession.userRemoteId, Configure.logFilePath);
                if (callbackRef.get() == null) {
                    callbackRef = new WeakReference(new DeviceEventProxy(sensorListener));
                }
                insoleService.registerCallBack(callbackRef.get());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Starts true, so no samples are stored until the first tap. onCutDownTimeEnd sets it back to
     * true.
     */
    private boolean paused = true;

    private ArrayList<Integer> samples = new ArrayList<>();
    private int sitBaseline = 0;
    private int standBaseline = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_insole);
        bindService(new Intent(this, BackgroundService.class), connection, BIND_AUTO_CREATE);

        tipImage = (ImageView) findViewById(R.id.iv_tip);
        tipView = (TextView) findViewById(R.id.tv_tip);
        tipView.setText(stepOneTip);
        cutDownBar = (CutDownProgressBar) findViewById(R.id.cpTime);
        // A maximum of 10 matches the ten-second, ten-step animator in startCountdown.
        cutDownBar.setMax(10);
        cutDownBar.setOnProgressChangeListener(this);

        adjustTipView = (TextView) findViewById(R.id.tv_adjust_tip);

        findViewById(R.id.cpTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made while a countdown is running are ignored, because paused is false
                // until the countdown ends.
                if (paused) {
                    paused = false;
                    // Only the sitting step asks the service to start lab testing. The standing
                    // step just starts a new countdown on the same stream.
                    if (currentStep == stepOneCode) {
                        startInsoleTest();
                        startCountdown();
                    } else if (currentStep == stepTwoCode) {
                        startCountdown();
                    } else {
                        Intent intent = new Intent(AdjustInsoleActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        findViewById(R.id.top_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCutDownTimeEnd() {
        // Stops collection before the samples are read, so the list stops growing while it is
        // averaged.
        paused = true;
        int count = samples.size();
        // If no readings arrived, the flow returns to step one, whichever step was running.
        if (count == 0) {
            Toast.makeText(this, "校准失败，请重新校准", Toast.LENGTH_SHORT).show();
            currentStep = stepOneCode;
            tipView.setText(stepOneTip);
            tipImage.setImageResource(R.drawable.over_sit_adjust_sit);
            return;
        }

        if (currentStep == stepOneCode) {
            int sum = 0;
            for (int i = 0; i < count; i++) {
                int value = samples.get(i);
                sum += value;
            }

            // The mean is scaled by 100 and rounded down by integer division. For example, samples
            // 120, 121 and 121 give 36200 / 3 = 12066.
            int tmp = sum * 100 / count;
            sitBaseline = tmp;
            // The list is cleared so the standing average does not include the sitting samples.
            samples.clear();
            currentStep = stepTwoCode;
            tipView.setText(stepTwoTip);
            adjustTipView.setText("开始\n校准");
            tipImage.setImageResource(R.drawable.over_sit_adjust_stand);
        } else if (currentStep == stepTwoCode) {
            int sum = 0;
            for (int i = 0; i < count; i++) {
                int value = samples.get(i);
                sum += value;
            }

            int tmp = sum * 100 / count;
            standBaseline = tmp;
            // If the submission is rejected, the flow restarts at sitting. The old sitBaseline is
            // kept until the next sitting countdown overwrites it.
            if (!submitCalibration()) {
                Toast.makeText(this, "校准失败，请重新校准", Toast.LENGTH_SHORT).show();
                samples.clear();
                currentStep = stepOneCode;
                tipView.setText(stepOneTip);
                tipImage.setImageResource(R.drawable.over_sit_adjust_sit);
                return;
            }
            currentStep = stepThreeCode;
            adjustTipView.setText("返回\n首页");
            tipView.setText("校准成功");
            // Persists that calibration finished, under the key adjust_insole_complete.
            PreferenceHelper.putBoolean(this, "adjust_insole_complete", true);
        }
    }

    private void startCountdown() {
        cutDownBar.startCutDown();
        // Runs for 10000 ms with linear timing, so the label counts 10, 9 … 0, one step per
        // second, alongside the progress bar.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 10).setDuration(10000);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int tmp = (int) valueAnimator.getAnimatedValue();
                adjustTipView.setText(String.valueOf(10 - tmp));
            }
        });

        valueAnimator.start();
    }

    private void startInsoleTest() {
        try {
            // If the service has not connected yet, the call is skipped and no exception is
            // thrown.
            if (insoleService != null) insoleService.startInsoleLabTesting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private boolean submitCalibration() {
        // A zero baseline, for example when every reading summed to 0, counts as a failed
        // calibration and nothing is sent.
        if (sitBaseline == 0 || standBaseline == 0) {
            return false;
        }

        try {
            insoleService.startAdjustInsole(sitBaseline, standBaseline);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The service is told to finish the lab session, then the callback is detached locally
            // and unregistered. Unbinding comes last, so the service can still be called before
            // the binding is dropped.
            if (insoleService != null) {
                insoleService.finishInsoleLab();
                if (callbackRef.get() != null) {
                    callbackRef.get().removeCallback();
                    insoleService.unRegisterCallBack(callbackRef.get());
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        unbindService(connection);
    }

}
