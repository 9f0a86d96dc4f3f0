/*
 * A TextView that shows a 60-second countdown in whole seconds when startTimer runs, then puts
 * back the text it showed before. getIsTimerFinish tells callers whether a countdown is still
 * running, so they can refuse a new request.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

//获取验证码按钮：发送后倒计时，倒计时结束前不能再次获取
public class CountDownTv extends TextView {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer timer;
    private boolean timerFinish = true;
    private CharSequence normalText;//倒计时前的文字

    public CountDownTv(Context context) {
        super(context);
    }

    public CountDownTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // The text is saved only when no countdown is running; during a countdown getText would
        // return a seconds label.
        if (timerFinish) {
            normalText = getText();
        }
        destoryTiemr();
        timerFinish = false;
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label starts at 60s instead of 59s, e.g. 59,400 ms left gives
                // (59400 + 999) / 1000 = 60.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timerFinish = true;
                setText(normalText);
            }
        };
        timer.start();
    }

    public boolean getIsTimerFinish() {
        return timerFinish;
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so timerFinish and the label keep their
     * current state. startTimer calls this first so that two timers never write the label.
     */
    public void destoryTiemr() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
