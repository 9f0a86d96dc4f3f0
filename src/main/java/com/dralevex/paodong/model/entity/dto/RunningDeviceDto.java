/*
 * Serializable bean of seven fields with plain accessors and no logic: three string identifiers,
 * two ints, and two strings whose names end in Json but are stored as unparsed text.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

public class RunningDeviceDto implements Serializable {
    private String id;
    private String runningId;
    private String deviceId;
    /**
     * An int rather than a boolean, so any value can be stored; nothing here limits it to 0 or 1.
     */
    private int hasDeviceData;
    /**
     * Both Json-named fields are returned exactly as set. Parsing them, and handling null or
     * malformed text, is left to callers.
     */
    private String summaryValueJson;
    private String settingJson;
    private int deviceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getHasDeviceData() {
        return hasDeviceData;
    }

    public void setHasDeviceData(int hasDeviceData) {
        this.hasDeviceData = hasDeviceData;
    }

    public String getSummaryValueJson() {
        return summaryValueJson;
    }

    public void setSummaryValueJson(String summaryValueJson) {
        this.summaryValueJson = summaryValueJson;
    }

    public String getSettingJson() {
        return settingJson;
    }

    public void setSettingJson(String settingJson) {
        this.settingJson = settingJson;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
