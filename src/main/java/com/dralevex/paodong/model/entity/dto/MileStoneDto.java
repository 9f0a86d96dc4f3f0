/*
 * Describes one milestone record and holds the constants used to classify it. Each type constant
 * is a distinct single bit from 1 up to 1 << 10, so types can be combined into a mask with | and
 * tested with &. Unit constants are plain indices from 0 to 3 that select entries in STR_UNIT.
 * Instance fields carry two id forms, user, running and shoe ids, the type, value and unit in both
 * origin and display string forms, two timestamps, an upload int and a validity string. The static
 * getters only return the matching constants.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;
import java.util.Date;

public class MileStoneDto implements Serializable {
    public static final int MILE_STONE_TYPE_1KM = 1;
    /**
     * Worked example: 3KM is 1 << 1 = 2 and 5KM is 4. The mask 1KM | 5KM is 5, and 5 &
     * MILE_STONE_TYPE_5KM is nonzero.
     */
    public static final int MILE_STONE_TYPE_3KM = 1 << 1;
    public static final int MILE_STONE_TYPE_5KM = 1 << 2;
    public static final int MILE_STONE_TYPE_HALF_MARATHON = 1 << 3;
    public static final int MILE_STONE_TYPE_MARATHON = 1 << 4;
    public static final int MILE_STONE_TYPE_MAX_DISCTANCE = 1 << 5;
    public static final int MILE_STONE_TYPE_MAF_HEARTRATE_PERCENT = 1 << 6;
    public static final int MILE_STONE_TYPE_MAF_HEARTRATE_TIME = 1 << 7;
    public static final int MILE_STONE_TYPE_MAF_PACE = 1 << 8;
    public static final int MILE_STONE_TYPE_DISTANCE_PER_BEAT = 1 << 9;
    /**
     * 10KM takes bit 10 (1024), after DISTANCE_PER_BEAT (512), so bit order does not follow
     * distance order.
     */
    public static final int MILE_STONE_TYPE_10KM = 1 << 10;

    /**
     * Unit values count up by one rather than being bits, so they cannot be combined. They serve
     * as indices into STR_UNIT.
     */
    public static final int MILE_STONE_UNIT_NONE = 0;
    public static final int MILE_STONE_UNIT_SECOND = 1;
    public static final int MILE_STONE_UNIT_METER = 2;
    public static final int MILE_STONE_UNIT_CENTIMETER = 3;

    /**
     * Indexed by unit constant: STR_UNIT[MILE_STONE_UNIT_METER] is "km" and
     * STR_UNIT[MILE_STONE_UNIT_CENTIMETER] is "%". Any index outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] STR_UNIT = {"", "", "km", "%"};

    public static int getMileStoneType1km() {
        return MILE_STONE_TYPE_1KM;
    }

    public static int getMileStoneType3km() {
        return MILE_STONE_TYPE_3KM;
    }

    public static int getMileStoneType5km() {
        return MILE_STONE_TYPE_5KM;
    }

    public static int getMileStoneTypeHalfMarathon() {
        return MILE_STONE_TYPE_HALF_MARATHON;
    }

    public static int getMileStoneTypeMarathon() {
        return MILE_STONE_TYPE_MARATHON;
    }

    public static int getMileStoneTypeMaxDisctance() {
        return MILE_STONE_TYPE_MAX_DISCTANCE;
    }

    public static int getMileStoneTypeMafHeartratePercent() {
        return MILE_STONE_TYPE_MAF_HEARTRATE_PERCENT;
    }

    public static int getMileStoneTypeMafHeartrateTime() {
        return MILE_STONE_TYPE_MAF_HEARTRATE_TIME;
    }

    public static int getMileStoneTypeMafPace() {
        return MILE_STONE_TYPE_MAF_PACE;
    }

    public static int getMileStoneTypeDistancePerBeat() {
        return MILE_STONE_TYPE_DISTANCE_PER_BEAT;
    }

    public static int getMileStoneType10km() {
        return MILE_STONE_TYPE_10KM;
    }

    /**
     * Returns the same array object as STR_UNIT, not a copy.
     */
    public static String[] getStrUnit() {
        return STR_UNIT;
    }

    public static int getMileStoneUnitNone() {
        return MILE_STONE_UNIT_NONE;
    }

    public static int getMileStoneUnitSecond() {
        return MILE_STONE_UNIT_SECOND;
    }

    public static int getMileStoneUnitMeter() {
        return MILE_STONE_UNIT_METER;
    }

    public static int getMileStoneUnitCentimeter() {
        return MILE_STONE_UNIT_CENTIMETER;
    }

    /**
     * The numeric remote id and the string id in strMileStoneId are separate fields. Nothing here
     * keeps them in agreement.
     */
    private long remoteMileStoneId;

    private String shoeMappingId;

    private String strMileStoneId;

    private String userId;

    private String runningId;

    /**
     * stoneType is a plain int. Nothing here limits it to the type constants or to a single bit.
     */
    private int stoneType;

    /**
     * Origin and display values and units are independent strings. This class does no conversion
     * between them.
     */
    private String originValue;

    private String displayValue;

    /**
     * Units are stored as strings, while the unit constants above are ints. Nothing here links the
     * two.
     */
    private String originUnit;

    private String displayUnit;

    /**
     * The getters return the stored Date objects themselves, so changing a returned Date changes
     * this record.
     */
    private Date createTime;

    private Date stoneTime;

    /**
     * isUpload is an int and valid is a String. Neither is checked against any set of values here.
     */
    private int isUpload;

    private String valid;

    public long getRemoteMileStoneId() {
        return remoteMileStoneId;
    }

    public void setRemoteMileStoneId(long remoteMileStoneId) {
        this.remoteMileStoneId = remoteMileStoneId;
    }

    public String getStrMileStoneId() {
        return strMileStoneId;
    }

    public void setStrMileStoneId(String strMileStoneId) {
        this.strMileStoneId = strMileStoneId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public int getStoneType() {
        return stoneType;
    }

    public void setStoneType(int stoneType) {
        this.stoneType = stoneType;
    }

    public String getOriginValue() {
        return originValue;
    }

    public void setOriginValue(String originValue) {
        this.originValue = originValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getOriginUnit() {
        return originUnit;
    }

    public void setOriginUnit(String originUnit) {
        this.originUnit = originUnit;
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    public void setDisplayUnit(String displayUnit) {
        this.displayUnit = displayUnit;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getStoneTime() {
        return stoneTime;
    }

    public void setStoneTime(Date stoneTime) {
        this.stoneTime = stoneTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getShoeMappingId() {
        return shoeMappingId;
    }

    /**
     * shoeMappingId is declared second among the fields, but its accessors come last. Like every
     * setter here, this one assigns without checks.
     */
    public void setShoeMappingId(String shoeMappingId) {
        this.shoeMappingId = shoeMappingId;
    }
}
