/*
 * Stand-in for XLHRatingBar (com.example.xlhratingbar_lib, not served by any registry): see README.
 * A row of five stars, the first countSelected of them lit.
 */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class XLHRatingBar extends View {
    private static final int COUNT_NUM = 5;
    private static final int SELECTED_COLOR = 0xfff93f25;
    private static final int UNSELECTED_COLOR = 0xffcccccc;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float dividerWidth;
    private int countSelected;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        // The attributes go only to View: star count, size, spacing and colors stay fixed here,
        // and touches never change the selection, whereas the library reads these from XML
        // attributes and can let the user pick a rating.
        super(context, attrs);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = countSelected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (starSize * COUNT_NUM + dividerWidth * (COUNT_NUM - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 星星随控件大小缩放
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight() - dividerWidth * (COUNT_NUM - 1)) / COUNT_NUM);
        float outer = size / 2;
        float inner = outer * 0.4f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < COUNT_NUM; i++) {
            float cx = getPaddingLeft() + i * (size + dividerWidth) + outer;
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.toRadians(-90 + p * 36);
                float r = p % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < countSelected ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawPath(star, paint);
        }
    }
}
