/*
 * Defines a Realm-persisted record for a running milestone. It ties a user id and a running id to
 * a type code, a value and a unit in both origin and display form, and two timestamps. Integer
 * constants supply the type and unit codes, and STR_UNIT turns a unit code into a label. The
 * getters and setters only read and write fields and check nothing, so callers decide which codes
 * and strings are valid.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

import java.util.Date;

public class MileStone extends RealmObject {

	/**
	 * Type codes for stoneType; setStoneType accepts any int, so nothing here ties the field to
	 * these values.
	 */
	public final static int MILE_STONE_TYPE_DISTANCE_PER_BEAT = 0x200;
	public final static int MILE_STONE_TYPE_MAF_PACE = 0x100;
	public final static int MILE_STONE_TYPE_MAF_HEARTRATE_TIME = 0x080;
	public final static int MILE_STONE_TYPE_MAF_HEARTRATE_PERCENT = 0x040;
	public final static int MILE_STONE_TYPE_MAX_DISCTANCE = 0x020;
	public final static int MILE_STONE_TYPE_MARATHON = 0x010;
	public final static int MILE_STONE_TYPE_HALF_MARATHON = 0x008;
	public final static int MILE_STONE_TYPE_10KM = 0x006;
	public final static int MILE_STONE_TYPE_5KM = 0x004;
	public final static int MILE_STONE_TYPE_3KM = 0x002;
	public final static int MILE_STONE_TYPE_1KM = 0x001;

	/**
	 * Unit codes run from 0 to 3, matching the four STR_UNIT slots, so a unit code can index that
	 * array directly.
	 */
	public final static int MILE_STONE_UNIT_NONE = 0x000;
	public final static int MILE_STONE_UNIT_SECOND = 0x001;
	public final static int MILE_STONE_UNIT_METER = 0x002;
	public final static int MILE_STONE_UNIT_CENTIMETER = 0x003;
	/**
	 * Indexed by a unit code: NONE (0) and SECOND (1) give the empty string, METER (2) gives "km"
	 * and CENTIMETER (3) gives "%"; a code above 3 throws ArrayIndexOutOfBoundsException.
	 */
	public final static String STR_UNIT[] = {
		"",
		"",
		"km",
		"%"
	};

	private String userId;

	private String strMileStoneId;

	private long remoteMileStoneId;
	private String runningId;
	private int stoneType;
	/**
	 * Values and units are Strings kept in origin and display pairs, so any numeric comparison
	 * needs the caller to parse them first.
	 */
	private String originValue;
	private String displayValue;
	private String originUnit;
	private String displayUnit;
	private Date createTime;
	private Date stoneTime;
	private int isUpload;
	private String valid;
	private String shoeMappingId;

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

	public void setShoeMappingId(String shoeMappingId) {
		this.shoeMappingId = shoeMappingId;
	}
}
