/*
 * Draws a single path with a paint, both set from outside, and draws nothing until both are set.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** 脚部压力的一块色斑：按 InsolePressLayout 给出的路径和画笔绘制 */
public class FootView extends View {
    private Path path;
    private Paint paint;

    public FootView(Context context) {
        super(context);
    }

    public FootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(Path path) {
        this.path = path;
        invalidate();
    }

    /**
     * Turns on anti-aliasing on the Paint object that was passed in, so every other user of that
     * Paint sees the change.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
        paint.setAntiAlias(true);
        invalidate();
    }

    /** 路径已随压力值改变，重新绘制 */
    public void changeOffset() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null && paint != null) {
            canvas.drawPath(path, paint);
        }
    }
}
