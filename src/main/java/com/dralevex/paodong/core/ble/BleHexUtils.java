/*
 * Formats bytes as uppercase two-digit hex joined by single spaces, e.g. {0x0A, (byte)0xFF} gives
 * "0A FF"; an empty array gives an empty string.
 */
package com.dralevex.paodong.core.ble;

/**
 * 字节数据转十六进制字符串，用于日志
 */
public class BleHexUtils {

    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
