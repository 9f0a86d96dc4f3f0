/*
 * Holds the per-kilometre table shown for a run: a device type plus a list with one DetailItem per
 * kilometre. Each item carries display-ready strings for split time, pace, change against the
 * previous kilometre, step rate, ground contact time, average and maximum heart rate and hrDis,
 * most of them paired with an int color code. No values are computed here; whatever builds the
 * list decides both the text and the codes.
 */
package com.dralevex.paodong.model.entity.view;

import java.util.ArrayList;

/**
 * 跑步设备详细bean(每公里数据条用)
 */
public class DetailListData {
    private int deviceType;
    /**
     * Not created by the class; it stays null until setItemType4s is called.
     */
    private ArrayList<DetailItem> itemType4s;//每公里一条

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public ArrayList<DetailItem> getItemType4s() {
        return itemType4s;
    }

    public void setItemType4s(ArrayList<DetailItem> itemType4s) {
        this.itemType4s = itemType4s;
    }

    /**
     * 一公里的数据，颜色值 0：默认 1：最好（绿） 2：最差（红）
     */
    public class DetailItem {
        /**
         * DetailItem is a non-static inner class, so new items are made through an existing
         * DetailListData, as in outer.new DetailItem(). km holds the kilometre label as text, not
         * a number.
         */
        private String km;//公里
        private String time;//用时
        private String pace;//配速
        /**
         * Uses the 0/1/2 scheme from the class comment, as do stepRateColor, touchTimeColor,
         * avgHrClolor, maxHrCloror and hrDisColor.
         */
        private int paceColor;
        private String compareLast;//与上一公里配速比较
        /**
         * Colors the compareLast text and uses its own 1/2 meaning rather than best/worst. An
         * unset field reads as 0.
         */
        private int colorCompareLast;//1：变快 2：变慢
        private String stepRate;//步频
        private int stepRateColor;
        private String touchTime;//触地时间
        private int touchTimeColor;
        private String avgHr;//平均心率
        /**
         * The spellings avgHrClolor and maxHrCloror carry into the getter and setter names, so
         * callers must use those exact names.
         */
        private int avgHrClolor;
        private String maxHr;//最大心率
        private int maxHrCloror;
        private String hrDis;//跑步效率
        private int hrDisColor;

        public String getKm() {
            return km;
        }

        public void setKm(String km) {
            this.km = km;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPace() {
            return pace;
        }

        public void setPace(String pace) {
            this.pace = pace;
        }

        public int getPaceColor() {
            return paceColor;
        }

        public void setPaceColor(int paceColor) {
            this.paceColor = paceColor;
        }

        public String getCompareLast() {
            return compareLast;
        }

        public void setCompareLast(String compareLast) {
            this.compareLast = compareLast;
        }

        public int getColorCompareLast() {
            return colorCompareLast;
        }

        public void setColorCompareLast(int colorCompareLast) {
            this.colorCompareLast = colorCompareLast;
        }

        public String getStepRate() {
            return stepRate;
        }

        public void setStepRate(String stepRate) {
            this.stepRate = stepRate;
        }

        public int getStepRateColor() {
            return stepRateColor;
        }

        public void setStepRateColor(int stepRateColor) {
            this.stepRateColor = stepRateColor;
        }

        public String getTouchTime() {
            return touchTime;
        }

        public void setTouchTime(String touchTime) {
            this.touchTime = touchTime;
        }

        public int getTouchTimeColor() {
            return touchTimeColor;
        }

        public void setTouchTimeColor(int touchTimeColor) {
            this.touchTimeColor = touchTimeColor;
        }

        public String getAvgHr() {
            return avgHr;
        }

        public void setAvgHr(String avgHr) {
            this.avgHr = avgHr;
        }

        public int getAvgHrClolor() {
            return avgHrClolor;
        }

        public void setAvgHrClolor(int avgHrClolor) {
            this.avgHrClolor = avgHrClolor;
        }

        public String getMaxHr() {
            return maxHr;
        }

        public void setMaxHr(String maxHr) {
            this.maxHr = maxHr;
        }

        public int getMaxHrCloror() {
            return maxHrCloror;
        }

        public void setMaxHrCloror(int maxHrCloror) {
            this.maxHrCloror = maxHrCloror;
        }

        public String getHrDis() {
            return hrDis;
        }

        public int getHrDisColor() {
            return hrDisColor;
        }

        public void setHrDisColor(int hrDisColor) {
            this.hrDisColor = hrDisColor;
        }
    }
}
