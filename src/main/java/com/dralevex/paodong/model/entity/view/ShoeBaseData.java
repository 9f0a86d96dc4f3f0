/*
 * Holds a shoe list with per-shoe figures: brand and series identifiers and images, sizeOfRunning,
 * distance, pace, mileage, in-use state and age. Both the outer class and ShoeData are
 * Serializable and hold only Strings, ints and an ArrayList, so a whole list serializes as is.
 * Nothing here computes or checks the figures; they are stored as received and returned unchanged.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoeBaseData implements Serializable {


    /**
     * Null until setShoes runs; the getter returns the stored list itself, so edits to it change
     * this object.
     */
    private ArrayList<ShoeData> shoes;

    public ArrayList<ShoeData> getShoes() {
        return shoes;
    }

    public void setShoes(ArrayList<ShoeData> shoes) {
        this.shoes = shoes;
    }


    /**
     * Not the same class as ResultShoeData.ShoeData, although both have mappingId, brandId,
     * seriesName and the image links; this one adds usage fields, and there is no conversion
     * between the two, so values must be copied field by field.
     */
    public static class ShoeData implements Serializable {
        private int sizeOfRunning;
        private String brandId;//品牌id
        private String mappingId;
        /**
         * Exposed as getSerialID and setSerialID, with a capital ID, while the field is serialId.
         */
        private String serialId;//系列id
        private String brandImgUrl;// 品牌图片链接地址
        private String seriesImgUrl;// 系列图片链接地址
        private String seriesName;// 系列详细名称
        /**
         * distance, pace, mileStone and shoeAge are Strings, so any sorting or summing needs
         * parsing first.
         */
        private String distance;// 跑步距离
        private String pace;// 平均配速
        private String mileStone;// 里程
        /**
         * Integer state code, 0 when never set; its values are not defined here.
         */
        private int inUse;// 使用状态
        private String shoeAge;// 鞋龄
        public String getMappingId() {
            return mappingId;
        }

        public void setMappingId(String mappingId) {
            this.mappingId = mappingId;
        }


        public int getSizeOfRunning() {
            return sizeOfRunning;
        }

        public void setSizeOfRunning(int sizeOfRunning) {
            this.sizeOfRunning = sizeOfRunning;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getSerialID() {
            return serialId;
        }

        public void setSerialID(String serialID) {
            this.serialId = serialID;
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

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getShoeAge() {
            return shoeAge;
        }

        public void setShoeAge(String shoeAge) {
            this.shoeAge = shoeAge;
        }

        public int getInUse() {
            return inUse;
        }

        public void setInUse(int inUse) {
            this.inUse = inUse;
        }

        public String getMileStone() {
            return mileStone;
        }

        public void setMileStone(String mileStone) {
            this.mileStone = mileStone;
        }

        public String getPace() {
            return pace;
        }

        public void setPace(String pace) {
            this.pace = pace;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
