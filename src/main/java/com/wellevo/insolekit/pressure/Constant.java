/*
 * Two process-wide static strings, null until some code assigns them.
 */
package com.wellevo.insolekit.pressure;

public class Constant {
    public static String userId;// SDK用户
    public static String packageName;// 应用包名
}
