/*
 * Draws a four-axis chart inside a width-by-width square at (x, y): two gray diagonals with a gray
 * dot at each end, all at distance width / 2 from the centre. Each of the four levels, capped at
 * 5, places a red dot that far out along its diagonal in fifths. The four points are joined into
 * an outline and filled with translucent red. A level of 0 or below leaves its point at the centre
 * with no dot, so the shape collapses toward it.
 */
package com.dralevex.paodong.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.dralevex.mobile.R;

public class ReportItemCover extends View {
    private  Paint paint = new Paint();
    private float originX, originY;
    private int size, width;
    private int firstLevel,secondLevel, thirdLevel, fourthLevel;
    private int primaryColor, secondaryColor;
    private float offset, halfSize;
    /**
     * Square root of 2; dividing a distance by it gives the x and y offsets of a point that far
     * along a 45° diagonal.
     */
    private float diagonalRatio = 1.4142135f;
    private int dotRadius = 10, thinStroke = 3, thickStroke = 6;

    public ReportItemCover(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        primaryColor = context.getResources().getColor(R.color.text_red);
        secondaryColor = context.getResources().getColor(R.color.tv_gray);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ReportItemCover(Context context, int size, int width, float x, float y,
                           int firstLevel, int secondLevel, int thirdLevel, int fourthLevel) {
        this(context, null, size);
        originX = x;
        originY = y;
        this.size = size;
        this.width = width;
        // Half the width, used both as the centre offset and as the full length of each axis.
        halfSize = this.width / 2f;
        // Only the top is capped, so each level ends up 5 or less.
        this.firstLevel = firstLevel > 5 ? 5 : firstLevel;
        this.secondLevel = secondLevel > 5 ? 5 : secondLevel;
        this.thirdLevel = thirdLevel > 5 ? 5 : thirdLevel;
        this.fourthLevel = fourthLevel > 5 ? 5 : fourthLevel;
    }

    public ReportItemCover(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, 0, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(secondaryColor);
        paint.setStrokeWidth(thinStroke);
        // draw framework
        canvas.drawCircle(originX + (halfSize - halfSize / diagonalRatio), originY + (halfSize - halfSize / diagonalRatio), dotRadius, paint);
        canvas.drawCircle(originX + (halfSize + halfSize / diagonalRatio), originY + (halfSize - halfSize / diagonalRatio), dotRadius, paint);
        canvas.drawCircle(originX + (halfSize - halfSize / diagonalRatio), originY + (halfSize + halfSize / diagonalRatio), dotRadius, paint);
        canvas.drawCircle(originX + (halfSize + halfSize / diagonalRatio), originY + (halfSize + halfSize / diagonalRatio), dotRadius, paint);

        canvas.drawLine(originX + (halfSize - halfSize / diagonalRatio), originY + (halfSize - halfSize / diagonalRatio), originX + (halfSize + halfSize / diagonalRatio), originY + (halfSize + halfSize / diagonalRatio), paint);

        canvas.drawLine(originX + (halfSize + halfSize / diagonalRatio), originY + (halfSize - halfSize / diagonalRatio), originX + (halfSize - halfSize / diagonalRatio), originY + (halfSize + halfSize / diagonalRatio), paint);

        // initial
        float x1 = originX + halfSize; // top left
        float y1 = originY + halfSize;
        float x2 = originX + halfSize; // bottom left
        float y2 = originY + halfSize;
        float x3 = originX + halfSize; // top right
        float y3 = originY + halfSize;
        float x4 = originX + halfSize; // bottom right
        float y4 = originY + halfSize;
        paint.setColor(primaryColor);
        paint.setStrokeWidth(thickStroke);
        if (firstLevel > 0) {
            // Level / 5 of the axis length, split over x and y. Example: halfSize 100 and level 3
            // give 60 / 1.4142 ≈ 42.43 on each axis, so the point is 60 px from the centre.
            offset = halfSize * firstLevel / 5 / diagonalRatio;
            x1 = originX + halfSize - offset;
            y1 = originY + halfSize - offset;
            canvas.drawCircle(x1, y1, dotRadius, paint);
        }
        if (secondLevel > 0) {
            offset = halfSize * secondLevel / 5 / diagonalRatio;
            x2 = originX + halfSize - offset;
            y2 = originY + halfSize + offset;
            canvas.drawCircle(x2, y2, dotRadius, paint);
        }
        if (thirdLevel > 0) {
            offset = halfSize * thirdLevel / 5 / diagonalRatio;
            x3 = originX + halfSize + offset;
            y3 = originY + halfSize - offset;
            canvas.drawCircle(x3, y3, dotRadius, paint);
        }
        if (fourthLevel > 0) {
            offset = halfSize * fourthLevel / 5 / diagonalRatio;
            x4 = originX + halfSize + offset;
            y4 = originY + halfSize + offset;
            canvas.drawCircle(x4, y4, dotRadius, paint);
        }

        // The order 1, 2, 4, 3 goes round the corners (top left, bottom left, bottom right, top
        // right), so the edges never cross.
        canvas.drawLine(x1, y1, x2, y2, paint);
        canvas.drawLine(x2, y2, x4, y4, paint);
        canvas.drawLine(x4, y4, x3, y3, paint);
        canvas.drawLine(x3, y3, x1, y1, paint);

        paint.setStyle(Paint.Style.FILL);
        // Called after setColor, which would reset alpha; 80 of 255 gives the fill about 31%
        // opacity.
        paint.setAlpha(80);

        Path coverPath = new Path();
        coverPath.moveTo(x1, y1);
        coverPath.lineTo(x2, y2);
        coverPath.lineTo(x4, y4);
        coverPath.lineTo(x3, y3);
        coverPath.lineTo(x1, y1);
        coverPath.close();

        canvas.drawPath(coverPath, paint);
    }
}
