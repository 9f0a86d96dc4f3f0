/*
 * Serializable data for a brand-choosing page: one list of brand items, null until set and
 * returned by reference.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择鞋子品牌页数据
 */

public class ChooseBrandData implements Serializable {

  private ArrayList<BrandItem> shoeBrands;

  public ArrayList<BrandItem> getShoeBrands() {
    return shoeBrands;
  }

  public void setShoeBrands(ArrayList<BrandItem> shoeBrands) {
    this.shoeBrands = shoeBrands;
  }

  /**
   * Static nested, so an item carries no outer reference and serializes on its own; its only state
   * is the int seriesNumbers.
   */
  public static class BrandItem implements Serializable {

    private int seriesNumbers;

    public int getSeriesNumbers() {
      return seriesNumbers;
    }

    public void setSeriesNumbers(int seriesNumbers) {
      this.seriesNumbers = seriesNumbers;
    }
  }
}
