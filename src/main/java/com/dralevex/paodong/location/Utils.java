/*
 * Builds a multi-line log string from an AMapLocation. When the error code is 0 it lists type,
 * coordinates, accuracy, provider, speed, bearing, satellites, city, address and fix time;
 * otherwise it lists the error code, info and detail. Both branches end with the callback time,
 * read from the phone clock at formatting time, so it can differ from the fix time.
 */
package com.dralevex.paodong.location;

import com.amap.api.location.AMapLocation;
import com.dralevex.paodong.utils.TimeUtils;

/**
 * 定位结果的文字描述, 用于日志
 */
public class Utils {

    /**
     * 根据定位结果返回定位信息的字符串
     *
     * @param location 高德定位结果
     * @return 多行的定位信息
     */
    public static String getLocationStr(AMapLocation location) {
        StringBuffer sb = new StringBuffer();
        // errCode等于0代表定位成功，其他的为定位失败
        if (location.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");
            sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + location.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            sb.append("星    数    : " + location.getSatellites() + "\n");
            sb.append("城    市    : " + location.getCity() + "\n");
            sb.append("地    址    : " + location.getAddress() + "\n");
            // 定位完成的时间
            sb.append("定位时间: " + TimeUtils.longTimeToString(location.getTime()) + "\n");
        } else {
            // 定位失败
            sb.append("定位失败" + "\n");
            // Values are appended as returned, so an unset string field prints as "null".
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        // 定位之后的回调时间
        sb.append("回调时间: " + TimeUtils.longTimeToString(System.currentTimeMillis()) + "\n");
        return sb.toString();
    }
}
