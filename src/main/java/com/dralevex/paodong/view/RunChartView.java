/*
 * Holds up to four polylines, indexed by the LINE_* constants, each as parallel arrays of x
 * fractions (0 to 1 across the width) and raw values. The set* methods turn database points into
 * values, place them on x, store them through setLine and return the values; they do not redraw.
 * onDraw scales each visible line between its own minimum and maximum, so the lines share the x
 * axis but not a y scale. Pace is flipped so that smaller values sit higher.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.HeartRatePoint;
import com.dralevex.paodong.model.database.InsolePoint;
import com.dralevex.paodong.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

//跑步结果的曲线图：配速、心率、步频、触空比各一条线，横向是整个跑步过程，每条线按自己的最小最大值占满高度
public class RunChartView extends View {
    public static final int LINE_PACE = 0;
    public static final int LINE_HR = 1;
    public static final int LINE_SPM = 2;
    public static final int LINE_FLIGHT = 3;

    /**
     * Indexed by the LINE_* constants, so the order must match them.
     */
    private static final int[] lineColors = {
            Color.parseColor("#8FD85A"), // 配速
            Color.parseColor("#D0021B"), // 心率
            Color.parseColor("#4A90E2"), // 步频
            Color.parseColor("#F5A623")  // 触空比
    };

    private long runningTime;//毫秒
    // 每条线的点：横坐标是在跑步过程中的位置（0~1），纵坐标是数值
    private float[][] lineX = new float[4][];
    /**
     * setLine fills each slot; a null slot means the line has no data, and onDraw skips it.
     */
    private float[][] lineY = new float[4][];
    /**
     * Every line, pace included, starts visible until setLineVisible turns it off.
     */
    private boolean[] lineVisible = {true, true, true, true};
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public RunChartView(Context context) {
        super(context);
        init();
    }

    public RunChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        // onDraw also uses this stroke width as padding at the top and bottom.
        linePaint.setStrokeWidth(CommonUtils.Dp2Px(getContext(), 1.5f));
    }

    public void setRunningTime(long runningTime) {
        this.runningTime = runningTime;
    }

    //配速（秒/公里）：到这个点的用时除以距离，距离为 0 的点不算；点按它的跑步时间放
    public List<Float> setGpsPointList(List<GpsPoint> gpsPoints) {
        List<Float> x = new ArrayList<>();
        List<Float> paces = new ArrayList<>();
        for (GpsPoint point : gpsPoints) {
            // Points with zero distance are skipped for both lists, so the pace division never
            // sees them and x and paces stay the same length.
            if (point.getDistance() > 0) {
                // x is the point's share of runningTime, e.g. 300,000 ms into a 1,200,000 ms run
                // gives 0.25.
                x.add((float) point.getRunningTime() / runningTime);
                paces.add((float) (point.getRunningTime() / point.getDistance()));//毫秒/米 = 秒/公里
            }
        }
        setLine(LINE_PACE, x, paces);
        return paces;
    }

    //心率
    public List<Integer> setHRPotintList(List<HeartRatePoint> hrPoints) {
        List<Integer> hrs = new ArrayList<>();
        for (HeartRatePoint point : hrPoints) {
            hrs.add(point.getHrValue());
        }
        // Heart-rate points carry no time here, so they are spaced evenly, e.g. 5 points sit at 0,
        // 0.25, 0.5, 0.75 and 1.
        setLine(LINE_HR, evenly(hrs.size()), hrs);
        return hrs;
    }

    //步频
    public List<Integer> setInsolePoint(List<InsolePoint> insolePoints) {
        List<Integer> spms = new ArrayList<>();
        for (InsolePoint point : insolePoints) {
            spms.add(point.getStepFrequency());
        }
        setLine(LINE_SPM, evenly(spms.size()), spms);
        return spms;
    }

    //触空比：每步触地时间与腾空时间（本步用时减触地时间）之比，没有腾空时为 0
    public List<Float> setInsoleTouchFly(List<InsolePoint> insolePoints) {
        List<Float> ratios = new ArrayList<>();
        for (InsolePoint point : insolePoints) {
            // Flight time is step time minus ground contact, e.g. a step time of 700 with 250
            // contact leaves 450 flight, for a ratio of about 0.56.
            int flight = point.getStepTime() - point.getRealGct();
            ratios.add(flight > 0 ? (float) point.getRealGct() / flight : 0);
        }
        setLine(LINE_FLIGHT, evenly(ratios.size()), ratios);
        return ratios;
    }

    public void setLineVisible(int line, boolean visible) {
        // line must be one of the LINE_* values 0 to 3; any other index throws
        // ArrayIndexOutOfBoundsException.
        lineVisible[line] = visible;
        invalidate();
    }

    public View initLineGraphView() {
        invalidate();
        return this;
    }

    // 心率和鞋垫的点按顺序均匀铺满整个跑步过程
    private List<Float> evenly(int count) {
        List<Float> x = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Math.max stops a single point from dividing by zero and places that point at 0.
            x.add((float) i / Math.max(1, count - 1));
        }
        return x;
    }

    private void setLine(int line, List<Float> x, List<? extends Number> values) {
        // Replaces any earlier data for the line. Each array takes its size from its own list, but
        // the loop runs over x, so callers pass lists of equal length.
        lineX[line] = new float[x.size()];
        lineY[line] = new float[values.size()];
        for (int i = 0; i < x.size(); i++) {
            lineX[line][i] = x.get(i);
            lineY[line][i] = values.get(i).floatValue();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is kept as padding above and below so peaks and troughs are not cut off
        // at the edges.
        float pad = linePaint.getStrokeWidth();
        float width = getWidth();
        float height = getHeight() - pad * 2;
        for (int line = 0; line < lineY.length; line++) {
            float[] values = lineY[line];
            // A line with no data, or one that is turned off, draws nothing; an empty list from a
            // set* call hides the line the same way.
            if (values == null || values.length == 0 || !lineVisible[line]) {
                continue;
            }
            float min = values[0];
            float max = values[0];
            for (float v : values) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            // When all values are equal, range 1 makes every level 0, so the line sits at the
            // bottom, or at the top for pace after its flip.
            float range = max > min ? max - min : 1;
            path.reset();
            for (int i = 0; i < values.length; i++) {
                // For example, heart rates from 120 to 180 put 150 at level 0.5, half way up.
                float level = (values[i] - min) / range;
                if (line == LINE_PACE) {
                    level = 1 - level;//配速越小越快，画得越高
                }
                float x = lineX[line][i] * width;
                // Screen y grows downward, so level 1 maps to y = pad at the top and level 0 to
                // pad + height at the bottom.
                float y = pad + (1 - level) * height;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(lineColors[line]);
            canvas.drawPath(path, linePaint);
        }
    }
}
