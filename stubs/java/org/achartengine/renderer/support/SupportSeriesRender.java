/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * The fork's extra settings for one series: the colour of the clicked point, and colour levels that colour
 * the chart's value bands and the points that fall in them.
 */
package org.achartengine.renderer.support;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class SupportSeriesRender {
    private int mClickPointColor = Color.WHITE;
    private boolean mColorLevelValid;
    private List<SupportColorLevel> mColorLevelList = new ArrayList<SupportColorLevel>();

    public int getClickPointColor() {
        return mClickPointColor;
    }

    public void setClickPointColor(int color) {
        mClickPointColor = color;
    }

    // 是否支持色阶
    public boolean isColorLevelValid() {
        return mColorLevelValid;
    }

    public void setColorLevelValid(boolean valid) {
        mColorLevelValid = valid;
    }

    public List<SupportColorLevel> getColorLevelList() {
        return mColorLevelList;
    }

    public void setColorLevelList(List<SupportColorLevel> levels) {
        mColorLevelList = levels;
    }

    // 数值所在色阶的颜色，不在任何色阶里时返回 defaultColor
    public int getLevelColor(double value, int defaultColor) {
        if (mColorLevelValid) {
            for (SupportColorLevel level : mColorLevelList) {
                if (level.contains(value)) {
                    return level.getColor();
                }
            }
        }
        return defaultColor;
    }
}
