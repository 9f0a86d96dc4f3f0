/*
 * Holds a list of shoe entries, each with mapping, brand and series identifiers plus image links.
 * The outer class and ShoeData are both Serializable, and ShoeData holds only Strings, so an
 * instance serializes together with its list and needs no further types.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 鞋子分析bean
 */
public class ResultShoeData implements Serializable {

    private ArrayList<ShoeData> shoes;

    /**
     * The property is named shoeData while the field is shoes; the getter returns the stored list
     * itself, or null if never set.
     */
    public ArrayList<ShoeData> getShoeData() {
        return shoes;
    }

    public void setShoeData(ArrayList<ShoeData> shoeData) {
        this.shoes = shoeData;
    }


    /**
     * Shares its simple name with ShoeBaseData.ShoeData, a different class with more fields, so
     * imports must pick the right one.
     */
    public static class ShoeData implements Serializable {
        private String mappingId;//映射ID
        private String seriesName;//鞋子系列名称
        private String seriesImgUrl;//系列图片链接地址
        private String brandImgUrl;//品牌图片链接地址
        private String brandId;//品牌ID
        public String getMappingId() {
            return mappingId;
        }

        public void setMappingId(String mappingId) {
            this.mappingId = mappingId;
        }


        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getSeriesImgUrl() {
            return seriesImgUrl;
        }

        public void setSeriesImgUrl(String seriesImgUrl) {
            this.seriesImgUrl = seriesImgUrl;
        }

        public String getBrandImgUrl() {
            return brandImgUrl;
        }

        public void setBrandImgUrl(String brandImgUrl) {
            this.brandImgUrl = brandImgUrl;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }


    }


}
