/*
 * Converts between Date, millisecond times and text, using yyyy-MM-dd HH:mm:ss unless a pattern is
 * given. It also splits a second count into hours, minutes and seconds. Every call makes its own
 * SimpleDateFormat in the default time zone and locale.
 */
package com.dralevex.paodong.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化，与服务器交换的时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String dateToString(Date date) {
        return dateToString(date, DEFAULT_FORMAT);
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    //解析 yyyy-MM-dd HH:mm:ss，失败返回 null
    public static Date stringToDate(String str) {
        try {
            return new SimpleDateFormat(DEFAULT_FORMAT).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    //毫秒时间转 yyyy-MM-dd HH:mm:ss
    public static String longTimeToString(long time) {
        return longTimeToString(time, DEFAULT_FORMAT);
    }

    public static String longTimeToString(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    //秒数中的小时
    public static int timeForHour(long seconds) {
        // Example: 3725 seconds gives 1 here, 3725 % 3600 / 60 = 2 minutes below, and 3725 % 60 =
        // 5 seconds.
        return (int) (seconds / 3600);
    }

    //秒数中的分钟（不足一小时的部分）
    public static int timeForMinute(long seconds) {
        return (int) (seconds % 3600 / 60);
    }

    //秒数中的秒（不足一分钟的部分）
    public static int timeForSecond(long seconds) {
        return (int) (seconds % 60);
    }
}
