/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * How one series is drawn: line colour and width, and the points at its values.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    private int mColor = Color.BLUE;
    private float mLineWidth = 1;
    /**
     * Null by default, so a series shows no points until a style is set; achartengine defaults to
     * PointStyle.POINT.
     */
    private PointStyle mPointStyle;
    private boolean mFillPoints;
    private int mInnerCircleColor = Color.TRANSPARENT;
    private boolean mDisplayChartValues;

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    // null: no points, only the line
    public PointStyle getPointStyle() {
        return mPointStyle;
    }

    public void setPointStyle(PointStyle pointStyle) {
        mPointStyle = pointStyle;
    }

    public boolean isFillPoints() {
        return mFillPoints;
    }

    public void setFillPoints(boolean fill) {
        mFillPoints = fill;
    }

    // 点中间的小圆
    public int getInnerCircleColor() {
        return mInnerCircleColor;
    }

    public void setInnerCircleColor(int color) {
        mInnerCircleColor = color;
    }

    // 在点上方写出数值
    public boolean isDisplayChartValues() {
        return mDisplayChartValues;
    }

    public void setDisplayChartValues(boolean display) {
        mDisplayChartValues = display;
    }
}
