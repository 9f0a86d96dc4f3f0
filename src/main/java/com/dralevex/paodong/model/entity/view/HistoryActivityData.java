/*
 * Serializable data for the run-history screen and the home page's history, held as a list of
 * month entries and a list of Running records. Nothing in this class links the two lists or checks
 * iMonthIndex against either of them.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 跑步历史页面，首页历史记录
 */

public class HistoryActivityData implements Serializable {

  /**
   * Elements are typed Object, so anything can be added, but serializing the holder throws
   * NotSerializableException if any element is not Serializable.
   */
  private ArrayList<Object> runningMonth;

  private ArrayList<Running> runnings;

  public ArrayList<Object> getRunningMonth() {
    return runningMonth;
  }

  public void setRunningMonth(ArrayList<Object> runningMonth) {
    this.runningMonth = runningMonth;
  }

  public ArrayList<Running> getRunnings() {
    return runnings;
  }

  public void setRunnings(ArrayList<Running> runnings) {
    this.runnings = runnings;
  }

  /**
   * Static nested and Serializable, so the whole list of records serializes along with the holder.
   */
  public static class Running implements Serializable {

    private int iMonthIndex;

    public int getiMonthIndex() {
      return iMonthIndex;
    }

    public void setiMonthIndex(int iMonthIndex) {
      this.iMonthIndex = iMonthIndex;
    }

    /**
     * runningId and remoteId are separate strings, each null until set; nothing here requires
     * either one or ties them together.
     */
    private String runningId;
    private String remoteId;
    private String month;
    private int deviceType;
    /**
     * Kept as a raw double, whereas HistoryItemData stores distance as an already formatted
     * string.
     */
    private double distance;
    private String temperature;
    private int weatherIconId;
    /**
     * Date is mutable and both accessors pass the same object through, so changing a returned Date
     * changes this record.
     */
    private Date createTime;
    private String traceMapUrl;
    private int photoNum;

    public String getRemoteId() {
      return remoteId;
    }

    public void setRemoteId(String remoteId) {
      this.remoteId = remoteId;
    }

    public String getRunningId() {
      return runningId;
    }

    public void setRunningId(String runningId) {
      this.runningId = runningId;
    }

    public String getMonth() {
      return month;
    }

    public void setMonth(String month) {
      this.month = month;
    }

    public int getDeviceType() {
      return deviceType;
    }

    public void setDeviceType(int deviceType) {
      this.deviceType = deviceType;
    }

    public double getDistance() {
      return distance;
    }

    public void setDistance(double distance) {
      this.distance = distance;
    }

    public String getTemperature() {
      return temperature;
    }

    public void setTemperature(String temperature) {
      this.temperature = temperature;
    }

    public int getWeatherIconId() {
      return weatherIconId;
    }

    public void setWeatherIconId(int weatherIconId) {
      this.weatherIconId = weatherIconId;
    }

    public Date getCreateTime() {
      return createTime;
    }

    public void setCreateTime(Date createTime) {
      this.createTime = createTime;
    }

    public int getPhotoNum() {
      return photoNum;
    }

    public void setPhotoNum(int photoNum) {
      this.photoNum = photoNum;
    }

    public String getTraceMapUrl() {
      return traceMapUrl;
    }

    public void setTraceMapUrl(String traceMapUrl) {
      this.traceMapUrl = traceMapUrl;
    }
  }
}
