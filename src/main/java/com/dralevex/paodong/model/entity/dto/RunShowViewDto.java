/*
 * Maps each display type index from 0 to 10, named by the TYPE_* constants, to an icon drawable
 * id, a light icon drawable id, a title string resource id, a unit string and a starting text.
 * These are held in five parallel static arrays and read through static getters. Adding a type
 * needs an entry at the same index in all five arrays.
 */
package com.dralevex.paodong.model.entity.dto;

import com.dralevex.mobile.R;

public class RunShowViewDto {
    //格式主要是：0 速度； 1 心率 ;2 步频;3 触地时间; 4平均配速; 5用时; 6卡路里;7距离; 8步幅
    //9MAF距离,10 当前时间
    public static final int TYPE_SPEED=0;
    public static final int TYPE_BMP=1;
    public static final int TYPE_SPM=2;
    public static final int TYPE_TOUCH_GROUND=3;
    public static final int TYPE_PACE=4;
    public static final int TYPE_DURATION=5;
    public static final int TYPE_CAL=6;
    public static final int TYPE_DISTANCE=7;
    public static final int TYPE_STRIDE=8;
    public static final int TYPE_MAF_DISTANCE=9;
    public static final int TYPE_CURRENT_TIME=10;
    //公里动态图标号数组
    private static int[] showIconID=new int[]{ R.drawable.icon_speed, R.drawable.icon_hr, R.drawable.icon_rate_of_stride,
            R.drawable.icon_touch_time, R.drawable.icon_pace, R.drawable.icon_running_time,R.drawable.icon_cal,
            R.drawable.icon_distance,R.drawable.icon_distance,R.drawable.icon_distance, R.drawable.icon_running_time};
    //公里动态非动态图标数组
    private static int[] showIconLightID=new int[]{ R.drawable.icon_speed_light, R.drawable.icon_hr_light, R.drawable.icon_rate_of_stride_light,
            R.drawable.icon_touch_time_light, R.drawable.icon_pace_light, R.drawable.icon_running_time_light,R.drawable.icon_cal_light,
            R.drawable.icon_distance_light,R.drawable.icon_distance_light, R.drawable.icon_distance_light, R.drawable.icon_running_time_light};
    //显示标题
    private static int[] des=new int[]{ R.string.common_speed,  R.string.common_maf, R.string.common_spm,
            R.string.common_gct, R.string.common_pace, R.string.common_duration_time,R.string.common_cal,
             R.string.common_distance,R.string.common_bufu,R.string.common_maf_distance, R.string.common_time};
    //公里动态各个属性单位
    private static String[] unit=new String[]{"km/h", "bmp", "spm", "ms", "min/km","","cal", "km","m/step", "m/beat",""};

    //公里动态各个属性标题
    private static String[] title=new String[]{"0", "0", "0", "0", "0","00:00","0", "0","0", "0","00:00:00"};

    /**
     * Returns the starting text for type i; for example, TYPE_DURATION gives "00:00" and
     * TYPE_CURRENT_TIME gives "00:00:00". Every getter indexes its array directly, so an i outside
     * 0 to 10 throws ArrayIndexOutOfBoundsException.
     */
    public static String getTitle(int i){
        return title[i];
    }

    public static int getShowIconLightID(int i) {
        return showIconLightID[i];
    }

    /**
     * Types 5 and 10 have an empty unit, so callers get "" rather than null for them.
     */
    public static String getUnit(int i){
        return unit[i];
    }

    //公里动态图标文件号
    public static int getShowIconID(int i) {
        // Types 7, 8 and 9 share one distance icon here and in the light array, so the icon alone
        // does not tell those three apart.
        return showIconID[i];
    }
    //公里动态图标描述
    public static int getDes(int i) {
        return des[i];
    }
}
