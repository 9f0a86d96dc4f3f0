/*
 * A ring that counts down. startCutDown runs a linear ValueAnimator from 0 to max over max
 * seconds, and each frame stores the elapsed value in progress and redraws. onDraw turns the
 * remaining time into an arc that starts at the top. When the animation ends, the ring resets to
 * full and the listener is called on a later message. stopCutDown, which also runs on detach,
 * removes the animator's listeners before cancelling, so a stop never reports an end.
 */
package com.dralevex.paodong.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

//倒计时圆环：开始后在 max 秒内由满圈退到零，结束时通知监听者
public class CutDownProgressBar extends View {
    private int max = 10;//倒计时秒数
    /**
     * Runs from 0 to max while counting; 0 draws a full ring, so both the end and a stop set it
     * back to 0.
     */
    private float progress;//已走过的秒数
    private boolean clockwise = true;//圆环退去的方向
    private float circleWidth = 10;//圆环宽度
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcRect = new RectF();
    private ValueAnimator animator;
    private CutDownListener listener;

    public CutDownProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public CutDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.parseColor("#4A4A4A"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#F26925"));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
        invalidate();
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
        invalidate();
    }

    public void setOnProgressChangeListener(CutDownListener listener) {
        this.listener = listener;
    }

    /** 从满圈开始倒计时 */
    public void startCutDown() {
        stopCutDown();
        // Any earlier run is stopped first. The duration in milliseconds is the value range times
        // 1000, so progress rises one unit per second, e.g. max 10 runs for 10,000 ms.
        animator = ValueAnimator.ofFloat(0, max).setDuration(max * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field here means a later stopCutDown finds nothing to cancel.
                animator = null;
                progress = 0;
                invalidate();
                if (listener != null) {
                    post(listener::onCutDownTimeEnd);//在本帧之后通知：同一帧里写的倒计时文字不会盖过监听者写的
                }
            }
        });
        animator.start();
    }

    /** 停止倒计时，圆环恢复满圈 */
    public void stopCutDown() {
        if (animator != null) {
            // The listeners are removed before cancel because cancel also fires onAnimationEnd,
            // which would otherwise reset the ring and notify the listener as if the countdown had
            // finished.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is pulled in by half the stroke so the stroke stays inside the view, e.g. a
        // 200 by 160 view with width 10 gives 80 - 5 = 75.
        float radius = Math.min(getWidth(), getHeight()) / 2f - circleWidth / 2;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        bgPaint.setStrokeWidth(circleWidth);
        canvas.drawCircle(centerX, centerY, radius, bgPaint);

        //剩余时间对应的圆弧，从顶部开始
        float sweep = 360f * (max - progress) / max;
        progressPaint.setStrokeWidth(circleWidth);
        // Starts at -90 degrees, which is the top, and a negative sweep draws counter-clockwise.
        // For example, max 10 with progress 2.5 gives 360 * 7.5 / 10 = 270 degrees.
        canvas.drawArc(arcRect, -90, clockwise ? sweep : -sweep, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listeners are removed before cancelling, so the listener is not called for a view
        // that has left the window.
        stopCutDown();
        super.onDetachedFromWindow();
    }

    public interface CutDownListener {
        void onCutDownTimeEnd();
    }
}
