/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * The chart view: it draws the data set's lines as cubic curves with the renderers' colours and widths over
 * the axis ranges (taken from the data where the renderer sets none), the support renderers' colour levels
 * as bands behind them and as the colours of the points, the clicked point, the target value as a dashed
 * line, the y values on the left and the x text labels below.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.renderer.support.SupportColorLevel;
import org.achartengine.renderer.support.SupportSeriesRender;

import java.util.Locale;
import java.util.Map;

/**
 * This view takes no touch input, so the panning and zooming that achartengine's GraphicalView
 * gives when the renderer enables them don't happen here.
 */
public class GraphicalView extends View {
    /**
     * Axes and labels always take this fixed colour here, whereas achartengine uses the axes and
     * label colours set on the renderer.
     */
    private static final int LABEL_COLOR = Color.LTGRAY;

    private XYMultipleSeriesDataset mDataset;
    private XYMultipleSeriesRenderer mRenderer;
    private float mSmoothness;
    private int mClickIndex;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();

    // 画图区
    private float mLeft, mTop, mRight, mBottom;
    private double mMinX, mMaxX, mMinY, mMaxY;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
                         float smoothness, int clickIndex) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
        mSmoothness = smoothness;
        mClickIndex = clickIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = mRenderer.getLabelsTextSize();
        float pointSize = mRenderer.getPointSize();
        // Here the plot area follows only the label text size and the point size, whereas
        // achartengine places the chart by the renderer's margins.
        mLeft = textSize * 3;
        mTop = pointSize + textSize;
        mRight = getWidth() - pointSize * 2;
        mBottom = getHeight() - textSize * 2;
        double[] x = range(mRenderer.getXAxisMin(), mRenderer.getXAxisMax(), true);
        double[] y = range(mRenderer.getYAxisMin(), mRenderer.getYAxisMax(), false);
        mMinX = x[0];
        mMaxX = x[1];
        mMinY = y[0];
        mMaxY = y[1];

        // 色阶画成横条
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            SupportSeriesRender support = mRenderer.getSupportRendererAt(i);
            if (support != null && support.isColorLevelValid()) {
                for (SupportColorLevel level : support.getColorLevelList()) {
                    float bandTop = toY(Math.min(level.getEnd(), mMaxY));
                    float bandBottom = toY(Math.max(level.getStart(), mMinY));
                    if (bandTop < bandBottom) {
                        mPaint.setColor(level.getColor());
                        mPaint.setAlpha(40);
                        canvas.drawRect(mLeft, bandTop, mRight, bandBottom, mPaint);
                    }
                }
            }
        }

        // 坐标轴和刻度
        mPaint.setColor(LABEL_COLOR);
        mPaint.setStrokeWidth(1);
        canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        // This always draws five y labels at quarter steps of the range, whatever y label count
        // the renderer holds, whereas achartengine picks about that many rounded values.
        for (int i = 0; i <= 4; i++) {
            double value = mMinY + (mMaxY - mMinY) * i / 4;
            canvas.drawText(format(value), mLeft - textSize / 2, toY(value) + textSize / 3, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : mRenderer.getXTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), toX(label.getKey()), mBottom + textSize * 1.5f, mPaint);
        }

        // 目标值
        float target = mRenderer.getTargetValue();
        if (!Float.isNaN(target) && target >= mMinY && target <= mMaxY) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(new DashPathEffect(new float[]{textSize / 2, textSize / 2}, 0));
            mPath.reset();
            mPath.moveTo(mLeft, toY(target));
            mPath.lineTo(mRight, toY(target));
            canvas.drawPath(mPath, mPaint);
            mPaint.setPathEffect(null);
        }

        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            drawSeries(canvas, mDataset.getSeriesAt(i), mRenderer.getSeriesRendererAt(i),
                    mRenderer.getSupportRendererAt(i), pointSize, textSize);
        }
    }

    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer renderer, SupportSeriesRender support,
                            float pointSize, float textSize) {
        int n = series.getItemCount();
        if (n == 0) {
            return;
        }
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int j = 0; j < n; j++) {
            xs[j] = toX(series.getX(j));
            ys[j] = toY(series.getY(j));
        }
        // 三次曲线：第 j-1 点到第 j 点的控制点顺着前后两点的方向
        mPath.reset();
        mPath.moveTo(xs[0], ys[0]);
        for (int j = 1; j < n; j++) {
            int prev = Math.max(j - 2, 0);
            int next = Math.min(j + 1, n - 1);
            mPath.cubicTo(xs[j - 1] + (xs[j] - xs[prev]) * mSmoothness, ys[j - 1] + (ys[j] - ys[prev]) * mSmoothness,
                    xs[j] - (xs[next] - xs[j - 1]) * mSmoothness, ys[j] - (ys[next] - ys[j - 1]) * mSmoothness,
                    xs[j], ys[j]);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(renderer.getColor());
        mPaint.setStrokeWidth(renderer.getLineWidth());
        canvas.drawPath(mPath, mPaint);

        if (renderer.getPointStyle() == null) {
            return;
        }
        for (int j = 0; j < n; j++) {
            int color = renderer.getColor();
            if (support != null) {
                color = j == mClickIndex ? support.getClickPointColor() : support.getLevelColor(series.getY(j), color);
            }
            mPaint.setColor(color);
            mPaint.setStyle(renderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(xs[j], ys[j], pointSize, mPaint);
            if (renderer.getInnerCircleColor() != Color.TRANSPARENT) {
                mPaint.setColor(renderer.getInnerCircleColor());
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(xs[j], ys[j], pointSize / 2, mPaint);
            }
            if (renderer.isDisplayChartValues()) {
                mPaint.setColor(LABEL_COLOR);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawText(format(series.getY(j)), xs[j], ys[j] - pointSize - textSize / 2, mPaint);
            }
        }
    }

    // 渲染器没设的范围从数据里取
    private double[] range(double min, double max, boolean isX) {
        double lo = Double.MAX_VALUE;
        double hi = -Double.MAX_VALUE;
        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            for (int j = 0; j < series.getItemCount(); j++) {
                double v = isX ? series.getX(j) : series.getY(j);
                lo = Math.min(lo, v);
                hi = Math.max(hi, v);
            }
        }
        if (lo > hi) {
            lo = 0;
            hi = 1;
        }
        if (!Double.isNaN(min)) {
            lo = min;
        }
        if (!Double.isNaN(max)) {
            hi = max;
        }
        if (hi <= lo) {
            hi = lo + 1;
        }
        return new double[]{lo, hi};
    }

    private float toX(double x) {
        return (float) (mLeft + (x - mMinX) / (mMaxX - mMinX) * (mRight - mLeft));
    }

    private float toY(double y) {
        return (float) (mBottom - (y - mMinY) / (mMaxY - mMinY) * (mBottom - mTop));
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
