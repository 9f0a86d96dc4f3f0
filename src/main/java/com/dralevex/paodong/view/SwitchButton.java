/*
 * Draws a two-state switch as a rounded track with a white round knob at the left or right end. It
 * handles no touches itself, so callers toggle it through setChecked, which stores the state and
 * calls invalidate so onDraw repaints.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

//开关按钮：只负责显示开/关，点击由界面处理后调用 setChecked
public class SwitchButton extends View {
    private boolean checked;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF trackRect = new RectF();

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // Half the view height is both the track's corner radius and the knob centre's distance
        // from the nearer end, so the knob sits centred in the rounded cap.
        float radius = height / 2;
        //底色：开为橙色，关为灰色
        trackRect.set(0, 0, getWidth(), height);
        paint.setColor(checked ? Color.parseColor("#F26925") : Color.parseColor("#4A4A4A"));
        canvas.drawRoundRect(trackRect, radius, radius, paint);
        //圆钮：开在右，关在左
        float thumbX = checked ? getWidth() - radius : radius;
        paint.setColor(Color.WHITE);
        // The knob radius is reduced by a tenth of the height to leave a ring of track colour
        // around it; for a 40 px tall view that is 20 - 4 = 16 px.
        canvas.drawCircle(thumbX, radius, radius - height / 10, paint);
    }
}
