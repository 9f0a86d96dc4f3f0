/*
 * Pulls the advertised service UUIDs out of a raw BLE advertising payload. parseFromBytes walks
 * the sequence of length-type-data structures and passes each service-UUID structure to
 * parseServiceUuid. That method cuts the data into fixed-size chunks, and parseUuidFrom expands
 * each chunk to a full 128-bit UUID. Any exception during parsing gives a record with a null list
 * rather than a partial one.
 */
package com.ixreno.bus;

import android.os.ParcelUuid;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * BLE 广播数据解析，取出广播的服务 UUID
 */
public class ScanRecord {

    private static final String TAG = "ScanRecord";

    // 广播数据 AD 类型
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02;
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;
    private static final int DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL = 0x04;
    private static final int DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE = 0x05;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07;

    /**
     * Byte width of each UUID form; it sets the chunk size and lets parseUuidFrom tell the forms
     * apart by array length.
     */
    private static final int UUID_BYTES_16_BIT = 2;
    private static final int UUID_BYTES_32_BIT = 4;
    private static final int UUID_BYTES_128_BIT = 16;

    // 蓝牙基础 UUID 0000xxxx-0000-1000-8000-00805F9B34FB
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805f9b34fb");

    /**
     * Null rather than empty when no UUID was found or parsing failed.
     */
    private List<ParcelUuid> mServiceUuids;

    private ScanRecord(List<ParcelUuid> serviceUuids) {
        this.mServiceUuids = serviceUuids;
    }

    /**
     * 广播的服务 UUID，没有时为 null
     */
    public List<ParcelUuid> getmServiceUuids() {
        return mServiceUuids;
    }

    /**
     * 解析广播数据（长度、类型、数据 的 AD 结构序列）
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        int currentPos = 0;
        List<ParcelUuid> serviceUuids = new ArrayList<>();
        try {
            while (currentPos < scanRecord.length) {
                // The length byte counts the type byte plus the data, so dataLength is length - 1;
                // the 0xFF mask reads it as unsigned, 0 to 255. A zero length marks the end of the
                // significant data, so parsing stops there.
                int length = scanRecord[currentPos++] & 0xFF;
                if (length == 0) {
                    break;
                }
                int dataLength = length - 1;
                int fieldType = scanRecord[currentPos++] & 0xFF;
                switch (fieldType) {
                    case DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL:
                    case DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE:
                        parseServiceUuid(scanRecord, currentPos, dataLength, UUID_BYTES_16_BIT, serviceUuids);
                        break;
                    case DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL:
                    case DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE:
                        parseServiceUuid(scanRecord, currentPos, dataLength, UUID_BYTES_32_BIT, serviceUuids);
                        break;
                    case DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL:
                    case DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE:
                        parseServiceUuid(scanRecord, currentPos, dataLength, UUID_BYTES_128_BIT, serviceUuids);
                        break;
                    default:
                        break;
                }
                // Skips the data of every structure, including types not handled, so the next pass
                // starts at the next length byte.
                currentPos += dataLength;
            }
            // A null array, or a length that points past the array end, throws inside the try and
            // falls through to the catch.
            return new ScanRecord(serviceUuids.isEmpty() ? null : serviceUuids);
        } catch (Exception e) {
            Log.e(TAG, "无法解析广播数据: " + Arrays.toString(scanRecord));
            return new ScanRecord(null);
        }
    }

    private static void parseServiceUuid(byte[] scanRecord, int currentPos, int dataLength, int uuidLength,
                                         List<ParcelUuid> serviceUuids) {
        // Each pass takes uuidLength bytes in payload order; a 16-bit structure with 4 data bytes
        // yields two UUIDs.
        while (dataLength > 0) {
            byte[] uuidBytes = new byte[uuidLength];
            System.arraycopy(scanRecord, currentPos, uuidBytes, 0, uuidLength);  // 越界时抛出，按解析失败处理
            serviceUuids.add(new ParcelUuid(parseUuidFrom(uuidBytes)));
            dataLength -= uuidLength;
            currentPos += uuidLength;
        }
    }

    /**
     * 小端字节序的 16、32 或 128 位 UUID 转为完整 UUID
     */
    private static UUID parseUuidFrom(byte[] uuidBytes) {
        if (uuidBytes.length == UUID_BYTES_128_BIT) {
            // 128-bit UUIDs arrive least significant byte first, so a little-endian read of bytes
            // 0-7 gives the low half and bytes 8-15 the high half.
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long lsb = buf.getLong(0);
            long msb = buf.getLong(8);
            return new UUID(msb, lsb);
        }
        // The short forms are little-endian too: bytes 0x0D, 0x18 give 0x180D.
        long shortUuid = (uuidBytes[0] & 0xFF) + ((uuidBytes[1] & 0xFF) << 8);
        if (uuidBytes.length == UUID_BYTES_32_BIT) {
            shortUuid += ((long) (uuidBytes[2] & 0xFF) << 16) + ((long) (uuidBytes[3] & 0xFF) << 24);
        }
        // The short value fills bits 32-63 of the base UUID's high half, where the base holds
        // zeros, so the addition only sets those bits: 0x180D becomes
        // 0000180d-0000-1000-8000-00805f9b34fb.
        long msb = BASE_UUID.getMostSignificantBits() + (shortUuid << 32);
        return new UUID(msb, BASE_UUID.getLeastSignificantBits());
    }
}
