/*
 * Serializable overall report of counts, averages, best results and time-of-day totals, each a
 * plain field with a getter and setter and no logic. Units are not fixed in this class: paces and
 * times are longs, distances are mostly doubles, and heart rate and avgDPB are ints.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.Date;

/**
 * 总体报告实体
 */

public class Report implements Serializable {

  /**
   * 报告的时间
   */
  private Date createTime;

  /**
   * 具体的第几天
   */
  private int runDay;

  /**
   * 平均心率
   */
  private int avgHeartrate;

  /**
   * 总距离
   */
  private double totalDistance;

  /**
   * 跑步次数
   */
  private long runQuantity;

  /**
   * 消耗热量
   */
  private double calorie;

  /**
   * 平均配速
   */
  private long avgPace;

  /**
   * 个人最好配速
   */
  private long bestPace;

  /**
   * MAF配速
   */
  private long mafPace;

  /**
   * 达标的MAF的次数
   */
  private int milestoneNumber;

  /**
   * 全年累计距离
   */
  private double totalYearDistance;

  /**
   * 上午跑步的时间
   */
  private long morningTime;

  /**
   * 下午跑步的时间
   */
  private long afternoonTime;

  /**
   * 晚上跑步的时间
   */
  private long eveningTime;

  /**
   * 平均每分钟多少步
   */
  private int avgDPB;

  /**
   * 个人跑步最长距离
   */
  private double bestDistance;

  /**
   * 个人MAF最好百分比
   */
  private long bestMafPercentage;

  /**
   * 个人MAF跑步最长距离
   */
  private int bestMafDistance;

  /**
   * 个人MAF最好成绩跑步时长
   */
  private long bestMafTime;

  /**
   * 个人MAF全程配速
   */
  private long bestMafPace;

  public Date getCreateTime() {
    return createTime;
  }

  /**
   * Keeps the caller's Date object itself, and the getter returns that same object, so changing it
   * later changes this report.
   */
  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  public int getRunDay() {
    return runDay;
  }

  public void setRunDay(int runDay) {
    this.runDay = runDay;
  }

  public int getAvgHeartrate() {
    return avgHeartrate;
  }

  public void setAvgHeartrate(int avgHeartrate) {
    this.avgHeartrate = avgHeartrate;
  }

  public double getTotalDistance() {
    return totalDistance;
  }

  public void setTotalDistance(double totalDistance) {
    this.totalDistance = totalDistance;
  }

  /**
   * The run count is a long, while runDay and milestoneNumber are ints.
   */
  public long getRunQuantity() {
    return runQuantity;
  }

  public void setRunQuantity(long runQuantity) {
    this.runQuantity = runQuantity;
  }

  public double getCalorie() {
    return calorie;
  }

  public void setCalorie(double calorie) {
    this.calorie = calorie;
  }

  /**
   * bestPace and avgPace are both longs, and nothing here fixes whether a smaller or a larger
   * value counts as better.
   */
  public long getBestPace() {
    return bestPace;
  }

  public void setBestPace(long bestPace) {
    this.bestPace = bestPace;
  }

  public long getMafPace() {
    return mafPace;
  }

  public void setMafPace(long mafPace) {
    this.mafPace = mafPace;
  }

  /**
   * A plain count; no link to runQuantity is enforced here.
   */
  public int getMilestoneNumber() {
    return milestoneNumber;
  }

  public void setMilestoneNumber(int milestoneNumber) {
    this.milestoneNumber = milestoneNumber;
  }

  /**
   * Independent of totalDistance; no relation between the two is enforced here.
   */
  public double getTotalYearDistance() {
    return totalYearDistance;
  }

  public void setTotalYearDistance(double totalYearDistance) {
    this.totalYearDistance = totalYearDistance;
  }

  /**
   * morningTime, afternoonTime and eveningTime are independent longs, and nothing here requires
   * them to add up to any total.
   */
  public long getMorningTime() {
    return morningTime;
  }

  public void setMorningTime(long morningTime) {
    this.morningTime = morningTime;
  }

  public long getAfternoonTime() {
    return afternoonTime;
  }

  public void setAfternoonTime(long afternoonTime) {
    this.afternoonTime = afternoonTime;
  }

  public long getEveningTime() {
    return eveningTime;
  }

  public void setEveningTime(long eveningTime) {
    this.eveningTime = eveningTime;
  }

  public long getAvgPace() {
    return avgPace;
  }

  public void setAvgPace(long avgPace) {
    this.avgPace = avgPace;
  }

  public int getAvgDPB() {
    return avgDPB;
  }

  public void setAvgDPB(int avgDPB) {
    this.avgDPB = avgDPB;
  }

  public double getBestDistance() {
    return bestDistance;
  }

  public void setBestDistance(double bestDistance) {
    this.bestDistance = bestDistance;
  }

  /**
   * Stored as a long, so any fraction of a percentage is gone before it reaches this field; 87.6
   * would have to arrive as 87 or 88.
   */
  public long getBestMafPercentage() {
    return bestMafPercentage;
  }

  public void setBestMafPercentage(long bestMafPercentage) {
    this.bestMafPercentage = bestMafPercentage;
  }

  public int getBestMafDistance() {
    return bestMafDistance;
  }

  /**
   * An int, unlike bestDistance which is a double, so only whole units fit here.
   */
  public void setBestMafDistance(int bestMafDistance) {
    this.bestMafDistance = bestMafDistance;
  }

  /**
   * bestMafTime and bestMafPace are longs like the other paces and times, with no check on sign or
   * zero.
   */
  public long getBestMafTime() {
    return bestMafTime;
  }

  public void setBestMafTime(long bestMafTime) {
    this.bestMafTime = bestMafTime;
  }

  public long getBestMafPace() {
    return bestMafPace;
  }

  public void setBestMafPace(long bestMafPace) {
    this.bestMafPace = bestMafPace;
  }
}
