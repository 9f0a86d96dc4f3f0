/*
 * Parcelable wrapper around a list of HistoryMonthData. writeList records each element with its
 * type, and the Parcel constructor rebuilds them with HistoryMonthData's class loader so that
 * class can be found.
 */
package com.dralevex.paodong.model.entity.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 跑步记录列表
 */

public class HistoryRunFragMentData implements Parcelable {

  private ArrayList<HistoryMonthData> historyMonthDatas;

  public ArrayList<HistoryMonthData> getHistoryMonthDatas() {
    return historyMonthDatas;
  }

  public void setHistoryMonthDatas(ArrayList<HistoryMonthData> historyMonthDatas) {
    this.historyMonthDatas = historyMonthDatas;
  }

  public HistoryRunFragMentData() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(this.historyMonthDatas);
  }

  protected HistoryRunFragMentData(Parcel in) {
    // A fresh list is always created before reading, so a null list written out comes back empty
    // rather than null.
    this.historyMonthDatas = new ArrayList<HistoryMonthData>();
    in.readList(this.historyMonthDatas, HistoryMonthData.class.getClassLoader());
  }

  public static final Parcelable.Creator<HistoryRunFragMentData> CREATOR
      = new Parcelable.Creator<HistoryRunFragMentData>() {
    @Override
    public HistoryRunFragMentData createFromParcel(Parcel source) {
      return new HistoryRunFragMentData(source);
    }

    @Override
    public HistoryRunFragMentData[] newArray(int size) {
      return new HistoryRunFragMentData[size];
    }
  };
}
