/*
 * Draws page dots for a pager: count gray dots in a row, centered on the screen width, and one
 * white dot that move() slides between them as pages scroll. Dot centers are three radii apart.
 * Changes to count or radius show on the next redraw, since their setters do not invalidate.
 */
package com.dralevex.paodong.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {
    private int radius = 10;
    private int circleY = 30;

    private int offset;
    private int count = 5;
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ringPaint;
    private Paint selectedPaint;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.TRANSPARENT);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centers the row on the screen, so the context must be an Activity. E.g. width 1080,
        // count 5, radius 10: 540 - 4 * 1.5 * 10 = 480, giving centers 480 to 600 with 540 in the
        // middle.
        int startX = (int) (getScreenWidth((Activity) getContext()) / 2 - (count - 1) * 1.5 * radius);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * radius * 3, circleY, radius, dotPaint);
            canvas.drawCircle(startX + i * radius * 3, circleY, radius, ringPaint);
        }
        canvas.drawCircle(startX + offset, circleY, radius, selectedPaint);
    }

    public void setNum(int num) {
        count = num;
    }

    public void move(int position, float offset) {
        // E.g. radius 10, position 2, fraction 0.5: 60 + 15 = 75, halfway between the third and
        // fourth dots; on the last page the fraction is ignored, so the white dot stays on the
        // last dot.
        this.offset = position * 3 * radius;
        if (position != count - 1) {
            this.offset += (int) (offset * 3 * radius);
        }
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }
}
