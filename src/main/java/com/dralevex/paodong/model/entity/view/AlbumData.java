/*
 * Serializable holder for an album page's photo URLs, kept as two lists: one plain and one
 * watermarked.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册页数据
 */

public class AlbumData implements Serializable {

  private ArrayList<String> photoUrls;

  /**
   * Set separately from photoUrls, so nothing here keeps the two lists the same length or order;
   * both stay null until set.
   */
  private ArrayList<String> photoUrlsWithWatermark;

  public ArrayList<String> getPhotoUrls() {
    return photoUrls;
  }

  public ArrayList<String> getPhotoUrlsWithWatermark() {
    return photoUrlsWithWatermark;
  }

  public void setPhotoUrls(ArrayList<String> photoUrls) {
    this.photoUrls = photoUrls;
  }

  public void setPhotoUrlsWithWatermark(ArrayList<String> photoUrlsWithWatermark) {
    this.photoUrlsWithWatermark = photoUrlsWithWatermark;
  }
}
