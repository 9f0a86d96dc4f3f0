/*
 * Mutable, serialisable latitude/longitude pair; CoordinateUtils builds its decoded polygon from
 * these and reads them through the primitive getters.
 */
package com.dralevex.paodong.core.map.utils;

import java.io.Serializable;

public class LocationPoint implements Serializable {

    private Double latitude;
    private Double longitude;
    /**
     * Starts at -1 and changes only through setBlock.
     */
    private int block = -1;

    public LocationPoint(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void LocationPoint(){

    }

    /**
     * Unboxes the stored Double, so a null latitude throws here.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }
}
