/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * Makes chart views.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    /**
     * A line chart whose lines are cubic curves through the points.
     *
     * @param smoothness  0 draws straight lines, higher values rounder curves (0.1 - 0.5)
     * @param clickIndex  index of the point shown as clicked (in the support renderer's click colour)
     */
    public static GraphicalView getCubeLineChartView(Context context, XYMultipleSeriesDataset dataset,
                                                     XYMultipleSeriesRenderer renderer, float smoothness, int clickIndex) {
        // Unlike achartengine, nothing here checks the dataset and renderer before making the
        // view.
        return new GraphicalView(context, dataset, renderer, smoothness, clickIndex);
    }
}
