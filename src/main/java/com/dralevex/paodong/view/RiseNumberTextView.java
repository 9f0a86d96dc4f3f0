/*
 * withNumber sets the target value. start runs an integer ValueAnimator from 0 to that value over
 * duration milliseconds and writes each value as the text, then calls the end listener when the
 * animation stops.
 */
package com.dralevex.paodong.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

//数字从 0 涨到给定值的 TextView，涨完通知 OnEndListener
public class RiseNumberTextView extends TextView {
    private int number;
    private long duration = 1000;
    private OnEndListener onEndListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so it can be chained, e.g. view.withNumber(42).start().
     */
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        return this;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        // A new animator is made on each call and is not stored, so this class cannot cancel a
        // run.
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The default interpolator eases in and out, so the digits change slowly near 0
                // and near the target; a negative number counts down.
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEndListener != null) {
                    onEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public interface OnEndListener {
        void onEndFinish();
    }
}
