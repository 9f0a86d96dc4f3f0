/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * A colour level (色阶): values from start to end are shown in this colour.
 */
package org.achartengine.renderer.support;

public class SupportColorLevel {
    private double mStart;
    private double mEnd;
    private int mColor;

    public SupportColorLevel(double start, double end, int color) {
        mStart = start;
        mEnd = end;
        mColor = color;
    }

    public double getStart() {
        return mStart;
    }

    public double getEnd() {
        return mEnd;
    }

    public int getColor() {
        return mColor;
    }

    public boolean contains(double value) {
        return value >= mStart && value < mEnd;
    }
}
