/*
 * Horizontal ruler view whose int value changes as its scale is dragged or flung past a fixed
 * centre block. Touch moves add pixels to offsetX; applyScroll turns whole tick widths of it into
 * value steps, settleValue rounds the remainder on release, and computeScroll feeds Scroller fling
 * positions through the same path. onDraw paints ticks outward from the centre using value and
 * offsetX. In scaleMode 2 the labels and the listener show half of value, and in scaleMode 10
 * value itself; initViewParam switches to mode 10.
 */
package com.dralevex.paodong.model.entity.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.MafSettingActivity;

/**
 * 可左右滑动的刻度尺
 */
@SuppressLint("ClickableViewAccessibility")
public class RangeSeekBar extends View {

  /**
   * 当前刻度值
   */
  private int value = 100;

  /**
   * 标尺可设置的最大值
   */
  private int maxValue = 100;

  /**
   * 标尺可设置的最小值
   */
  private int minValue = 100;

  /**
   * 标尺左右移动时的滚动器
   */
  private Scroller scroller;

  /**
   * 长刻度线的间隔，同时决定数字的显示方式
   */
  private int scaleMode = 2;

  /**
   * 相邻刻度线的间距 单位dp
   */
  private int tickSpacing = 40;

  /**
   * 控件的宽度
   */
  private int viewWidth;

  private int viewHeight;

  /**
   * 数据变化时回调的接口
   */
  private ValueChangeListener valueChangeListener;

  /**
   * 手指点击标尺上一次坐标
   */
  private int lastTouchX;

  /**
   * Pixel drift of the scale since value last absorbed whole ticks. It is positive when the finger
   * moved left, which shifts the ticks left and raises value. applyScroll keeps it under one tick
   * width, and settleValue and ACTION_DOWN set it to 0.
   */
  private int offsetX;

  /**
   * 滑动速度跟踪器
   */
  private VelocityTracker velocityTracker;

  /**
   * 取当前设备滑动的最小速度值
   */
  private int minFlingVelocity;

  /**
   * 所在的设置页面
   */
  private Context context;

  private float density;

  public RangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    //实例化滚动类
    scroller = new Scroller(getContext());
    //取当前设备的分辩率
    density = this.getContext().getResources().getDisplayMetrics().density;
    ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
    //取当前设备滑动的最小速度值
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
  }

  /////////////////////////////////////////////////////////////////////////////////
  // public method
  ////////////////////////////////////////////////////////////////////////////////
  public void flush(int newValues) {
    value = newValues;
    invalidate();
    notifyValueChange();
  }

  public void initViewParam(int newValues, int minValue, int maxValue) {
    // Switches to long ticks every 10 at 15 dp spacing. The new value is not clamped to the new
    // range, and clearing the offsets makes the next draw centre exactly on value.
    this.scaleMode = 10;
    this.tickSpacing = 15;
    this.value = newValues;
    this.maxValue = maxValue;
    this.minValue = minValue;
    invalidate();
    this.lastTouchX = 0;
    this.offsetX = 0;
    notifyValueChange();
  }

  public void setValueChangeListener(ValueChangeListener valueChangeListener) {
    this.valueChangeListener = valueChangeListener;
  }

  public float getValue() {
    return value;
  }

  /////////////////////////////////////////////////////////////////////////////////
  // protected method
  ////////////////////////////////////////////////////////////////////////////////
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    //测量控件的宽度
    viewWidth = this.getWidth();
    viewHeight = this.getHeight();
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    //画刻度线
    drawScale(canvas);
    drawSlideBar(canvas);
  }

  /////////////////////////////////////////////////////////////////////////////////
  // private method
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * 画底部背景条和中间的红色滑块
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void drawSlideBar(Canvas canvas) {
    Paint paint1 = new Paint();
    paint1.setColor(context.getResources().getColor(R.color.text_slide_bottom));
    canvas.drawRect(0, getHeight() - 15, viewWidth, getHeight(), paint1);
    paint1.setColor(context.getResources().getColor(R.color.settings_maf_red));
    // Centred on viewWidth / 2 and spanning five tick spacings each way: with 15 dp ticks at
    // density 2 that is 150 px per side, so 300 px wide and 30 px tall.
    canvas.drawRect(viewWidth / 2 - 5 * tickSpacing * density, getHeight() - 30,
        viewWidth / 2 + 5 * tickSpacing * density, getHeight(), paint1);
  }

  /**
   * 画标尺刻度
   *
   * @param canvas
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void drawScale(Canvas canvas) {
    canvas.save();
    Paint paint = new Paint();
    paint.setStrokeWidth(2);
    paint.setColor(Color.WHITE);
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTextSize(18 * density);
    textPaint.setColor(Color.WHITE);
    //画标尺
    int x = viewWidth;
    //已经画过的累计宽度
    int xOffset = 0;


    float threeBitTextLen = Layout.getDesiredWidth("000", textPaint);
    float doubleBitTextLen = Layout.getDesiredWidth("00", textPaint);

    //当前刻度的序号
    int numberOfTicks = 0;


    //取符合条件的坐标画线
    while (xOffset <= 4 * x) {

      // Each pass handles tick n on both sides, value + n at offUp and value - n at offDown, so n
      // = 0 draws the centre tick twice. xOffset grows by two spacings per pass until it passes
      // four view widths: 1080 px wide with 30 px ticks gives 73 passes, reaching 72 ticks each
      // way, well beyond the 540 px half-width.
      String crtValue = String.valueOf(value + numberOfTicks);
      int bits = crtValue.length();

      float numberStartX = viewWidth / 2 - offsetX;
      //数值的的路在右边
      float offUp = numberStartX + tickSpacing * numberOfTicks * density;
      //数值往右边跑了
      if (getPaddingRight() + offUp < viewWidth) {

        // Multiples of scaleMode get a 30 dp line and others a 20 dp one; in mode 10, 90 and 100
        // are long and 91 to 99 are short.
        Boolean whetherInterger = (value + numberOfTicks) % scaleMode == 0;
        //画线
        canvas.drawLine(offUp, getHeight() - density * (whetherInterger ? 30 : 20), offUp,
            getHeight(), paint);

        // Labels stop at maxValue here and at minValue on the left side, but lines are still drawn
        // past both bounds.
        if (whetherInterger && value + numberOfTicks <= maxValue) {
          switch (scaleMode) {
            case 2:
              //画数字
              canvas.drawText(String.valueOf((value + numberOfTicks) / 2),
                  textOffset(value + numberOfTicks, offUp, threeBitTextLen),
                  doubleBitTextLen, textPaint);
              break;
            case 10:
              //画数字
              canvas.drawText(String.valueOf(value + numberOfTicks),
                  offUp - (float) threeBitTextLen / 2,
                  doubleBitTextLen, textPaint);
              break;
            default:
              break;
          }
        }
      }

      //数值的路在左边
      float offDown = viewWidth / 2 - offsetX - tickSpacing * numberOfTicks * density;
      //数值往左边跑了
      if (offDown > getPaddingLeft()) {
        Boolean whetherInterger = (value - numberOfTicks) % scaleMode == 0;
        //画线
        canvas.drawLine(offDown, getHeight() - density * (whetherInterger ? 30 : 20),
            offDown, getHeight(), paint);

        if (whetherInterger && value - numberOfTicks >= minValue) {
          switch (scaleMode) {
            case 2:
              //画数字
              canvas.drawText(String.valueOf((value - numberOfTicks) / 2),
                  textOffset(value - numberOfTicks, offDown, threeBitTextLen),
                  doubleBitTextLen,
                  textPaint);
              break;
            case 10:
              //画数字
              canvas.drawText(String.valueOf(value - numberOfTicks), offDown - threeBitTextLen / 2,
                  doubleBitTextLen,
                  textPaint);
              break;
            default:
              break;
          }
        }
      }
      // 控制线间间距的参数
      xOffset += tickSpacing * 2 * density;
      //数量+1
      numberOfTicks++;
    }
    canvas.restore();
  }

  /**
   * 负责调整数字的长度
   */
  private float textOffset(int temNum, float offsetX, float textLength) {
    // Shifts a mode 2 label away from its tick by the width of "000". Stored values under 20
    // (labels up to 9) move left by half, 20 to 99 (labels 10 to 49) move left by the full width,
    // and values above 99 move right by half. The offsetX parameter is the tick's x and hides the
    // field.
    if (temNum < 20) {
      //显示两位偏移量
      return offsetX - 1 * textLength / 2;
    } else {
      //显示三位偏移量
      if (temNum > 99) {
        return offsetX + textLength / 2;
      } else {
        return offsetX - 2 * textLength / 2;
      }
    }
  }

  /**
   * 手指抬起后启动惯性滚动
   */
  private void startFling(MotionEvent event) {
    // 求出当前手离开时的滑动速度
    velocityTracker.computeCurrentVelocity(1000);
    // computeCurrentVelocity(1000) gives pixels per second, positive when the finger moved right.
    // The fling starts at scroller x 0 with no limits, matching the lastTouchX that settleValue
    // just reset to 0, so computeScroll's deltas begin at the right origin. Only applyScroll's
    // clamp enforces the range.
    float xVelocity = velocityTracker.getXVelocity();
    //如果滑动速度大于设备最小滑动速度
    if (Math.abs(xVelocity) > minFlingVelocity) {
      //fling动画
      scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE,
          Integer.MAX_VALUE, 0, 0);
    }
  }

  /**
   * Scroll后取偏移数量
   */
  private void applyScroll() {
    // Counts the whole ticks in offsetX, truncated toward zero: with 30 px ticks, offsetX 75 gives
    // 2, so value rises by 2 and offsetX falls to 15; -75 gives -2 and leaves -15.
    int numberOfTicksUnit = (int) (offsetX / (tickSpacing * density));
    if (Math.abs(numberOfTicksUnit) > 0) {
      value += numberOfTicksUnit;
      offsetX -= numberOfTicksUnit * tickSpacing * density;

      if (value <= minValue || value > maxValue) {
        value = value <= minValue ? minValue : maxValue;
        offsetX = 0;
        scroller.forceFinished(true);
      }
      notifyValueChange();
    }
    postInvalidate();
  }

  /**
   * 把数值对齐到最近的刻度并限制在范围内
   */
  private void settleValue() {
    // Rounds the leftover offset to the nearest tick and then clamps: with 30 px ticks, offsetX 18
    // gives round(0.6) = 1 and adds 1, while 14 adds nothing.
    value = Math.round(offsetX / (tickSpacing * density)) + value;
    value = value <= minValue ? minValue : value;
    value = value > maxValue ? maxValue : value;
    lastTouchX = 0;
    offsetX = 0;
    notifyValueChange();
    postInvalidate();
  }

  /**
   * 当标尺数字改变时回调接口
   */
  private void notifyValueChange() {
    if (valueChangeListener != null) {
      // Only modes 10 and 2 notify, and any other scaleMode stays silent; mode 2 sends half the
      // stored value, so 145 becomes 72.5.
      if (scaleMode == 10) {
        valueChangeListener.onValueChange(value);
      }
      if (scaleMode == 2) {
        valueChangeListener.onValueChange(value / 2f);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int crtxPos = (int) event.getX();
    if (velocityTracker == null) {
      //初始化速度追踪器
      velocityTracker = VelocityTracker.obtain();
    }
    //加入追踪器序列
    velocityTracker.addMovement(event);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        //按下时停止滑动
        scroller.forceFinished(true);
        lastTouchX = crtxPos;
        offsetX = 0;
        break;
      // Each move casts the stored context to MafSettingActivity, so hosting the view in any other
      // context throws ClassCastException here. A finger moving left adds to offsetX and raises
      // value.
      case MotionEvent.ACTION_MOVE:
        //滑动时通知设置页面
        ((MafSettingActivity) context).setMafForFree();
        //手指移动的同时移动标尺
        offsetX += (lastTouchX - crtxPos);
        applyScroll();
        break;
      case MotionEvent.ACTION_CANCEL:
      // Settling first leaves lastTouchX at 0 for the fling. Returning false skips the lastTouchX
      // update below, which would otherwise make the first fling step jump by the whole touch x.
      case MotionEvent.ACTION_UP:
        settleValue();
        startFling(event);
        return false;
      default:
        break;
    }
    //设置手指坐标为上次坐标
    lastTouchX = crtxPos;
    return true;
  }

  @Override
  public void computeScroll() {
    super.computeScroll();
    if (scroller.computeScrollOffset()) {
      // 如果惯性滑动还没有停止，返回true，同时滚动距离
      if (scroller.getCurrX() == scroller.getFinalX()) {
        settleValue();
      } else {
        //获取当前滚动的距离
        int xPos = scroller.getCurrX();
        //移动标尺
        offsetX += (lastTouchX - xPos);
        applyScroll();
        //设置手指坐标为上次坐标
        lastTouchX = xPos;
      }
    }
  }

  public interface ValueChangeListener {

    void onValueChange(float value);
  }
}
