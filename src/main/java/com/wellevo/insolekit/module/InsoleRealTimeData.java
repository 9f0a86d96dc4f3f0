/*
 * Holds one real-time insole sample: three raw sensor readings, the pressures derived from them,
 * two ids, two times and a state value. Setting a raw point reading also converts it through
 * InsoleUtils.getPressByADC and stores the result in the matching pressure field, so the pair
 * stays consistent when the setters are used. Parcelling writes the ids, raw points, pressures and
 * both times in a fixed order that the parcel constructor reads back.
 */
package com.wellevo.insolekit.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellevo.insolekit.pressure.InsoleUtils;

public class InsoleRealTimeData implements Parcelable {
    private long id;
    private long workId;
    private int point1;
    private int point2;
    private int point3;
    private double pointPress1;
    private double pointPress2;
    private double pointPress3;
    private long createTime;
    private long usingTime;
    private int state;

    public double getPointPress1() {
        return pointPress1;
    }

    public void setPointPress1(double pointPress1) {
        this.pointPress1 = pointPress1;
    }

    public double getPointPress2() {
        return pointPress2;
    }

    public void setPointPress2(double pointPress2) {
        this.pointPress2 = pointPress2;
    }

    public double getPointPress3() {
        return pointPress3;
    }

    public void setPointPress3(double pointPress3) {
        this.pointPress3 = pointPress3;
    }

    public long getUsingTime() {
        return usingTime;
    }

    public void setUsingTime(long usingTime) {
        this.usingTime = usingTime;
    }

    /**
     * Reads the sequence writeToParcel writes and assigns fields directly, so pressures come from
     * the parcel rather than being recomputed from the raw points.
     */
    protected InsoleRealTimeData(Parcel in) {
        id = in.readLong();
        workId = in.readLong();
        point1 = in.readInt();
        point2 = in.readInt();
        point3 = in.readInt();
        pointPress1 = in.readDouble();
        pointPress2 = in.readDouble();
        pointPress3 = in.readDouble();
        createTime = in.readLong();
        usingTime = in.readLong();
    }


    public static final Creator<InsoleRealTimeData> CREATOR = new Creator<InsoleRealTimeData>() {
        @Override
        public InsoleRealTimeData createFromParcel(Parcel in) {
            return new InsoleRealTimeData(in);
        }

        @Override
        public InsoleRealTimeData[] newArray(int size) {
            return new InsoleRealTimeData[size];
        }
    };

    /**
     * A new sample has every field at 0 until set; the pressures change only through the point or
     * pointPress setters.
     */
    public InsoleRealTimeData() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPoint1() {

        return point1;
    }

    /**
     * Stores the raw reading and replaces pointPress1 with its converted value; a pressure set
     * earlier through setPointPress1 is overwritten, while one set afterwards wins.
     */
    public void setPoint1(int point1) {

        this.point1 = point1;
        this.setPointPress1(InsoleUtils.getPressByADC(point1));
    }

    public int getPoint2() {
        return point2;
    }

    public void setPoint2(int point2) {
        this.point2 = point2;
        this.setPointPress2(InsoleUtils.getPressByADC(point2));
    }

    public int getPoint3() {
        return point3;
    }

    public void setPoint3(int point3) {
        this.point3 = point3;
        this.setPointPress3(InsoleUtils.getPressByADC(point3));
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the parcel constructor exactly, one read for each write.
        dest.writeLong(id);
        dest.writeLong(workId);
        dest.writeInt(point1);
        dest.writeInt(point2);
        dest.writeInt(point3);
        dest.writeDouble(pointPress1);
        dest.writeDouble(pointPress2);
        dest.writeDouble(pointPress3);
        dest.writeLong(createTime);
        dest.writeLong(usingTime);
    }
}
