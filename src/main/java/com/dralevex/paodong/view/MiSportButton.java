/*
 * A FrameLayout that stacks three circles of the same size in its center: a hidden finish button,
 * a hidden continue button, and a CircleProgressView pause button on top. The owner drives the
 * long-press ring through progressView and calls startAnimation when it is full. That hides the
 * pause button and slides finish left and continue right by one diameter each. Tapping continue
 * starts the slide back and reports to the listener at once, and the pause button returns only
 * when the slide ends. Tapping finish only reports.
 */
package com.dralevex.paodong.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;

//仿小米运动的暂停按钮：长按走满进度后分成“结束”和“继续”两个按钮，点继续再合回一个
public class MiSportButton extends FrameLayout {
    private static final int ANIM_TIME = 300;

    public CircleProgressView progressView;//跑步页用
    public CircleProgressView progressBar;//步态测试页用，与progressView是同一个控件
    private TextView finishBtn;
    private TextView continueBtn;
    private int diameter;//按钮直径
    private ClickListener clickListener;

    public MiSportButton(Context context) {
        super(context);
        init();
    }

    public MiSportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 80 dp in pixels, rounded to nearest, e.g. density 2.75 gives 80 * 2.75 + 0.5 = 220.5,
        // truncated to 220.
        diameter = dip2px(80);
        //分开后两个按钮各移出一个直径，宽度至少三个直径
        setMinimumWidth(diameter * 3);
        setMinimumHeight(diameter);

        // These are created before the pause button, so they sit under it in both drawing and
        // touch order.
        finishBtn = createButton(R.string.running_finish, Color.parseColor("#E84C3D"));
        continueBtn = createButton(R.string.running_continue, Color.parseColor("#2BB24C"));

        progressView = new CircleProgressView(getContext());
        // Two public names for one object, so setting progress through either one updates the same
        // ring.
        progressBar = progressView;
        addView(progressView, new LayoutParams(diameter, diameter, Gravity.CENTER));

        finishBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.finishClick();
                }
            }
        });
        continueBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merge animation starts first, but the listener is called right away, not
                // when the buttons have met.
                mergeButtons();
                if (clickListener != null) {
                    clickListener.continueClick();
                }
            }
        });
    }

    private TextView createButton(int textRes, int color) {
        TextView button = new TextView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        button.setBackgroundDrawable(background);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setText(textRes);
        // INVISIBLE rather than GONE keeps them laid out, so showing them does not change the
        // layout.
        button.setVisibility(INVISIBLE);
        addView(button, new LayoutParams(diameter, diameter, Gravity.CENTER));
        return button;
    }

    //长按满后调用：暂停按钮分成结束和继续
    public void startAnimation() {
        progressView.setVisibility(INVISIBLE);
        finishBtn.setVisibility(VISIBLE);
        continueBtn.setVisibility(VISIBLE);
        // Turns clicks back on after mergeButtons turned them off.
        finishBtn.setClickable(true);
        continueBtn.setClickable(true);
        // setListener(null) clears the end listener that mergeButtons left on the continue
        // button's animator; otherwise it would hide both buttons at the end of this slide.
        finishBtn.animate().translationX(-diameter).setDuration(ANIM_TIME).setListener(null).start();
        continueBtn.animate().translationX(diameter).setDuration(ANIM_TIME).setListener(null).start();
    }

    //继续：两个按钮合回暂停按钮
    private void mergeButtons() {
        // Clicks are turned off at once, so a second tap during the 300 ms slide cannot report
        // continue again.
        finishBtn.setClickable(false);
        continueBtn.setClickable(false);
        finishBtn.animate().translationX(0).setDuration(ANIM_TIME).setListener(null).start();
        // Only the continue slide carries the end listener; both slides use the same duration, so
        // its end stands for both.
        continueBtn.animate().translationX(0).setDuration(ANIM_TIME).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishBtn.setVisibility(INVISIBLE);
                continueBtn.setVisibility(INVISIBLE);
                progressView.setVisibility(VISIBLE);
            }
        }).start();
    }

    public void setMiSportBtnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private int dip2px(float dpValue) {
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface ClickListener {
        void finishClick();

        void continueClick();
    }

    //圆形暂停按钮，外圈显示长按进度
    public static class CircleProgressView extends View {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF arcRect = new RectF();
        /**
         * progress / max is the filled share of the ring, e.g. 25 of 100 draws 90 degrees from the
         * top.
         */
        private int max = 100;
        private int progress;

        public CircleProgressView(Context context) {
            super(context);
        }

        public void setMax(int max) {
            this.max = max;
            invalidate();
        }

        public void setProgress(int progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Half of the smaller side. The ring is an eighth of this wide, and the base circle
            // stops half a ring width in, so the arc's stroke overlaps the circle's rim and
            // reaches the view's edge.
            float center = Math.min(getWidth(), getHeight()) / 2f;
            float ringWidth = center / 8;
            //底圆
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#F5A623"));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, center - ringWidth / 2, paint);
            //暂停图标：两条竖线
            paint.setColor(Color.WHITE);
            float barWidth = center / 6;
            float barHeight = center * 0.8f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Each bar is one bar-width wide and starts one bar-width from the center, leaving a
            // gap of two bar-widths between them. For example, center 100 gives bars about 16.7
            // wide and 80 tall.
            canvas.drawRect(cx - barWidth * 2, cy - barHeight / 2, cx - barWidth, cy + barHeight / 2, paint);
            canvas.drawRect(cx + barWidth, cy - barHeight / 2, cx + barWidth * 2, cy + barHeight / 2, paint);
            //长按进度
            if (progress > 0) {
                // The arc reuses the white color set for the icon; the style goes back to FILL at
                // the start of every draw.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ringWidth);
                arcRect.set(cx - center + ringWidth / 2, cy - center + ringWidth / 2,
                        cx + center - ringWidth / 2, cy + center - ringWidth / 2);
                canvas.drawArc(arcRect, -90, 360f * progress / max, false, paint);
            }
        }
    }
}
