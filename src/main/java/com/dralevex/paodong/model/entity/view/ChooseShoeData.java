/*
 * Serializable data for a page listing the shoes under one brand: a list of items, each holding a
 * series name and an image URL as plain strings.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择品牌下的鞋子
 */

public class ChooseShoeData implements Serializable {

  private ArrayList<ChooseShoeItem> shoeInfos;

  public ArrayList<ChooseShoeItem> getShoeInfos() {
    return shoeInfos;
  }

  public void setShoeInfos(ArrayList<ChooseShoeItem> shoeInfos) {
    this.shoeInfos = shoeInfos;
  }

  /**
   * Static nested, so items serialize without an outer instance; neither string is checked, and
   * both stay null until set.
   */
  public static class ChooseShoeItem implements Serializable {

    private String serialName;
    private String serialImageUrl;

    public String getSerialName() {
      return serialName;
    }

    public void setSerialName(String serialName) {
      this.serialName = serialName;
    }

    public String getSerialImageUrl() {
      return serialImageUrl;
    }

    public void setSerialImageUrl(String serialImageUrl) {
      this.serialImageUrl = serialImageUrl;
    }
  }
}
