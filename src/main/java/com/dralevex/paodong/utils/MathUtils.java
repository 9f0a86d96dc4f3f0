/*
 * Rounding and decimal-digit helpers for doubles. The digit helpers format to two decimals in US
 * locale, so the separator is always a dot.
 */
package com.dralevex.paodong.utils;

import java.util.Locale;

public class MathUtils {

	/**
	 *  实现四舍五入
	 */
	public static Double roundDouble(double value, int scale){
		Double number = null;
		try {
			double y = Math.pow(10, scale);
			// Rounds half up by adding 0.5 before floor. For example, 1.25 at scale 1 gives
			// floor(13.0)/10 = 1.3.
			number = Math.floor(value * y + 0.5)/y;
		} catch(Exception e) {
			e.printStackTrace();
		}				
		return number;
	}
	
	/**
	 * double取第一位小数
	 */
	public static int doubleForFirstInt(double value) {
		// 3.14159 formats to "3.14", the regex strips "3.", and 14/10 = 1.
		String num = String.format(Locale.US, "%.2f", value).replaceAll("\\d+\\.", "");
		return Integer.valueOf(num)/10;
	}
	
	/**
	 * double取第二位小数
	 */
	public static int doubleForSecendInt(double value) {
		String num = String.format(Locale.US, "%.2f", value).replaceAll("\\d+\\.", "");
		// With "14", this gives 14 - 1*10 = 4.
		return Integer.valueOf(num) - doubleForFirstInt(value) * 10;
	}
	
	/**
	 * 判断double是否取整
	 */
	public static boolean doubleIsInt(double value) {
		if((int)value == value) {
			return true;
		}
		return false;
	}
	
}
