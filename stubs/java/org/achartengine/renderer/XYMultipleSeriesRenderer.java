/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * How a whole chart is drawn: axis ranges, label size, point size, the target value (the fork draws it as a
 * dashed line), text labels on the x axis, and per series a renderer and the fork's support renderer.
 */
package org.achartengine.renderer;

import org.achartengine.renderer.support.SupportSeriesRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    private float mLabelsTextSize = 10;
    private float mPointSize = 3;
    private float mTargetValue = Float.NaN;
    // NaN: taken from the data
    private double mXAxisMin = Double.NaN;
    private double mXAxisMax = Double.NaN;
    private double mYAxisMin = Double.NaN;
    private double mYAxisMax = Double.NaN;
    private Map<Double, String> mXTextLabels = new TreeMap<Double, String>();
    private List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();
    private List<SupportSeriesRender> mSupportRenderers = new ArrayList<SupportSeriesRender>();

    // 这里不画轴标题、图表标题和图例，这三个字号没有用处
    public void setAxisTitleTextSize(float textSize) {
    }

    public void setChartTitleTextSize(float textSize) {
    }

    public void setLegendTextSize(float textSize) {
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLabelsTextSize(float textSize) {
        mLabelsTextSize = textSize;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public float getTargetValue() {
        return mTargetValue;
    }

    public void setTargetValue(float targetValue) {
        mTargetValue = targetValue;
    }

    public double getXAxisMin() {
        return mXAxisMin;
    }

    public void setXAxisMin(double min) {
        mXAxisMin = min;
    }

    public double getXAxisMax() {
        return mXAxisMax;
    }

    public void setXAxisMax(double max) {
        mXAxisMax = max;
    }

    public double getYAxisMin() {
        return mYAxisMin;
    }

    public void setYAxisMin(double min) {
        mYAxisMin = min;
    }

    public double getYAxisMax() {
        return mYAxisMax;
    }

    public void setYAxisMax(double max) {
        mYAxisMax = max;
    }

    public void addXTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    public Map<Double, String> getXTextLabels() {
        return mXTextLabels;
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public void addSupportRenderer(SupportSeriesRender renderer) {
        mSupportRenderers.add(renderer);
    }

    // 第 index 条线的 support renderer，没有时为 null
    public SupportSeriesRender getSupportRendererAt(int index) {
        return index < mSupportRenderers.size() ? mSupportRenderers.get(index) : null;
    }
}
