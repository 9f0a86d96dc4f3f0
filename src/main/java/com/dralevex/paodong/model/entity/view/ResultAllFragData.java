/*
 * Serializable detail data for one workout. Running time, distance, pace, touch time, step rate
 * and heart rates are preformatted strings; touch, device, running and pronation types are int
 * codes; landing-phase durations are ints; and there are flags for error, shoe presence, region,
 * overstriding and walking. Every accessor only stores or returns a field, so no value is checked
 * against another.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;

/**
 * 运动详情数据
 */

public class ResultAllFragData implements Serializable {

  /**
   * Set on its own; marking a result as an error leaves every other field as it was.
   */
  private boolean error;

  /**
   * 远端运动ID
   */
  private String runningId;

  /**
   * 远端鞋ID
   */
  private String shoeId;

  /**
   * 跑步时间
   */
  private String runningTime;

  /**
   * 跑步距离
   */
  private String distance;

  /**
   * 配速
   */
  private String pace;

  /**
   * 触地时间
   */
  private String touchTime;

  /**
   * 步频
   */
  private String stepRate;

  /**
   * 最大心率
   */
  private String maxHr;

  /**
   * 平均心率
   */
  private String avgHr;

  /**
   * An int code kept beside the string touchTime; the meaning of its values is not defined here.
   */
  private int touchType;

  /**
   * 设备类型
   */
  private int deviceType;

  /**
   * 跑步的类型
   */
  private int runningType;

  /**
   * 鞋子是否存在
   */
  private boolean shoeExits;

  /**
   * 穿着的鞋子的名字
   */
  private String shoeName;

  /**
   * 穿着的鞋子的URL
   */
  private String shoeImgUrl;

  /**
   * 是否在中国
   */
  private boolean isChina;

  /**
   * 后跟着陆时长
   */
  private int heelTouchTime;

  /**
   * 中后足着陆时长
   */
  private int wholeTouchTime;

  /**
   * 前足着陆时长
   */
  private int fontTouchTime;

  /** 空中飞跃时长 */
  private int inAirTime;

  /**
   * 足部内外翻类型
   */
  private int pronationType;

  /**
   * 是否是过度跨步
   */
  private boolean overStridingVal;

  /**
   * 是否是走路
   */
  private boolean walk;


  public boolean isError() {
    return error;
  }

  public void setError(boolean error) {
    this.error = error;
  }

  /**
   * walk and overStridingVal are independent booleans, and nothing here stops both being true at
   * once.
   */
  public boolean isWalk() {
    return walk;
  }

  public void setWalk(boolean walk) {
    this.walk = walk;
  }

  public boolean isOverStridingVal() {
    return overStridingVal;
  }

  public void setOverStridingVal(boolean overStridingVal) {
    this.overStridingVal = overStridingVal;
  }

  /**
   * pronationType is an int code with no range check.
   */
  public int getPronationType() {
    return pronationType;
  }

  public void setPronationType(int pronationType) {
    this.pronationType = pronationType;
  }

  /**
   * heelTouchTime, wholeTouchTime, fontTouchTime and inAirTime are separate ints, and nothing
   * requires them to sum to touchTime or to any total.
   */
  public int getHeelTouchTime() {
    return heelTouchTime;
  }

  public void setHeelTouchTime(int heelTouchTime) {
    this.heelTouchTime = heelTouchTime;
  }

  public int getWholeTouchTime() {
    return wholeTouchTime;
  }

  public void setWholeTouchTime(int wholeTouchTime) {
    this.wholeTouchTime = wholeTouchTime;
  }

  public int getFontTouchTime() {
    return fontTouchTime;
  }

  public void setFontTouchTime(int fontTouchTime) {
    this.fontTouchTime = fontTouchTime;
  }

  public int getInAirTime() {
    return inAirTime;
  }

  public void setInAirTime(int inAirTime) {
    this.inAirTime = inAirTime;
  }

  public String getRunningId() {
    return runningId;
  }

  public void setRunningId(String runningId) {
    this.runningId = runningId;
  }

  public String getShoeId() {
    return shoeId;
  }

  public void setShoeId(String shoeId) {
    this.shoeId = shoeId;
  }

  public int getTouchType() {
    return touchType;
  }

  public void setTouchType(int touchType) {
    this.touchType = touchType;
  }

  /**
   * Under JavaBeans naming, isChina() describes a property called china while setIsChina describes
   * one called isChina, so introspection sees two unrelated properties instead of one.
   */
  public boolean isChina() {
    return isChina;
  }

  public void setIsChina(boolean isChina) {
    this.isChina = isChina;
  }

  public int getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

  public int getRunningType() {
    return runningType;
  }

  public void setRunningType(int runningType) {
    this.runningType = runningType;
  }

  /**
   * The string fields come back exactly as set, with no parsing or unit conversion in this class,
   * so their format is decided by whoever sets them.
   */
  public String getRunningTime() {
    return runningTime;
  }

  public void setRunningTime(String runningTime) {
    this.runningTime = runningTime;
  }

  public String getDistance() {
    return distance;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public String getPace() {
    return pace;
  }

  public void setPace(String pace) {
    this.pace = pace;
  }

  public String getTouchTime() {
    return touchTime;
  }

  public void setTouchTime(String touchTime) {
    this.touchTime = touchTime;
  }

  public String getStepRate() {
    return stepRate;
  }

  public void setStepRate(String stepRate) {
    this.stepRate = stepRate;
  }

  public String getMaxHr() {
    return maxHr;
  }

  public void setMaxHr(String maxHr) {
    this.maxHr = maxHr;
  }

  public String getAvgHr() {
    return avgHr;
  }

  public void setAvgHr(String avgHr) {
    this.avgHr = avgHr;
  }

  /**
   * The getter and setter both use the spelling shoeExits, so the derived bean property is
   * shoeExits.
   */
  public boolean isShoeExits() {
    return shoeExits;
  }

  public void setShoeExits(boolean shoeExits) {
    this.shoeExits = shoeExits;
  }

  public String getShoeImgUrl() {
    return shoeImgUrl;
  }

  /**
   * Stored apart from shoeExits, so setting that flag false does not clear shoeName or shoeImgUrl.
   */
  public void setShoeImgUrl(String shoeImgUrl) {
    this.shoeImgUrl = shoeImgUrl;
  }

  public String getShoeName() {
    return shoeName;
  }

  public void setShoeName(String shoeName) {
    this.shoeName = shoeName;
  }
}
