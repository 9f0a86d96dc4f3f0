/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * The fork's base for a chart of the app: initRender() makes the chart renderer, lets the subclass set its
 * properties and adds the subclass's series renderer for the first line; the subclass fills the data set.
 */
package org.achartengine.logic;

import android.content.Context;
import android.graphics.Color;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public abstract class BaseSupportUtils {
    protected Context mContext;
    protected XYMultipleSeriesRenderer mXYRenderer;
    protected XYMultipleSeriesDataset mXYMultipleSeriesDataSet;

    public BaseSupportUtils(Context context) {
        mContext = context;
    }

    protected void initRender() {
        mXYRenderer = new XYMultipleSeriesRenderer();
        setRespectiveRender(mXYRenderer);
        mXYRenderer.addSeriesRenderer(getSimpleSeriesRender(Color.WHITE));
    }

    // 设置图表的属性
    protected abstract void setRespectiveRender(XYMultipleSeriesRenderer renderer);

    // 一条线的 renderer
    protected abstract XYSeriesRenderer getSimpleSeriesRender(int color);
}
