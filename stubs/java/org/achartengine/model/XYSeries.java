/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * One line of a chart: its (x, y) values in the order they were added.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    private String mTitle;
    private List<double[]> mValues = new ArrayList<double[]>();

    public XYSeries(String title) {
        mTitle = title;
    }

    public void add(double x, double y) {
        mValues.add(new double[]{x, y});
    }

    public int getItemCount() {
        return mValues.size();
    }

    public double getX(int index) {
        return mValues.get(index)[0];
    }

    public double getY(int index) {
        return mValues.get(index)[1];
    }
}
