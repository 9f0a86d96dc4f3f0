/*
 * Stand-in for LoopView (com.weigan:loopview, a wheel picker that no registry serves): see README.
 * A plain wheel: it shows the items around the selected one, a drag turns it and it settles on the nearest
 * item, a tap on an item above or below selects that one; each new selection goes to the listener.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Weigan's LoopView draws its items on a curved, three-dimensional wheel and keeps turning after a
 * fling before it settles. This stub draws flat rows at even spacing and only moves while the
 * finger drags. On lift it snaps straight to the nearest item, since the offset goes back to 0 at
 * once, and it tells the listener if the selection changed.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.0f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<String> items = new ArrayList<String>();
    private int selectedItem;
    private boolean loop = true;
    private int centerTextColor = 0xff313131;
    private int outerTextColor = 0xffafafaf;
    private OnItemSelectedListener listener;

    // 手指拖动
    private int downItem;
    private float downY;
    private float lastY;
    private float offset;
    private boolean dragging;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selectedItem = Math.max(0, Math.min(selectedItem, items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    /** Moves the wheel without telling the listener. */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedItem = position;
            offset = 0;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setNotLoop() {
        loop = false;
        invalidate();
    }

    /** @param size in sp */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * LINE_SPACING;
    }

    // the item i rows away from the selected one, -1 past the ends of a wheel that does not loop
    private int itemAt(int i) {
        int index = selectedItem + i;
        if (loop) {
            return ((index % items.size()) + items.size()) % items.size();
        }
        return index >= 0 && index < items.size() ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paint.measureText(item));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textCenter = (paint.descent() + paint.ascent()) / 2;
        int rows = (int) (centerY / itemHeight) + 1;
        for (int i = -rows; i <= rows; i++) {
            int index = itemAt(i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? centerTextColor : outerTextColor);
            canvas.drawText(items.get(index), centerX, y - textCenter, paint);
        }
        // 选中项上下的分隔线
        paint.setColor(outerTextColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    // turns the wheel by dy pixels, moving the selection by whole items
    private void scrollBy(float dy) {
        float itemHeight = itemHeight();
        offset += dy;
        while (offset > itemHeight / 2 && itemAt(-1) >= 0) {
            selectedItem = itemAt(-1);
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2 && itemAt(1) >= 0) {
            selectedItem = itemAt(1);
            offset += itemHeight;
        }
        if ((offset > 0 && itemAt(-1) < 0) || (offset < 0 && itemAt(1) < 0)) {
            offset = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downItem = selectedItem;
                downY = event.getY();
                lastY = downY;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(event.getY() - lastY);
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging && event.getAction() == MotionEvent.ACTION_UP) {
                    // 点击上下的某一项
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    scrollBy(-rows * itemHeight());
                }
                offset = 0;
                invalidate();
                if (selectedItem != downItem && listener != null) {
                    listener.onItemSelected(selectedItem);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
