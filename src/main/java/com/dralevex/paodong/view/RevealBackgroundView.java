/*
 * Fills the view with one color by growing a circle from a given point. startFromLocation animates
 * the radius with an accelerating curve over 400 ms, and onDraw draws that circle until the state
 * becomes finished, then fills the whole rectangle. State changes go through changeState, which
 * tells the listener only when the state really changes.
 */
package com.dralevex.paodong.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

//从点击位置圆形扩散铺满的背景
public class RevealBackgroundView extends View {
    /**
     * These are the values passed to the listener. STATE_NOT_STARTED is only the initial value;
     * nothing sets it again.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    private static final int FILL_TIME = 400;

    private int state = STATE_NOT_STARTED;
    private Paint fillPaint;
    private int currentRadius;
    private int startLocationX;
    private int startLocationY;
    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context) {
        super(context);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setFillPaintColor(int color) {
        fillPaint.setColor(color);
    }

    //从location(x,y)开始扩散，铺满后状态变为STATE_FINISHED
    public void startFromLocation(int[] location) {
        changeState(STATE_FILL_STARTED);
        // The point is used directly as the circle center in onDraw, so it must be in this view's
        // own coordinates.
        startLocationX = location[0];
        startLocationY = location[1];
        // Width plus height is at least the diagonal, so the circle covers every corner from any
        // start point inside the view, e.g. 1080 by 1920 grows the radius from 0 to 3000.
        ValueAnimator revealAnimator = ValueAnimator.ofInt(0, getWidth() + getHeight()).setDuration(FILL_TIME);
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentRadius = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only reports the end; the last update frame has already drawn the circle at its
                // full radius.
                changeState(STATE_FINISHED);
            }
        });
        revealAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once finished, any later redraw, such as after a resize, paints the full rectangle
        // without needing the radius.
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else {
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }

    private void changeState(int state) {
        // Repeated calls with the same state, such as a second startFromLocation while filling, do
        // not notify again.
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }
}
