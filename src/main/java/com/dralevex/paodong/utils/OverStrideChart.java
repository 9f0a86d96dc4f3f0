/*
 * Builds a cubic line chart view with achartengine from a list of ChartPointDto values. It draws a
 * target line and colours the curve in two bands around the target. The constructor stores the
 * data and renders last. setRespectiveRender fixes text sizes, the target, and the axis ranges.
 * initLineGraphView then reads the target back from the renderer to build the colour bands and
 * turns the points into one series with date labels. getSimpleSeriesRender supplies the per-series
 * style of filled circle points.
 */
package com.dralevex.paodong.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dralevex.paodong.model.entity.dto.ChartPointDto;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.logic.BaseSupportUtils;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.renderer.support.SupportColorLevel;
import org.achartengine.renderer.support.SupportSeriesRender;

public class OverStrideChart extends BaseSupportUtils {

    private static final String TAG = OverStrideChart.class.getSimpleName();

    /**
     * 定义三个常用的颜色
     */
    private static final int colorRed = Color.parseColor("#D0021B");
    private static final int colorGreen = Color.parseColor("#417505");
    private static final int colorLightGreen = Color.parseColor("#8FD85A");

    private List<ChartPointDto> chartPoints;
    private float targetValue;
    private float maxValue;
    private int chartType;

    public OverStrideChart(Context mContext, List<ChartPointDto> chartPoints, float targetValue, float maxValue, int chartType) {
        super(mContext);
        this.mContext = mContext;
        this.chartPoints = chartPoints;
        this.targetValue = targetValue;
        this.maxValue = maxValue;
        this.chartType = chartType;
        // initRender is called only after every field read by the render overrides below has been
        // assigned.
        initRender();
    }


    //设置属性
    @Override
    protected void setRespectiveRender(XYMultipleSeriesRenderer renderer) {
        // One 9sp-derived size is shared by axis titles, the chart title, tick labels and the
        // legend.
        float fontSize = CommonUtils.sp2px(mContext, 9);
        renderer.setAxisTitleTextSize(fontSize);//设置轴标题文字的大小
        renderer.setChartTitleTextSize(fontSize);//设置整个图表标题文字的大小
        renderer.setLabelsTextSize(fontSize);//设置轴刻度文字的大小
        renderer.setLegendTextSize(fontSize);//设置组数据标题也就是表格上方各组颜色标注文字的大小

        renderer.setPointSize(10);

        // 目标值
        renderer.setTargetValue(targetValue);

        // The X range of -0.5 to 6.5 leaves half a slot of margin around x = 0 through 6, so seven
        // points fit across the chart.
        renderer.setXAxisMax(6.5);//设置X轴最大值
        renderer.setXAxisMin(-.5);//设置X渲染字段时坐标开始
        renderer.setYAxisMin(0);//设置Y渲染字段时坐标开始
        // The Y axis runs from 0 up to the caller's maxValue.
        renderer.setYAxisMax(maxValue);
    }


    public View initLineGraphView() {
        mXYMultipleSeriesDataSet = new XYMultipleSeriesDataset();

        SupportSeriesRender supportSeriesRender = new SupportSeriesRender();

        supportSeriesRender.setClickPointColor(Color.parseColor("#8F77AA"));

        // 设置是否支持色阶
        supportSeriesRender.setColorLevelValid(true);

        ArrayList<SupportColorLevel> levels = new ArrayList<SupportColorLevel>();
        SupportColorLevel supportColorLevelDown;
        SupportColorLevel supportColorLevelUp;

        // 色阶
        if (chartType == 3 || chartType == 2) {
            // The band bounds come from the renderer's target, which setRespectiveRender already
            // set. For types 2 and 3, values below the target are red and values above it are
            // green; other types reverse this. For example, with a target of 60, types 2 and 3
            // colour 0 to 60 red and 60 to 600 green.
            supportColorLevelUp = new SupportColorLevel(0, mXYRenderer.getTargetValue(), colorRed);
            supportColorLevelDown = new SupportColorLevel(mXYRenderer.getTargetValue(), mXYRenderer.getTargetValue() * 10, colorGreen);
        } else {
            supportColorLevelUp = new SupportColorLevel(0, mXYRenderer.getTargetValue(), colorGreen);
            supportColorLevelDown = new SupportColorLevel(mXYRenderer.getTargetValue(), mXYRenderer.getTargetValue() * 10, colorRed);
        }

        levels.add(supportColorLevelUp);
        levels.add(supportColorLevelDown);
        supportSeriesRender.setColorLevelList(levels);

        mXYRenderer.addSupportRenderer(supportSeriesRender);

        if (chartPoints != null && chartPoints.size() > 0) {
            XYSeries series = new XYSeries("");

            // The list is walked backwards, so its last element lands at x = 0 and its first at x
            // = n-1. For example, with 3 points, i = 2 goes to x 0, i = 1 to x 1, and i = 0 to x
            // 2.
            for (int i = chartPoints.size() - 1; i >= 0; i--) {
                ChartPointDto chartPoint = chartPoints.get(i);
                series.add(chartPoints.size() - 1 - i, chartPoint.getyValue());
                // Each x position gets the point's date text as its tick label, in place of a
                // number.
                mXYRenderer.addXTextLabel(chartPoints.size() - 1 - i, chartPoint.getDateValue());
            }
            mXYMultipleSeriesDataSet.addSeries(series);
        }

        // The last argument is the final x index, n-1. It becomes -1 for a null or empty list, and
        // in that case no series was added.
        return ChartFactory.getCubeLineChartView(mContext, mXYMultipleSeriesDataSet, mXYRenderer, 0, (chartPoints == null ? 0 : chartPoints.size()) - 1);
    }

    @Override
    protected XYSeriesRenderer getSimpleSeriesRender(int color) {
        // The series gets filled circle points with a fixed inner colour, no value text, and a
        // 10-unit line width matching the point size set above.
        XYSeriesRenderer render = new XYSeriesRenderer();
        render.setColor(color);
        render.setFillPoints(true);
        render.setDisplayChartValues(false);
        render.setLineWidth(10);
        render.setPointStyle(PointStyle.CIRCLE_POINT);
        render.setInnerCircleColor(Color.parseColor("#CC9B61"));
        return render;
    }
}
