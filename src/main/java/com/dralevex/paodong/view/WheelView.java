/*
 * A vertical wheel picker built on ScrollView. setItems copies the caller's strings, and initData
 * pads them with offset blank rows at each end and rebuilds one TextView per row inside a single
 * vertical LinearLayout. onMeasure fixes the height to 2 * offset + 1 rows, and every scroll
 * recolours the row under the centre lines. After the finger lifts, scrollerTask polls until the
 * position stops changing, then snaps to the nearest row, updates selectedIndex and notifies the
 * listener. Stored and reported indices include the leading blanks, while setSeletion takes an
 * unpadded position.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

//滚轮选择器：上下滚动选择一项文字，选中项停在中间
public class WheelView extends ScrollView {

    /**
     * A class with an empty default method, so a subclass overrides only what it needs.
     */
    public static class OnWheelViewListener {
        //selectedIndex 含前面补的offset个空项
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int OFF_SET_DEFAULT = 1;
    /**
     * Delay in milliseconds between checks that decide whether scrolling has stopped.
     */
    private static final int NEW_CHECK = 50;

    private LinearLayout views;
    private List<String> source = new ArrayList<>();//调用者给的选项
    private List<String> items = new ArrayList<>();//前后各补offset个空项
    private int offset = OFF_SET_DEFAULT;//选中项上下各显示几项
    /**
     * Recomputed in initData as offset * 2 + 1; with the default offset of 1 the wheel shows three
     * rows.
     */
    private int displayItemCount = OFF_SET_DEFAULT * 2 + 1;
    /**
     * Index into items, so it counts the leading blanks; the value offset itself is the first real
     * item.
     */
    private int selectedIndex = OFF_SET_DEFAULT;
    /**
     * Row height in pixels, measured once from the first row created and 0 until then; every snap,
     * highlight and measure step scales by it.
     */
    private int itemHeight;
    private int type;//1：文字靠右 2：文字靠左 其他：居中
    /**
     * Scroll position saved at the previous check; scrollerTask compares it with the current
     * position to detect a stop.
     */
    private int initialY;
    private Runnable scrollerTask;
    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(getContext());
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#83cde6"));
        linePaint.setStrokeWidth(dip2px(1));

        //滚动停下后对齐到最近的一项，并回调选中
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                int newY = getScrollY();
                // The wheel counts as stopped when the position has not changed over one NEW_CHECK
                // interval; otherwise the task saves the new position and reposts itself.
                if (initialY - newY == 0) {
                    // Snaps to the nearest row. With itemHeight 60 and initialY 130, remainder is
                    // 10 and divided is 2, so it scrolls back to 120 and selects 2 + offset. At
                    // 160, remainder 40 exceeds 30, so it scrolls on to 180 and selects 3 +
                    // offset.
                    final int remainder = initialY % itemHeight;
                    final int divided = initialY / itemHeight;
                    if (remainder == 0) {
                        selectedIndex = divided + offset;
                    } else if (remainder > itemHeight / 2) {
                        smoothScrollTo(0, initialY - remainder + itemHeight);
                        selectedIndex = divided + offset + 1;
                    } else {
                        smoothScrollTo(0, initialY - remainder);
                        selectedIndex = divided + offset;
                    }
                    // The callback runs as soon as smoothScrollTo has started, so it reports the
                    // target row, not the row shown at that moment.
                    onSeletedCallBack();
                } else {
                    initialY = getScrollY();
                    postDelayed(scrollerTask, NEW_CHECK);
                }
            }
        };
    }

    public void setItems(List<String> list) {
        source.clear();
        source.addAll(list);
        initData();
    }

    public void setOffset(int offset) {
        // Returning on an unchanged offset avoids rebuilding every row and resetting the scroll
        // and the selection.
        if (this.offset == offset) {
            return;
        }
        this.offset = offset;
        initData();
    }

    public void setType(int type) {
        this.type = type;
        // Realigns the rows already built; rows created later read type through getItemGravity.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setGravity(getItemGravity());
        }
    }

    //前后补空项，重建每一项
    private void initData() {
        items.clear();
        items.addAll(source);
        for (int i = 0; i < offset; i++) {
            // Inserting at the front and appending at the back puts offset blanks on each side;
            // source [A, B] with offset 1 gives ["", A, B, ""].
            items.add(0, "");
            items.add("");
        }
        displayItemCount = offset * 2 + 1;
        selectedIndex = offset;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Returning to the top centres and selects the first real item. refreshItemView(0) is
        // called directly because scrollTo reports no scroll change when the position is already
        // 0.
        scrollTo(0, 0);
        refreshItemView(0);
        requestLayout();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(getItemGravity());
        int padding = dip2px(15);
        tv.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private int getItemGravity() {
        if (type == 1) {
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else if (type == 2) {
            return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
        return Gravity.CENTER;
    }

    //高度固定为显示的项数
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Exact height for the visible rows, e.g. 3 rows * 60 px = 180 px; before any row
            // exists the normal ScrollView measurement is kept.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    //中间的一项高亮
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Uses the same rounding as the snap in scrollerTask: with height 60, y 130 highlights row
        // 2 + offset and y 160 highlights row 3 + offset.
        int position = y / itemHeight + offset;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            if (position == i) {
                itemView.setTextColor(Color.parseColor("#0288ce"));
            } else {
                itemView.setTextColor(Color.parseColor("#bbbbbb"));
            }
        }
    }

    //选中区域上下两条线
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            // The canvas is in scrolled coordinates, so getScrollY is added to keep both lines
            // fixed on screen, offset rows below the top, around the centre row.
            int top = getScrollY() + itemHeight * offset;
            int bottom = top + itemHeight;
            canvas.drawLine(getWidth() / 6f, top, getWidth() * 5 / 6f, top, linePaint);
            canvas.drawLine(getWidth() / 6f, bottom, getWidth() * 5 / 6f, bottom, linePaint);
        }
    }

    private void onSeletedCallBack() {
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    //position 不含offset
    public void setSeletion(int position) {
        final int p = position;
        // Stores the padded index at once but posts the scroll so it runs after layout. Scrolling
        // p rows centres item p because the blanks fill the rows above it. No listener call
        // follows, since only a finger lift starts scrollerTask.
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    @Override
    public void fling(int velocityY) {
        // A third of the fling velocity shortens flings, so fewer rows pass before the snap.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A fling that continues after the lift is still caught, because the position keeps
            // changing between checks until it settles.
            initialY = getScrollY();
            postDelayed(scrollerTask, NEW_CHECK);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 15dp at density 2.0 gives (int) 30.5 = 30.
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }
}
