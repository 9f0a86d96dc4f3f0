/*
 * Draws one stroked curve. setDatas stores the points and vertical scale and requests a redraw;
 * onDraw maps each point's time and value to view coordinates and joins neighbours with cubic
 * Bézier segments.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dralevex.paodong.model.database.ChartPoint;
import com.dralevex.paodong.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

//步态测试结果曲线：各点按采集时间铺满宽度，纵向从 minY 到 minY + yRange，相邻两点之间用贝塞尔曲线连起来
public class BezierLineChart extends View {
    private static final int lineColor = Color.parseColor("#8FD85A");

    private List<ChartPoint> points = new ArrayList<>();
    private int yRange;
    private int minY;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public BezierLineChart(Context context) {
        super(context);
        init();
    }

    public BezierLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(CommonUtils.Dp2Px(getContext(), 2));
    }

    public void setDatas(List<ChartPoint> points, int yRange, int minY) {
        // Keeps the given list itself, not a copy, and reads it again on each draw.
        this.points = points;
        this.yRange = yRange;
        this.minY = minY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.size() == 0) {
            return;
        }
        // The stroke width doubles as top and bottom padding, so the line is not clipped at the
        // edges.
        float pad = linePaint.getStrokeWidth();
        float width = getWidth();
        float height = getHeight() - pad * 2;
        long startTime = points.get(0).getTime();
        // max(1, ...) avoids dividing by zero when all points share one time. A single point draws
        // nothing, since the loop below adds no segment.
        long timeSpan = Math.max(1, points.get(points.size() - 1).getTime() - startTime);
        int range = Math.max(1, yRange);
        float[] xs = new float[points.size()];
        float[] ys = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            xs[i] = (point.getTime() - startTime) * width / timeSpan;
            // Example: view height 104 and pad 2 give height 100. With minY 50 and yRange 100,
            // value 100 lands at y 52; minY sits at the bottom and minY + yRange at the top.
            ys[i] = pad + height - (point.getValue() - minY) * height / range;
        }
        // Catmull-Rom 曲线换成三次贝塞尔：控制点顺着前后两点的方向，取其 1/6
        path.reset();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            int prev = Math.max(i - 2, 0);
            int next = Math.min(i + 1, xs.length - 1);
            // Example with xs 0, 150, 300: for i = 1, prev clamps to 0 and next is 2, so the
            // control x values are 0 + 150/6 = 25 and 150 - 300/6 = 100.
            path.cubicTo(xs[i - 1] + (xs[i] - xs[prev]) / 6, ys[i - 1] + (ys[i] - ys[prev]) / 6,
                    xs[i] - (xs[next] - xs[i - 1]) / 6, ys[i] - (ys[next] - ys[i - 1]) / 6,
                    xs[i], ys[i]);
        }
        canvas.drawPath(path, linePaint);
    }
}
