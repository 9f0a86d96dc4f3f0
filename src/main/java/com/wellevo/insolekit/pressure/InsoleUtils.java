/*
 * Holds stateless conversions for insole data: pressure from an ADC reading via a lookup table,
 * big-endian ints and unsigned bytes from raw packets, and dates as text or as times offset from
 * local midnight.
 */
package com.wellevo.insolekit.pressure;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class InsoleUtils {
	public static double getPressByADC(int ADC) {
		double ans = 0;
		// Clamps to the table's 0..254 range: 300 reads index 254 and -5 reads index 0.
		if (ADC > 254)
			ans = PressureTable.pressureTable[254];
		else if (ADC < 0)
			ans = PressureTable.pressureTable[0];
		else
			ans = PressureTable.pressureTable[ADC];
		return ans;
	}

	public static int byteArrayToInt(byte[] array, int offset) {
		int ans = 0;
		for (int i = 0; i < 4; ++i) {
			int temp = array[i + offset] & 0xff;
			// Big-endian: bytes 00 00 01 02 give 1*256 + 2 = 258; offset+3 must lie inside the
			// array.
			temp <<= 8 * (3-i);
			ans += temp;
		}
		return ans;
	}

	public static int byteToUInt(byte b) {
	    return b & 0xFF;
	}

	public static String dateToString(Date time) {
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		String ctime = formatter.format(time);
	    return ctime;
	}

	public static String yesterdayDateStr() {
		Date time = new Date(new Date().getTime() - 24 * 60 * 60 * 1000);

		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
		String ctime = formatter.format(time);
		return ctime;
    }

	static public Date dateByOffsetDayAndSeconds(int dayofFromToday, int seconds) {
        Date d = new Date();
        Long t = d.getTime();
		// Adding the raw offset, truncating to whole days and subtracting it again gives today's
		// local midnight, ignoring daylight saving; seconds*1000 is int arithmetic, so seconds
		// must stay below 2147484.
		t = ((t + TimeZone.getDefault().getRawOffset())/(1000 * 24 * 60 * 60)) * (1000 * 24 * 60 *60) - TimeZone.getDefault().getRawOffset();
		t -= dayofFromToday * 24L * 60 * 60 * 1000;
		t += seconds * 1000;

		return new Date(t);
	}

	static public long longByOffsetDayAndSeconds(int dayofFromToday, int seconds) {
		Date d = new Date();
		Long t = d.getTime();
		return ((t + TimeZone.getDefault().getRawOffset())/(1000 * 24 * 60 * 60)) * (1000 * 24 * 60 *60) - TimeZone.getDefault().getRawOffset()
				- dayofFromToday * 24L * 60 * 60 * 1000
				+ seconds * 1000;
	}
}
