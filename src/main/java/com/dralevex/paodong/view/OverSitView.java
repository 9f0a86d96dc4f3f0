/*
 * Draws a dial made of a filled disc and 12 tick marks, then one pie wedge per ArcSegment, green
 * for state 0 and orange otherwise. A wedge's start and sweep come from its minutes at half a
 * degree per minute. Segments of 45 minutes or more get their duration written one character at a
 * time along the wedge. addArcForSitList appends segments and invalidates, and onDraw redraws the
 * whole list each time.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dralevex.mobile.R;

import java.util.ArrayList;
import java.util.List;

//久坐提醒界面表盘
public class OverSitView extends View {
    /**
     * Grows with each addArcForSitList call; nothing in this view removes entries.
     */
    private List<ArcSegment> arcSegments = new ArrayList<>();
    /**
     * Shared by the disc, ticks, wedges and text, so color, stroke width and text size are set
     * again before each use.
     */
    Paint arcPaint = new Paint();
    RectF arcRect = new RectF();
    private int measuredWidth;
    private int measuredHeight;

    public OverSitView(Context context) {
        super(context);
    }

    public OverSitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverSitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景图

        arcPaint.setColor(Color.parseColor("#3f5f7f"));
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();


        //计算圆心坐标
        float centerX = measuredWidth / 2;
        float centerY = measuredHeight / 2;

        //最大半径
        int radius = Math.min(measuredWidth, measuredHeight) / 2;
        //刻度起始，终点半径坐标
        int innerCircleRadius = (int) (radius * 0.7f);
        // Ticks run from 70% to 90% of the radius; radius 200 gives lines from 140 to 180 px out.
        int outterCircleRadius = (int) (radius * 0.9f);
        //先画一个圆
        canvas.drawCircle(centerX, centerY, radius, arcPaint);
        //画刻度
        arcPaint.setColor(Color.parseColor("#979797"));
        arcPaint.setStrokeWidth(10);
        // Angle π·i/6 is i × 30°, starting at the positive x axis and turning clockwise, since
        // screen y grows downward.
        for (int i=0;i<=11;i++){
            canvas.drawLine(
                    (float) (centerX + innerCircleRadius * Math.cos( Math.PI*i /6)),
                    ( float)(centerY + innerCircleRadius * Math.sin( Math.PI*i /6)),
                    (float) (centerX + outterCircleRadius * Math.cos( Math.PI*i /6)),
                    ( float)(centerY + outterCircleRadius * Math.sin( Math.PI*i /6)), arcPaint);
        }


        Log.d("OverSitView", "width="+measuredWidth+",height = "+measuredHeight);
        // The square bounding the full circle; wedges use useCenter true, so each is a pie slice
        // drawn over the disc and ticks.
        arcRect.set(measuredWidth / 2 - radius, measuredHeight / 2 - radius, measuredWidth / 2 + radius, measuredHeight / 2 + radius);
        for (ArcSegment arc : arcSegments) {
            if (arc.sitState == 0) {
                //状态为0用绿色区分
                arcPaint.setColor(Color.parseColor("#417505"));
            } else {
                //其他状态用橙色区分
                arcPaint.setColor(Color.parseColor("#F26925"));
            }


            // 720 minutes make 360°, and subtracting 180 minutes turns by -90°, so minute 0 is at
            // the top. Example: minutes 240 to 300 give start 30° and sweep 30°.
            float startAngle = (arc.startMinute - 180) * 0.5f;//开始时间
            int timeDuration = (arc.endMinute - arc.startMinute);
            float sweepAngle = timeDuration * 0.5f;//持续时长

            //先画弧线
            canvas.drawArc(arcRect, startAngle, sweepAngle, true, arcPaint);

            //小于45分钟的就不需要写文字啦
            if( timeDuration<45){
                continue;
            }
            //环形绘制文字
            String text = timeDuration + "分钟";
            char[] textArr = text.toCharArray();
            int timeLength = textArr.length - 1;
            // Middle angle of the wedge, where the text is centred.
            float rotateAngle = startAngle+sweepAngle/2;

            arcPaint.setStrokeWidth(5);
            arcPaint.setTextSize(24);
            arcPaint.setColor(getResources().getColor(R.color.white));

            float textLength = arcPaint.measureText(text);

            // Each glyph gets its own save/rotate/restore, so every rotation starts from the
            // unrotated canvas and glyph i sits 5° further on.
            for (int i = 0; i <= timeLength; i++) {
                String charText = String.valueOf(textArr[i]);
                Log.d("OverSitView", "onDraw: 旋转的角度"+rotateAngle+",textsize = "+textLength);
                //保存之前的画布状态
                canvas.save();
                //然后将画布旋转
                canvas.rotate(90+rotateAngle+ i * 5, centerX, centerY);

                // Every glyph is drawn at the same point near the top edge, -90° from the centre,
                // so rotating by 90 + rotateAngle carries it to the wedge; only the 5° per index
                // spaces the glyphs apart.
                canvas.drawText(charText, measuredWidth / 2 - textLength / 2 - 5, 30, arcPaint);

                //将画布旋转回去
                canvas.restore();
            }
        }


    }

    /**
     * 弧片段数据
     */
    public static class ArcSegment {
        /**
         * Minutes measured from the top of the dial; sitState 0 draws green.
         */
        int startMinute;
        int endMinute;
        int sitState;

        //开始分钟,结束分钟,状态
        public ArcSegment(int startMinute, int endMinute, int sitState) {
            this.startMinute = startMinute;
            this.endMinute = endMinute;
            this.sitState = sitState;
        }
    }

    /**
     * 添加静坐列表
     *
     * @param sitList 静坐列表
     */
    public void addArcForSitList(List<ArcSegment> sitList) {
        arcSegments.addAll(sitList);
        invalidate();
    }


}
