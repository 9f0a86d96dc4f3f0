/*
 * Holds what the home page shows: user name and sex, total distance split into integer and
 * fraction strings, avatar URL, heart and step values as strings, and lists of shoes, wristbands
 * and insoles. Unlike most models in this package it is not Serializable, though its nested
 * RunningShoe is. The three lists start empty, but their setters accept any value, null included.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页数据
 */

public class HomeActivityData {

  /** 用户昵称 */
  private String userName;

  /** 性别 */
  private int sex;

  /** 总跑步距离 整数部分*/
  private String totalDistanceInt;

  /** 总跑步距离 小数部分*/
  private String totalDistanceFloat;

  /** 头像的URL */
  private String avatarImgUrl;

  /** 心率 */
  private String heartValue;

  /** 步数 */
  private String stepConut;

  /** 用户正在使用的鞋的信息 */
  private ArrayList<RunningShoe> userShoesList = new ArrayList<>();

  /** 用户正在使用的手环的信息 */
  private ArrayList<Object> bleDevices = new ArrayList<>();

  /** 用户正在使用的鞋垫 */
  private ArrayList<Object> insoleDevices = new ArrayList<>();

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public int getSex() {
    return sex;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  /**
   * The two parts are set separately, and nothing checks that together they form one number.
   */
  public String getTotalDistanceInt() {
    return totalDistanceInt;
  }

  public void setTotalDistanceInt(String totalDistanceInt) {
    this.totalDistanceInt = totalDistanceInt;
  }

  public String getTotalDistanceFloat() {
    return totalDistanceFloat;
  }

  public void setTotalDistanceFloat(String totalDistanceFloat) {
    this.totalDistanceFloat = totalDistanceFloat;
  }

  public String getAvatarImgUrl() {
    return avatarImgUrl;
  }

  public void setAvatarImgUrl(String avatarImgUrl) {
    this.avatarImgUrl = avatarImgUrl;
  }

  public String getHeartValue() {
    return heartValue;
  }

  public void setHeartValue(String heartValue) {
    this.heartValue = heartValue;
  }

  public String getStepConut() {
    return stepConut;
  }

  public void setStepConut(String stepConut) {
    this.stepConut = stepConut;
  }

  /**
   * Returns the live list, so adding to it changes this object without going through the setter.
   */
  public ArrayList<RunningShoe> getUserShoesList() {
    return userShoesList;
  }

  public void setUserShoesList(ArrayList<RunningShoe> userShoesList) {
    this.userShoesList = userShoesList;
  }

  /**
   * Elements are typed Object, so any device object can be stored; no type check happens here.
   */
  public ArrayList<Object> getBleDevices() {
    return bleDevices;
  }

  public void setBleDevices(ArrayList<Object> bleDevices) {
    this.bleDevices = bleDevices;
  }

  public ArrayList<Object> getInsoleDevices() {
    return insoleDevices;
  }

  public void setInsoleDevices(ArrayList<Object> insoleDevices) {
    this.insoleDevices = insoleDevices;
  }

  public static class RunningShoe implements Serializable{

    private String shoeUrl;
    /**
     * inUse is an int flag with no range check; its values come entirely from callers.
     */
    private int inUse;

    public String getShoeUrl() {
      return shoeUrl;
    }

    public void setShoeUrl(String shoeUrl) {
      this.shoeUrl = shoeUrl;
    }

    public int getInUse() {
      return inUse;
    }

    public void setInUse(int inUse) {
      this.inUse = inUse;
    }
  }
}
