/*
 * Draws a round home dial for an insole in one of three states chosen through setStatus: not
 * connected (gradient ring, insole picture, connect prompt), connecting (a sweep of colored dots
 * that redraws itself every 100 ms), and connected (24 progress dots with step, calorie and
 * percentage text). updateInsoleView turns a data object into the three display strings and
 * invalidates, and onDraw only reads them. onSizeChanged sets the centre and radius that each draw
 * path uses after onDraw moves the origin to the centre. All states share the paints, so each path
 * sets its own color, size and shader before drawing.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dralevex.mobile.R;
import com.dralevex.paodong.model.entity.dto.FootDumpDataDto;

public class HomeInsoleView extends View {
    public enum ViewStatus {
        STATUS_NO_INSOLE, //没有连接鞋垫
        STATUS_CONNICTING, //正在连接
        STATUS_CONNECTED //连接成功
    }

    private int centerX, centerY;
    private int radius;
    private Paint backgroundPaint;
    private Paint ringPaint;
    private Paint dotPaint;
    private Paint textPaint;
    private Shader ringShader; //渐变圈的颜色
    private int[] gradientColors;
    private ViewStatus status = ViewStatus.STATUS_NO_INSOLE;
    /**
     * Index of the last lit dot pair while connecting, 0 to 23; drawConnecting advances it once
     * per frame and wraps it at 24.
     */
    private int animFrame = 0;
    private Context context;

    private Bitmap insoleBitmap;

    //数据
    private String stepsText = "0";
    /**
     * stepsText must stay a plain integer string, because drawConnected parses it back with
     * Integer.parseInt.
     */
    private String stepPercentText = "0";
    private String calorieText = "0";

    public HomeInsoleView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public HomeInsoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public HomeInsoleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Only this constructor puts localized units into the percent and calorie strings; the
        // other two keep the bare defaults until the first updateInsoleView.
        stepPercentText = "0%/10000" + getResources().getString(R.string.health_item_unit_step);
        calorieText = "0 " + getResources().getString(R.string.home_calorie);
        initPaints();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.rgb(17, 15, 24));

        ringPaint = new Paint();
        ringPaint.setStrokeWidth(7);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.rgb(38, 28, 52));

        // Centred at (0, 0) because onDraw has already moved the origin to the view centre; the
        // first and last stops match, so the sweep closes without a seam.
        ringShader = new SweepGradient(0, 0, new int[]{
                Color.rgb(203, 72, 90),
                Color.rgb(188, 61, 63),
                Color.rgb(187, 64, 53),
                Color.rgb(188, 84, 39),
                Color.rgb(194, 108, 37),
                Color.rgb(201, 131, 35),
                Color.rgb(209, 151, 35),
                Color.rgb(206, 100, 84),
                Color.rgb(203, 72, 90)
        }, null);

        // One color per progress dot in drawConnected, in drawing order, clockwise from the top.
        gradientColors = new int[24];
        gradientColors[0] = Color.parseColor("#41DA1B");
        gradientColors[1] = Color.parseColor("#6DB232");
        gradientColors[2] = Color.parseColor("#80AA2E");
        gradientColors[3] = Color.parseColor("#939D2A");
        gradientColors[4] = Color.parseColor("#A78825");
        gradientColors[5] = Color.parseColor("#B66F22");
        gradientColors[6] = Color.parseColor("#C15426");
        gradientColors[7] = Color.parseColor("#C73C1F");
        gradientColors[8] = Color.parseColor("#CC291E");
        gradientColors[9] = Color.parseColor("#CD2D1E");
        gradientColors[10] = Color.parseColor("#CE3C1E");
        gradientColors[11] = Color.parseColor("#CF511E");
        gradientColors[12] = Color.parseColor("#CF641F");
        gradientColors[13] = Color.parseColor("#D1771F");
        gradientColors[14] = Color.parseColor("#D18621");
        gradientColors[15] = Color.parseColor("#D28F21");
        gradientColors[16] = Color.parseColor("#D39522");
        gradientColors[17] = Color.parseColor("#D29622");
        gradientColors[18] = Color.parseColor("#D39521");
        gradientColors[19] = Color.parseColor("#D39622");
        gradientColors[20] = Color.parseColor("#CA9C23");
        gradientColors[21] = Color.parseColor("#ACAA28");
        gradientColors[22] = Color.parseColor("#84B32E");
        gradientColors[23] = Color.parseColor("#63BB33");

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        insoleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.home_custom_insole);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Radius comes from the width only; the 5 px inset leaves room for the 7 px ring stroke,
        // half of which lies outside the circle. Example: w = 400 gives radius 195, with the ring
        // reaching 198.5.
        radius = w / 2 - 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY); //规划原点到View的中心
        // Saves the translated, unrotated state; drawConnected and drawConnecting rotate for their
        // dot loops and then restore to it.
        canvas.save();
        canvas.drawCircle(0, 0, radius, backgroundPaint);

        switch (status) {
            case STATUS_CONNICTING:
                drawConnecting(canvas);
                break;
            case STATUS_NO_INSOLE:
                drawNoInsole(canvas);
                break;
            case STATUS_CONNECTED:
                drawConnected(canvas);
                break;
        }

    }

    private void drawConnected(Canvas canvas) {
        // 416.66 is 10000 / 24, so each dot stands for about 417 steps. Example: 5000 steps gives
        // index 12, so dots 0–11 get gradient colors, dot 12 is white and 13–23 stay dark; from
        // 10000 steps the clamp to 24 colors every dot and none is white.
        int gradientPointIndex = (int) (Integer.parseInt(stepsText) / 416.66);
        gradientPointIndex = (gradientPointIndex > 24 ? 24 : gradientPointIndex);
        // Puts the first dot at the top; each rotate(15) moves the next one clockwise, and 24 ×
        // 15° makes a full turn.
        canvas.rotate(-90);
        for (int i = 0; i < 24; i++) {
            if (i < gradientPointIndex) {
                dotPaint.setColor(gradientColors[i]);
            } else if (i == gradientPointIndex) {
                dotPaint.setColor(Color.WHITE);
            } else {
                dotPaint.setColor(Color.rgb(51, 46, 59));
            }
            canvas.drawCircle(radius - 20, 0, dp2px(3), dotPaint);
            canvas.rotate(15);
        }
        canvas.restore();
        // drawNoInsole sets the gradient on this shared paint, so it is cleared here for a plain
        // dark ring.
        ringPaint.setShader(null);
        canvas.drawCircle(0, 0, radius, ringPaint);
        //画三个字符串
        textPaint.setTextSize(sp2px(30));
        textPaint.setColor(Color.WHITE);
        // The count is centred, so its right edge sits at half its width; centring the unit at
        // (width + 100) / 2 puts it 50 px past that edge. Example: 120 px of text puts the unit's
        // centre at x = 110.
        float w = textPaint.measureText(String.valueOf(stepsText)) + 100;
        canvas.drawText(stepsText, 0, 50, textPaint);
        textPaint.setTextSize(sp2px(15));
        textPaint.setColor(Color.WHITE);
        canvas.drawText("步", w / 2, 50, textPaint);
        textPaint.setTextSize(sp2px(10));
        textPaint.setColor(Color.parseColor("#737079"));
        canvas.drawText(calorieText, 0, -dp2px(35), textPaint);
        textPaint.setTextSize(sp2px(10));
        textPaint.setColor(Color.parseColor("#737079"));
        canvas.drawText(stepPercentText, 0, dp2px(40), textPaint);
    }

    private void drawNoInsole(Canvas canvas) {
        ringPaint.setShader(ringShader);
        canvas.drawCircle(0, 0, radius, ringPaint);
        canvas.drawBitmap(insoleBitmap, -insoleBitmap.getWidth() / 2, -insoleBitmap.getHeight(), null);
        textPaint.setTextSize(sp2px(15));
        textPaint.setColor(Color.WHITE);
        canvas.drawText(getResources().getString(R.string.home_connect_insole), 0, 70, textPaint);
    }

    private void drawConnecting(Canvas canvas) {
        dotPaint.setColor(Color.rgb(51, 46, 59));
        // Twelve steps of -15°, each drawing a dot and its opposite, lay out the 24 dark track
        // dots; restore then undoes the rotation.
        for (int i = 0; i < 12; i++) {
            canvas.drawCircle(radius - 20, 0, 7, dotPaint);
            canvas.drawCircle(-radius + 20, 0, 7, dotPaint);
            canvas.rotate(-15);
        }
        canvas.restore();
        ringPaint.setShader(null);
        canvas.drawCircle(0, 0, radius, ringPaint);
        canvas.drawBitmap(insoleBitmap, -insoleBitmap.getWidth() / 2, -insoleBitmap.getHeight(), null);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(sp2px(15));
        canvas.drawText(getResources().getString(R.string.home_auto_connect), 0, dp2px(25), textPaint);

        // Lights pairs 0 to animFrame with +15° steps. Each step draws a dot and its opposite, so
        // pairs 13 and beyond land on the spots of pairs 1 onward and, being dark, paint them out
        // again.
        for (int i = 0; i <= animFrame; i++) {
            dotPaint.setColor(getConnectingColor(i));
            canvas.drawCircle(radius - 20, 0, 7, dotPaint);
            canvas.drawCircle(-radius + 20, 0, 7, dotPaint);
            canvas.rotate(15);
        }
        animFrame += 1;
        if (animFrame >= 24) animFrame = 0;
        // Schedules the next frame; only this path posts, so the animation stops once the status
        // leaves connecting. 24 frames at 100 ms make one 2.4 s cycle.
        postInvalidateDelayed(100);
    }

    private int getConnectingColor(int index) {
        // The divisor is capped at 13, and each division is integer before multiplying. Example:
        // animFrame 3 gives frameCount 4, so index 0 yields rgb(162, 83, 22) and index 3 yields
        // rgb(255, 182, 37).
        int frameCount = animFrame + 1 < 13 ? animFrame + 1 : 13;
        int step = index + 1;
        float red = 124 / frameCount * step + 131;
        float green = 133 / frameCount * step + 50;
        float blue = 20 / frameCount * step + 17;
        if (index <= 12) {
            return Color.rgb((int) red, (int) green, (int) blue);
        } else {
            return Color.rgb(51, 46, 59);
        }
    }

    //传递View状态
    public void setStatus(ViewStatus status) {
        this.status = status;
        invalidate();
    }

    public void updateInsoleView(FootDumpDataDto dto, float calc) {
        stepsText = String.valueOf(dto.getSteps());
        // Dividing by 100 gives steps as a percentage of the 10000 target, e.g. 2500 steps shows
        // 25%.
        stepPercentText = (dto.getSteps() / 100L) + "% / 10000" + getResources().getString(R.string.health_item_unit_step);
        // Each time is divided by 60, weighted by its coefficient, summed, scaled by calc and
        // truncated. Example: walking time 3600 alone with calc 60 gives 0.029 × 60 × 60 = 104.4,
        // shown as 104.
        calorieText = (int) ((0.0223f * dto.getStandingTime() / 60f + 0.029f * dto.getWalkingTime() / 60f
                + 0.134f * dto.getRunningTime() / 60f + 0.0112f * dto.getSittingTime() / 60f) * calc) + " " + getResources().getString(R.string.home_calorie);
        invalidate();
    }

    //暴露View当前的状态
    public ViewStatus getStatus() {
        return status;
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int sp2px(float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds instead of truncating: 15 sp at scaledDensity 2.5
        // gives 37.5 + 0.5, so 38.
        return (int) (sp * scale + 0.5f);
    }

}
