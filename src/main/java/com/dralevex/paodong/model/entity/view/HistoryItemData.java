/*
 * Serializable model for one row of the run history list. Distance, use time, pace, date and start
 * time are strings, so any formatting happens before they are set. weatherIcon and runningType are
 * int codes with no range check here.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;

/**
 * 跑步历史页面，每次运动的信息
 */

public class HistoryItemData implements Serializable {

  /** 本地跑步ID */
  private String localId;

  /** 远端跑步ID */
  private String runningId;

  /** 跑步的月份 */
  private String date;

  /** 开始跑步的时刻 */
  private String startTime;

  /** 该次跑步时的天气情况 */
  private int weatherIcon;

  /** 跑步的类型 */
  private int runningType;

  /** 缩略图URL */
  private String imgUrl;

  /** 该次跑步的距离 */
  private String distance;

  /** 该次跑步的用时 */
  private String useTime;

  /** 该次跑步的配速 */
  private String pace;

  /** 是否已选 */
  private boolean checked;

  public String getLocalId() {
    return localId;
  }

  public void setLocalId(String localId) {
    this.localId = localId;
  }

  public String getRunningId() {
    return runningId;
  }

  public void setRunningId(String runningId) {
    this.runningId = runningId;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public int getWeatherIcon() {
    return weatherIcon;
  }

  public void setWeatherIcon(int weatherIcon) {
    this.weatherIcon = weatherIcon;
  }

  public int getRunningType() {
    return runningType;
  }

  public void setRunningType(int runningType) {
    this.runningType = runningType;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  /**
   * Returned exactly as stored and never parsed here, so numeric sorting or summing needs the
   * caller to parse the string first.
   */
  public String getDistance() {
    return distance;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public String getUseTime() {
    return useTime;
  }

  public void setUseTime(String useTime) {
    this.useTime = useTime;
  }

  public String getPace() {
    return pace;
  }

  public void setPace(String pace) {
    this.pace = pace;
  }

  public boolean isChecked() {
    return checked;
  }

  /**
   * Only stores the flag and notifies no listener, so a list showing the selection must be
   * refreshed separately. The flag is serialized along with the run data.
   */
  public void setChecked(boolean checked) {
    this.checked = checked;
  }
}
