/*
 * Creates a RunChartView and forwards every call to it. The set* methods load one line's data and
 * return the values that line plots. The add/remove pairs switch the heart-rate, step-frequency
 * and flight-ratio lines on or off. initLineGraphView returns the view to put in a layout.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.view.View;

import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.HeartRatePoint;
import com.dralevex.paodong.model.database.InsolePoint;

import java.util.List;

//跑步结果页地图下的曲线图：配速线，以及可以打开关闭的心率、触空比、步频线；set* 返回画出的各点数值
public class ChartHelper {
    /**
     * Built from the constructor's Context and owned here; callers reach it through
     * initLineGraphView.
     */
    private RunChartView chartView;

    public ChartHelper(Context context) {
        chartView = new RunChartView(context);
    }

    /**
     * Call this before setGpsPointList, because pace points are placed by dividing their running
     * time by this value when they are loaded, not when they are drawn.
     */
    public void setRunningTime(long runningTime) {
        chartView.setRunningTime(runningTime);
    }

    //showPace: 是否显示配速线
    public List<Float> setGpsPointList(List<GpsPoint> gpsPoints, boolean showPace) {
        List<Float> paces = chartView.setGpsPointList(gpsPoints);
        // Visibility is set after loading, so a hidden pace line still returns its values to the
        // caller.
        chartView.setLineVisible(RunChartView.LINE_PACE, showPace);
        return paces;
    }

    public List<Integer> setHRPotintList(List<HeartRatePoint> hrPoints) {
        return chartView.setHRPotintList(hrPoints);
    }

    public List<Integer> setInsolePoint(List<InsolePoint> insolePoints) {
        return chartView.setInsolePoint(insolePoints);
    }

    public List<Float> setInsoleTouchFly(List<InsolePoint> insolePoints) {
        return chartView.setInsoleTouchFly(insolePoints);
    }

    /**
     * Returns the same RunChartView each time, after asking it to redraw.
     */
    public View initLineGraphView() {
        return chartView.initLineGraphView();
    }

    public void addHrChart() {
        chartView.setLineVisible(RunChartView.LINE_HR, true);
    }

    public void removeHrChart() {
        chartView.setLineVisible(RunChartView.LINE_HR, false);
    }

    public void addSpmChart() {
        chartView.setLineVisible(RunChartView.LINE_SPM, true);
    }

    public void removeSpmChart() {
        chartView.setLineVisible(RunChartView.LINE_SPM, false);
    }

    public void addFlightChart() {
        chartView.setLineVisible(RunChartView.LINE_FLIGHT, true);
    }

    public void removeFlightChart() {
        chartView.setLineVisible(RunChartView.LINE_FLIGHT, false);
    }
}
