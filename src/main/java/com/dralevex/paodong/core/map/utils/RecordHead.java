/*
 * Describes a track file's header: its type and version, the key that records are ordered by, and
 * the ordered attribute list that fixes which values each record carries. The typeId constructor
 * picks one of nine predefined layouts for encoding. The no-argument constructor is filled through
 * setters when TrackCodec parses a header back from JSON. TrackCodec.readRecordHead turns the
 * attribute list into its per-record field order.
 */
package com.dralevex.paodong.core.map.utils;

import java.util.ArrayList;
import java.util.List;

public class RecordHead {
    FileType file_type;// 文件类型与文件版本号
    PrimaryKey primary_key;// 主键
    /**
     * Each entry is {name, min, max, digits}, sometimes with a fifth value; list order is the
     * order in which TrackCodec writes and reads values inside every record.
     */
    List<Object[]> attributes;

    /**
     * Leaves every field null; TrackCodec.decodeRecordHead sets the file type and attributes
     * afterwards.
     */
    public RecordHead(){

    }

    /**
     * 具体文件头设置
     */
    public RecordHead(int typeId) {
        // Created before the switch, so an unknown typeId yields an empty list with a null file
        // type and key.
        this.attributes = new ArrayList<Object[]>();
        switch (typeId) {
            // Types 0 to 4 are keyed by record_time ascending; types 5 to 8 pair distance with one
            // measured value.
            case 0:// gps_wgs84
                file_type = new FileType("gps_wgs84", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(recordTimeAttr);
                attributes.add(longitudeAttr);
                attributes.add(latitudeAttr);
                attributes.add(altitudeAttr);
                attributes.add(speedAttr);
                attributes.add(accuracyAttr);
                attributes.add(directionAttr);
                attributes.add(distanceAttr);
                attributes.add(secondsAttr);
                break;
            case 1://bss
                file_type = new FileType("bss", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(recordTimeAttr);
                attributes.add(distanceAttr);
                attributes.add(devTimeAttr);
                attributes.add(revolutionsAttr);
                attributes.add(speedAttr);
                break;
            case 2://bcs
                file_type = new FileType("bcs", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(recordTimeAttr);
                attributes.add(distanceAttr);
                attributes.add(devTimeAttr);
                attributes.add(revolutionsAttr);
                attributes.add(cadenceAttr);
                break;
            case 3://hrt
                file_type = new FileType("hrt", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(recordTimeAttr);
                attributes.add(distanceAttr);
                attributes.add(heartRateAttr);
                break;
            case 4://gps
                file_type = new FileType("gps", 1);
                primary_key = new PrimaryKey("record_time", "asc");
                attributes.add(recordTimeAttr);
                attributes.add(distanceAttr);
                attributes.add(longitudeAttr);
                attributes.add(latitudeAttr);
                attributes.add(sectionAttr);
                break;
            case 5:// elevation
                // Distance-keyed layouts carry no timestamp, only the distance and a single value.
                file_type = new FileType("elevation", 1);
                primary_key = new PrimaryKey("distance", "asc");
                attributes.add(distanceAttr);
                attributes.add(elevationAttr);
                break;
            case 6:// speed
                file_type = new FileType("speed", 1);
                primary_key = new PrimaryKey("distance", "asc");
                attributes.add(distanceAttr);
                attributes.add(speedAttr);
                break;
            case 7:// cadence
                file_type = new FileType("cadence", 1);
                primary_key = new PrimaryKey("distance", "asc");
                attributes.add(distanceAttr);
                attributes.add(cadenceAttr);
                break;
            case 8:// heart_rate
                file_type = new FileType("heart_rate", 1);
                primary_key = new PrimaryKey("distance", "asc");
                attributes.add(distanceAttr);
                attributes.add(heartRateAttr);
                break;

        }


    }


    /**
     * fastjson reads these getters when TrackCodec.getRecordHeadString serialises the header, so
     * renaming them changes the JSON keys that decodeRecordHead looks up, such as file_type and
     * attributes.
     */
    public List<Object[]> getAttributes() {
        return attributes;
    }

    /**
     * Replaces the whole list; TrackCodec.decodeRecordHead uses this for headers parsed from JSON.
     */
    public void setAttributes(List<Object[]> attributes) {
        this.attributes = attributes;
    }

    public FileType getFile_type() {
        return file_type;
    }

    public void setFile_type(FileType file_type) {
        this.file_type = file_type;
    }

    public PrimaryKey getPrimary_key() {
        return primary_key;
    }

    public void setPrimary_key(PrimaryKey primary_key) {
        this.primary_key = primary_key;
    }

    /* attributes */
    public static final Object[] recordTimeAttr = {"record_time", 0.0d, 18446744073709551615.0d, 0};
    /**
     * Element 1 is the minimum, which TrackCodec.readRecordHead copies into baseRecord as the
     * reference for the first delta. Element 2 is the maximum, and element 3 is the digit count,
     * matching the 6 decimals that encode and decode keep for longitude with lonScale 1000000.
     */
    public static final Object[] longitudeAttr = {"longitude", -180.0d, 180.0d, 6};
    public static final Object[] latitudeAttr = {"latitude", -85.05113, 85.05113, 6};
    public static final Object[] altitudeAttr = {"altitude", -1399.99d, 9085.76d, 2, -1400.0d};
    public static final Object[] speedAttr = {"speed", 0.d, 1300.0d, 2, -3.6d};
    public static final Object[] accuracyAttr = {"accuracy", 0.0d, 511, 0, -1.0d};
    public static final Object[] directionAttr = {"direction", 0.0d, 360.0d, 2, -1.0d};
    public static final Object[] distanceAttr = {"distance", 0.0d, 9000000d, 2, -0.01d};
    public static final Object[] secondsAttr = {"seconds", 0.0d, 18446744073709551615.0d, 3};
    public static final Object[] devTimeAttr = {"dev_time", 0.0d, 65535, 0};
    public static final Object[] revolutionsAttr = {"revolutions", 0.0d, 4294967295l, 0};
    public static final Object[] cadenceAttr = {"cadence", 0.0d, 300.0d, 2, -0.01d};
    public static final Object[] heartRateAttr = {"heart_rate", 0.0d, 254, 0, 255.0d};
    public static final Object[] elevationAttr = {"elevation", -1399.99d, 9085.76d, 2, -1400.0d};
    public static final Object[] sectionAttr = {"section", 0, 16384, 0};
}
