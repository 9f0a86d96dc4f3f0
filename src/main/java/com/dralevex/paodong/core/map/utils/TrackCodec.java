/*
 * Stores track data as signed variable-length deltas: for each header attribute, a record holds
 * its difference from the previous record, multiplied by a fixed scale and rounded. The int
 * constructor builds a header for encoding. The byte[] constructor decompresses the input through
 * GzipFileUtils, parses the JSON header behind a two-byte length prefix and leaves cursor at the
 * first record. readRecordHead then maps attribute names to ids and seeds baseRecord with each
 * attribute's minimum. decode reads one record per call by advancing the shared cursor, so callers
 * must pass each result as the next base.
 */
package com.dralevex.paodong.core.map.utils;

import com.alibaba.fastjson.JSON;
import com.dralevex.paodong.utils.GzipFileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 路径编码
 *
 */
public class TrackCodec {
    /**
     * Read position in bytes, shared by decodeRecordHead, bytes2Long and str2Long; each decode
     * call moves it past one record.
     */
    public int cursor = 0;
    public int counter = 0;
    /**
     * Reference for the first delta; readRecordHead replaces it with a record holding each
     * attribute's minimum.
     */
    public TrackRecord baseRecord = new TrackRecord();
    /**
     * 文件头
     */
    private RecordHead recordHead = null;
    /**
     * Per-record field order as ids 0 to 14, one per header attribute; encode and decode walk it
     * in the same order, so writer and reader must share the header.
     */
    private int[] attributeIds = null;
    /**
     * 缩放比例
     */
    public final int timeScale = 1;
    /**
     * Each scale is 10 to the power of the decimals kept for its attribute: a longitude delta of
     * 0.0015 is written as round(0.0015 * 1000000) = 1500 and read back as 1500 / 1000000.
     */
    public final int lonScale = 1000000;
    public final int latScale = 1000000;
    public final int altitudeScale = 100;
    public final int speedScale = 100;
    public final int accuracyScale = 1;
    public final int directionScale = 100;
    public final int distanceScale = 100;
    public final int secondsScale = 100;
    public final int devTimeScale = 1;
    public final int revolutionsScale = 1;
    public final int cadenceScale = 100;
    public final int heartRateScale = 1;
    public final int elevationScale = 100;
    public final int sectionScale = 1;

    /** 解码读取的字节数组 */
    public byte[] bytes;

    /** 编码文件 */
    public TrackCodec(int typeId) {
        // Encoding side: bytes stays null here, so decode(TrackRecord) returns null on this
        // instance.
        recordHead = new RecordHead(typeId);
        readRecordHead(recordHead);
    }

    public TrackCodec(byte[] bytes) {
        // Decompression comes first because the length prefix and JSON header sit inside the
        // decompressed data; decodeRecordHead then moves cursor past them before readRecordHead
        // builds the id table.
        this.bytes = GzipFileUtils.decompress(bytes);
        recordHead = decodeRecordHead(this.bytes);
        readRecordHead(recordHead);
    }


    public StringBuffer encode(TrackRecord newRecord, TrackRecord oldRecord) {
        // Both values are rounded to the attribute's digits before subtracting, so the deltas add
        // back exactly: longitude 116.1234567 then 116.1250001 round to 116.123457 and 116.125,
        // giving 1543. Every field named in the header must be non-null on both records.
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < attributeIds.length; i++) {
            switch (attributeIds[i]) {
                case 0:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.recordTime.doubleValue (),0)
                            - CoordinateUtils.decimal(oldRecord.recordTime.doubleValue (),0), timeScale));
                    break;
                case 1:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.longitude.doubleValue (),6)
                            - CoordinateUtils.decimal(oldRecord.longitude.doubleValue (),6), lonScale));
                    break;
                case 2:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.latitude.doubleValue (),6)
                            - CoordinateUtils.decimal(oldRecord.latitude.doubleValue (),6), latScale));
                    break;
                case 3:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.altitude.doubleValue (),2)
                            - CoordinateUtils.decimal(oldRecord.altitude.doubleValue (),2), altitudeScale));
                    break;
                case 4:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.speed.doubleValue (),2)
                            - CoordinateUtils.decimal(oldRecord.speed.doubleValue (),2), speedScale));
                    break;
                case 5:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.accuracy.doubleValue (),0)
                            - CoordinateUtils.decimal(oldRecord.accuracy.doubleValue (),0), accuracyScale));
                    break;
                case 6:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.direction.doubleValue (),2)
                            - CoordinateUtils.decimal(oldRecord.direction.doubleValue (),2), directionScale));
                    break;
                case 7:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.distance.doubleValue (),2)
                            - CoordinateUtils.decimal(oldRecord.distance.doubleValue (),2), distanceScale));
                    break;
                case 8:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.seconds.doubleValue (),0)
                            - CoordinateUtils.decimal(oldRecord.seconds.doubleValue (),0), secondsScale));
                    break;
                case 9:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.devTime.doubleValue (),0)
                            - CoordinateUtils.decimal(oldRecord.devTime.doubleValue (),0), devTimeScale));
                    break;
                case 10:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.revolutions.doubleValue (),0)
                            - CoordinateUtils.decimal(oldRecord.revolutions.doubleValue (),0), revolutionsScale));
                    break;
                case 11:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.cadence.doubleValue (),2)
                            - CoordinateUtils.decimal(oldRecord.cadence.doubleValue (),2), cadenceScale));
                    break;
                case 12:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.heartRate.doubleValue (),0)
                            - CoordinateUtils.decimal(oldRecord.heartRate.doubleValue (),0), heartRateScale));
                    break;
                case 13:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.elevation.doubleValue (),2)
                            - CoordinateUtils.decimal(oldRecord.elevation.doubleValue (),2), elevationScale));
                    break;
                case 14:
                    str.append(double2Str(CoordinateUtils.decimal(newRecord.section.doubleValue (),2)
                            - CoordinateUtils.decimal(oldRecord.section.doubleValue (),2), sectionScale));
                    break;
            }

        }

        return str;
    }

    /**
     * 解码一条记录
     */
    public TrackRecord decode(TrackRecord record) {
        TrackRecord tr = null;
        if (bytes == null || cursor > bytes.length) {
            return tr;
        }

        tr = new TrackRecord();
        // Each value read is divided by its scale, added to the same field of the previous record
        // and rounded to that field's digits. Example: a previous longitude of 116.0 and a read of
        // 1500 give 116.0 + 1500 / 1000000 = 116.0015.
        for (int i = 0; i < attributeIds.length; i++) {
            // Read before the switch, so every attribute slot consumes exactly one value and later
            // fields stay aligned.
            long temp = bytes2Long(bytes);
            switch (attributeIds[i]) {
                case 0:
                    tr.recordTime = CoordinateUtils.decimal(record.recordTime + 1.0 * temp / timeScale,0);
                    break;
                case 1:
                    tr.longitude = CoordinateUtils.decimal(record.longitude + 1.0 * temp / lonScale,6);
                    break;
                case 2:
                    tr.latitude = CoordinateUtils.decimal(record.latitude + 1.0 * temp / latScale,6);
                    break;
                case 3:
                    tr.altitude = CoordinateUtils.decimal(record.altitude + 1.0 * temp / altitudeScale,2);
                    break;
                case 4:
                    tr.speed = CoordinateUtils.decimal(record.speed + 1.0 * temp / speedScale,2);
                    break;
                case 5:
                    tr.accuracy = CoordinateUtils.decimal(record.accuracy + 1.0 * temp / accuracyScale,0);
                    break;
                case 6:
                    tr.direction = CoordinateUtils.decimal(record.direction + 1.0 * temp / directionScale,2);
                    break;
                case 7:
                    tr.distance = CoordinateUtils.decimal(record.distance + 1.0 * temp / distanceScale,2);
                    break;
                case 8:
                    tr.seconds = CoordinateUtils.decimal(record.seconds + 1.0 * temp / secondsScale,0);
                    break;
                case 9:
                    tr.devTime = CoordinateUtils.decimal(record.devTime + 1.0 * temp / devTimeScale,0);
                    break;
                case 10:
                    tr.revolutions = CoordinateUtils.decimal(record.revolutions + 1.0 * temp / revolutionsScale,0);
                    break;
                case 11:
                    tr.cadence = CoordinateUtils.decimal(record.cadence + 1.0 * temp / cadenceScale,2);
                    break;
                case 12:
                    tr.heartRate = CoordinateUtils.decimal(record.heartRate + 1.0 * temp / heartRateScale,0);
                    break;
                case 13:
                    tr.elevation = CoordinateUtils.decimal(record.elevation + 1.0 * temp / elevationScale,2);
                    break;
                case 14:
                    tr.section = CoordinateUtils.decimal(record.section + 1.0 * temp / sectionScale,2);
                    break;
            }
        }
        return tr;
    }

    /**
     * Scales the value and rounds it to the nearest long before encoding: double2Str(-0.25, 100)
     * encodes -25.
     */
    public static String double2Str(double a, long scale) {
        return long2Str(Math.round(1.0 * a * scale));
    }

    /**
     * Big-endian base-128 text. The first char has bit 0x80 set, has bit 0x40 set for values not
     * above zero, and holds the top 6 bits of the magnitude; each following char holds 7 bits with
     * 0x80 clear. Example: 100 becomes 0x80 then 0x64, -5 becomes 0xC5, and 0 becomes 0xC0, which
     * decodes as -0 = 0. Every char is below 256.
     */
    public static String long2Str(long num) {
        boolean sign = num > 0;
        num = Math.abs(num);
        long next = 0;
        String str = "";
        while (num > 0x0000003f) {
            next = num & 0x0000007f;
            str = (char) next + str;
            num = num >> 7;
        }
        next = num | (sign ? 0x80 : 0xc0);
        str = (char) next + str;
        return str;
    }

    /**
     * Same scheme as long2Str, applied to int values.
     */
    public static String int2Str(int num) {
        boolean sign = num > 0;
        num = Math.abs(num);
        int next = 0;
        String str = "";
        while (num > 0x0000003f) {
            next = num & 0x0000007f;
            str = (char) next + str;
            num = num >> 7;
        }
        next = num | (sign ? 0x80 : 0xc0);
        str = (char) next + str;
        return str;
    }

    /**
     * Reads one value written by long2Str from str at cursor, using the same steps as bytes2Long.
     */
    public long str2Long(String str) {
        while (str.charAt(cursor) < 0x80) {
            cursor++;
        }
        boolean sign = ((long) str.charAt(cursor++) & 0x0000000000000040L) == 0;
        long num = (long) str.charAt(cursor - 1) & 0x000000000000003fL;
        while (cursor < str.length() && str.charAt(cursor) < 0x80) {
            num = (num << 7) + (long) str.charAt(cursor++);
        }
        return sign ? num : -num;
    }

    /**
     * Skips bytes below 0x80 until it reaches a lead byte, which supplies the sign from bit 0x40
     * and the top 6 bits. Each following byte below 0x80 then appends 7 bits, stopping at the next
     * lead byte or the end. Example: 0x80 0x64 gives +100 and 0xC5 gives -5; cursor is left on the
     * next lead byte.
     */
    public long bytes2Long(byte[] bytes) {
        while ((bytes[cursor] & 0xff) < 0x80) {
            cursor++;
        }
        boolean sign = ((int) bytes[cursor++] & 0x00000040) == 0;
        long num = (int) bytes[cursor - 1] & 0x000000003f;
        while (cursor < bytes.length && (bytes[cursor] & 0xff) < 0x80) {
            // Continuation bytes are below 0x80, so casting the signed byte keeps them positive.
            num = (num << 7) + (int) bytes[cursor++];
        }
        return sign ? num : -num;
    }

    /**
     * 字符串转字节
     * */
    public static byte[] str2Bytes(String str) {
        // Keeps the low 8 bits of each char, which loses nothing for long2Str output because every
        // char it produces is below 256.
        byte[] bytes = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            bytes[i] = (byte) (((int) str.charAt(i)) & 0xff);
        }
        return bytes;
    }

    /**
     * 字节转字符串
     */
    public static String bytes2Str(byte[] bytes) {
        if (bytes == null)
            return null;
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masks with 0xff so negative bytes map to chars 128 to 255, the inverse of str2Bytes.
            str += (char) (0 | (int) bytes[i] & 0x00ff);
        }
        return str;
    }

    /**
     * 获取json格式的文件头
     */
    public String getRecordHeadString() {
        if (recordHead != null) {
            // This JSON text, preceded by the two chars from getRecordHeadLengthStr, matches the
            // layout that decodeRecordHead reads.
            return JSON.toJSONString(recordHead);
        }
        return null;
    }

    /** 获取文件头长度，二进制char */
    public String getRecordHeadLengthStr() {
        String str = "";
        int strLength = this.getRecordHeadString().length();
        // Writes the length as a high char then a low char. Example: length 300 gives chars 1 and
        // 44, and a length under 256 gives 0 then the length.
        if (strLength < 256) {
            str += (char) 0;
            str += (char) strLength;
        } else {
            str += (char) (strLength / 256);
            str += (char) (strLength % 256);
        }
        return str;
    }

    /**
     * 解析json格式的文件头
     */
    public RecordHead decodeRecordHead(byte[] recordHeadLengthBytes) {
        RecordHead reacordHeadTemp = null;
        if (recordHeadLengthBytes != null) {
            // Reads the first two bytes as a big-endian length: 0x01 0x2C gives 300, so the JSON
            // occupies bytes 2 to 301.
            int recordHeadLength = ((0xff & (int) recordHeadLengthBytes[0]) << 8)
                    + (0xff & (int) recordHeadLengthBytes[1]);
            byte[] recordHeadTemp = new byte[recordHeadLength];
            System.arraycopy(recordHeadLengthBytes, 2, recordHeadTemp, 0,
                    recordHeadLength);

            String recordHeadString = new String(recordHeadTemp);
            try {
                reacordHeadTemp = new RecordHead();
                JSONObject recordHeadObject = new JSONObject(recordHeadString);
                JSONObject filetypeObject = recordHeadObject
                        .optJSONObject("file_type");
                int version = filetypeObject.optInt("version");
                String name = filetypeObject.optString("name");
                reacordHeadTemp.setFile_type(new FileType(name, version));

                JSONArray arrAttributes = recordHeadObject
                        .optJSONArray("attributes");

                List<Object[]> list = new ArrayList<Object[]>();
                for (int j = 0; j < arrAttributes.length(); j++) {

                    // Slices each attribute's text on commas, expecting the form
                    // ["name",min,max,digits]. The first piece loses its first two chars and its
                    // last char, leaving the name; the fourth piece loses its last char, the
                    // closing bracket.
                    String[] e = arrAttributes.getString(j).toString().split(",");
                    Object[] attributes = new Object[4];
                    attributes[0] = (Object) e[0].toString().substring(2,
                            e[0].length() - 1);
                    attributes[1] = Double.parseDouble(e[1]);
                    attributes[2] = Double.parseDouble(e[2].toString());
                    attributes[3] = Double.parseDouble(e[3].toString()
                            .substring(0, e[3].length() - 1));
                    list.add(attributes);

                }

                reacordHeadTemp.setAttributes(list);

            } catch (Exception e) {
                e.printStackTrace();
                // On a parse error, returns the partly filled header without moving cursor.
                return reacordHeadTemp;
            }
            // Puts cursor on the first record byte, directly after the two length bytes and the
            // JSON.
            cursor = recordHeadLength + 2;
        }

        return reacordHeadTemp;
    }

    /**
     * 解码文件头参数
     */
    public void readRecordHead(RecordHead recordHead) {
        List<Object[]> listTemp = recordHead.getAttributes();
        // Rebuilds both the id table and baseRecord on every call, discarding the earlier state.
        attributeIds = new int[listTemp.size()];
        baseRecord = new TrackRecord();
        for (int i = 0; i < listTemp.size(); i++) {
            Object[] objTemp = listTemp.get(i);

            // Each recognised name sets its slot's id and copies element 1, the attribute minimum,
            // into baseRecord. An unrecognised name leaves its slot at the default id 0, which
            // encode and decode treat as record_time.
            if (((String) (objTemp[0])).equals("record_time")) {
                attributeIds[i] = 0;
                baseRecord.recordTime = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("longitude")) {
                attributeIds[i] = 1;
                baseRecord.longitude = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("latitude")) {
                attributeIds[i] = 2;
                baseRecord.latitude = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("altitude")) {
                attributeIds[i] = 3;
                baseRecord.altitude = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("speed")) {
                attributeIds[i] = 4;
                baseRecord.speed = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("accuracy")) {
                attributeIds[i] = 5;
                baseRecord.accuracy = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("direction")) {
                attributeIds[i] = 6;
                baseRecord.direction = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("distance")) {
                attributeIds[i] = 7;
                baseRecord.distance = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("seconds")) {
                attributeIds[i] = 8;
                baseRecord.seconds = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("dev_time")) {
                attributeIds[i] = 9;
                baseRecord.devTime = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("revolutions")) {
                attributeIds[i] = 10;
                baseRecord.revolutions = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("cadence")) {
                attributeIds[i] = 11;
                baseRecord.cadence = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("heart_rate")) {
                attributeIds[i] = 12;
                baseRecord.heartRate = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("elevation")) {
                attributeIds[i] = 13;
                baseRecord.elevation = (Double) objTemp[1];
            } else if (((String) (objTemp[0])).equals("section")) {
                attributeIds[i] = 14;
                baseRecord.section = (Double) objTemp[1];
            }
        }
    }

    /**
     * 解码接口
     */
    interface ResultListener {
        /**
         * Receives each decoded record along with its zero-based index and the cursor position
         * just after it.
         */
        void onResult(TrackRecord record, int counter, int cursor);
    }

    public void decode(ResultListener lis) {
        // Decodes every remaining record from the current cursor, starting at baseRecord and using
        // each result as the next base. The counter here is local, so the counter field is not
        // changed. lis may be null, and the loop still advances through the data.
        TrackRecord baseRecord = this.baseRecord;
        int counter = 0;
        while (cursor < this.bytes.length) {
            TrackRecord record = decode(baseRecord);
            if (lis != null) {
                lis.onResult(record, counter, cursor);
            }
            baseRecord = record;
            counter++;
        }
    }

    public String encodeFromJson(JSONObject json) {
        return new StringBuffer().toString();
    }
}
