/*
 * Bundles a running time, a distance and an InsoleRecord as a Parcelable so the three can travel
 * in an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package com.dralevex.paodong.model.entity.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellevo.insolekit.module.InsoleRecord;

public class RunningCache implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances; newArray only allocates, leaving every slot null.
     */
    public static final Creator<RunningCache> CREATOR = new Creator<RunningCache>() {
        @Override
        public RunningCache createFromParcel(Parcel in) {
            return new RunningCache(in);
        }

        @Override
        public RunningCache[] newArray(int size) {
            return new RunningCache[size];
        }
    };
    private long runningTime;
    private double distance;
    private InsoleRecord record;

    public long getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(long runningTime) {
        this.runningTime = runningTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public InsoleRecord getRecord() {
        return record;
    }

    public void setRecord(InsoleRecord record) {
        this.record = record;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is long, then double, then the record; reading them back in any other order
        // would misread the bytes and give wrong values.
        dest.writeLong(this.runningTime);
        dest.writeDouble(this.distance);
        dest.writeParcelable(this.record, flags);
    }

    public RunningCache() {
    }

    protected RunningCache(Parcel in) {
        this.runningTime = in.readLong();
        this.distance = in.readDouble();
        // Passes InsoleRecord's own class loader so that the record class can be found while the
        // Parcel is unmarshalled.
        this.record = in.readParcelable(InsoleRecord.class.getClassLoader());
    }


}
