/*
 * Parcelable summary of one month in the run history: time as a long, total distance as a double
 * and a run count. CREATOR rebuilds single instances and arrays from a Parcel.
 */
package com.dralevex.paodong.model.entity.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跑步历史页面，每月的信息
 */

public class HistoryMonthData implements Parcelable {

  /** 本月的时间 */
  private long time;

  /** 该月总共的距离 */
  private double monthDis;

  /** 该月的运动数量 */
  private int sportCount;

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public double getMonthDis() {
    return monthDis;
  }

  public void setMonthDis(double monthDis) {
    this.monthDis = monthDis;
  }

  public int getSportCount() {
    return sportCount;
  }

  public void setSportCount(int sportCount) {
    this.sportCount = sportCount;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order long, double, int must match the constructor's read order exactly, because a
    // Parcel stores no field names.
    dest.writeLong(this.time);
    dest.writeDouble(this.monthDis);
    dest.writeInt(this.sportCount);
  }

  public HistoryMonthData() {
  }

  /**
   * Reads back in the order writeToParcel wrote; changing one side alone shifts every field after
   * it.
   */
  protected HistoryMonthData(Parcel in) {
    this.time = in.readLong();
    this.monthDis = in.readDouble();
    this.sportCount = in.readInt();
  }

  public static final Parcelable.Creator<HistoryMonthData> CREATOR
      = new Parcelable.Creator<HistoryMonthData>() {
    @Override
    public HistoryMonthData createFromParcel(Parcel source) {
      return new HistoryMonthData(source);
    }

    @Override
    public HistoryMonthData[] newArray(int size) {
      return new HistoryMonthData[size];
    }
  };
}
