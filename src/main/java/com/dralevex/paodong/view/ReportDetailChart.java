/*
 * Draws a bar split into three stacked rectangles for morning, afternoon and evening, each as tall
 * as its share of the total time. The five-argument constructor copies position and size from
 * another view and computes the two split points once. onDraw only fills the three bands with
 * colors loaded from resources.
 */
package com.dralevex.paodong.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dralevex.mobile.R;

public class ReportDetailChart extends View {
    private int morningColor, afternoonColor, eveningColor;
    private int barHeight, barWidth;
    private float originX, originY;
    private float startY, noonY, eveningY;
    private Paint chartPaint = new Paint();

    public ReportDetailChart(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, 0, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ReportDetailChart(Context context,
            View view,
            long morningTotalTime,
            long afternoonTotalTime,
            long eveningTotalTime) {

        // The source view must already be measured and laid out, since its measured size and its x
        // and y are read right after.
        this(context, null, view.getMeasuredWidth());

        originX = view.getX();
        originY = view.getY();
        barWidth = view.getMeasuredWidth();
        barHeight = view.getMeasuredHeight();
        long totalTime = morningTotalTime + afternoonTotalTime + eveningTotalTime;
        startY = view.getY();
        // Example: 2 h, 1 h and 1 h with barHeight 400 and startY 100 give noonY 300 and eveningY
        // 400, and the evening band ends at 500.
        noonY = startY + ((float) morningTotalTime/totalTime) * barHeight;
        eveningY = noonY + ((float) afternoonTotalTime/totalTime) * barHeight;

    }

    public ReportDetailChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        morningColor =  context.getResources().getColor(R.color.chart_report_detail_morning);
        afternoonColor =  context.getResources().getColor(R.color.chart_report_detail_afternoon);
        eveningColor =  context.getResources().getColor(R.color.chart_report_detail_evening);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画上午
        chartPaint.setColor(morningColor);
        canvas.drawRect(originX,startY,originX+barWidth,noonY,chartPaint);
        //画下午
        chartPaint.setColor(afternoonColor);
        canvas.drawRect(originX,noonY,originX+barWidth,eveningY,chartPaint);
        //画晚上
        chartPaint.setColor(eveningColor);
        // startY equals originY, so this bottom edge is startY + barHeight and the three bands
        // fill the bar exactly.
        canvas.drawRect(originX,eveningY,originX+barWidth,originY+barHeight,chartPaint);
    }
}
