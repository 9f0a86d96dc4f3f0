/*
 * A horizontal bar split at scale times the width, with the touch color on the left and the flight
 * color on the right. setFlightPercent stores the fraction and redraws.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

//触地与腾空的比例条：左段是触地时间所占的比例，右段是腾空
public class FlightPercentView extends View {
    private static final int touchColor = Color.parseColor("#F5A623");
    private static final int flightColor = Color.parseColor("#4A90E2");

    private float scale;//触地时间 / (触地时间 + 腾空时间)
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlightPercentView(Context context) {
        super(context);
    }

    public FlightPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlightPercent(float scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // scale is used as given, so 0 draws all flight and 1 draws all touch; e.g. a 300-pixel
        // view with scale 0.4 splits at 120.
        float split = getWidth() * scale;
        paint.setColor(touchColor);
        canvas.drawRect(0, 0, split, getHeight(), paint);
        paint.setColor(flightColor);
        canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
    }
}
