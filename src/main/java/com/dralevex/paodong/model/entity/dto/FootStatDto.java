/*
 * Serializable bag of foot statistics: ints, one long and several strings, each with a getter and
 * setter and no logic between them. The snake_case field names carry into the accessor names, such
 * as getInsole_version and getMac_address, so any code that maps fields by name sees those exact
 * spellings. InsoleDeviceParamDto holds an instance of this class in its footStatDto field, so
 * serializing that object writes this one too. Unset ints and the long default to 0 and strings to
 * null.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

public class FootStatDto implements Serializable {

    /**
     * process1, process2 and process3 are independent ints. Nothing here bounds them or ties one
     * to another.
     */
    private int process1;

    private int process2;

    private int process3;

    /**
     * Version and batch are kept as strings and stay null until set.
     */
    private String insole_version;

    private String insole_batch;

    /**
     * 设备mac地址
     */
    private String mac_address;

    /**
     * 步频
     */
    private int spm;

    /**
     * sdktime is the only long here and defaults to 0 when never set.
     */
    private long sdktime;

    private int lose_count;

    /**
     * 腾空时间
     */
    private int flight;

    /**
     * A signed int, so a negative value is stored as given.
     */
    private int fore_diff_heel;

    /**
     * Nothing here relates these gct figures to one another. For example, gct is not computed from
     * fore_gct and heel_gct, and each is set on its own.
     */
    private int fore_gct;
    private int gct;
    private int gct_in_fore;
    private int gct_in_heel;
    private int heel_gct;

    private int heel_gct_in_fore;

    private int heel_start_in_fore;

    /**
     * Both adjust values are opaque strings. This class neither parses nor validates their
     * content.
     */
    private String max_adjust_str;

    private String min_adjust_str;

    /**
     * The three area ints are independent, and no total is kept.
     */
    private int point1_area;

    private int point2_area;

    private int point3_area;

    private int slope_ap;

    public String getInsole_version() {
        return insole_version;
    }

    public void setInsole_version(String insole_version) {
        this.insole_version = insole_version;
    }

    public String getInsole_batch() {
        return insole_batch;
    }

    public void setInsole_batch(String insole_batch) {
        this.insole_batch = insole_batch;
    }

    /**
     * Returns the stored string unchanged. The setter accepts any format, including null.
     */
    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public long getSdktime() {
        return sdktime;
    }

    public void setSdktime(long sdktime) {
        this.sdktime = sdktime;
    }

    public int getLose_count() {
        return lose_count;
    }

    public void setLose_count(int lose_count) {
        this.lose_count = lose_count;
    }

    public int getSpm() {
        return spm;
    }

    public void setSpm(int spm) {
        this.spm = spm;
    }

    public int getProcess1() {
        return process1;
    }

    public void setProcess1(int process1) {
        this.process1 = process1;
    }

    public int getProcess2() {
        return process2;
    }

    public void setProcess2(int process2) {
        this.process2 = process2;
    }

    public int getProcess3() {
        return process3;
    }

    public void setProcess3(int process3) {
        this.process3 = process3;
    }

    public int getFlight() {
        return flight;
    }

    public void setFlight(int flight) {
        this.flight = flight;
    }

    public int getFore_diff_heel() {
        return fore_diff_heel;
    }

    public void setFore_diff_heel(int fore_diff_heel) {
        this.fore_diff_heel = fore_diff_heel;
    }

    public int getFore_gct() {
        return fore_gct;
    }

    public void setFore_gct(int fore_gct) {
        this.fore_gct = fore_gct;
    }

    public int getGct() {
        return gct;
    }

    public void setGct(int gct) {
        this.gct = gct;
    }

    public int getGct_in_fore() {
        return gct_in_fore;
    }

    public void setGct_in_fore(int gct_in_fore) {
        this.gct_in_fore = gct_in_fore;
    }

    public int getGct_in_heel() {
        return gct_in_heel;
    }

    public void setGct_in_heel(int gct_in_heel) {
        this.gct_in_heel = gct_in_heel;
    }

    public int getHeel_gct() {
        return heel_gct;
    }

    public void setHeel_gct(int heel_gct) {
        this.heel_gct = heel_gct;
    }

    public int getHeel_gct_in_fore() {
        return heel_gct_in_fore;
    }

    public void setHeel_gct_in_fore(int heel_gct_in_fore) {
        this.heel_gct_in_fore = heel_gct_in_fore;
    }

    public int getHeel_start_in_fore() {
        return heel_start_in_fore;
    }

    public void setHeel_start_in_fore(int heel_start_in_fore) {
        this.heel_start_in_fore = heel_start_in_fore;
    }

    public String getMax_adjust_str() {
        return max_adjust_str;
    }

    public void setMax_adjust_str(String max_adjust_str) {
        this.max_adjust_str = max_adjust_str;
    }

    public String getMin_adjust_str() {
        return min_adjust_str;
    }

    public void setMin_adjust_str(String min_adjust_str) {
        this.min_adjust_str = min_adjust_str;
    }

    public int getPoint1_area() {
        return point1_area;
    }

    public void setPoint1_area(int point1_area) {
        this.point1_area = point1_area;
    }

    public int getPoint2_area() {
        return point2_area;
    }

    public void setPoint2_area(int point2_area) {
        this.point2_area = point2_area;
    }

    public int getPoint3_area() {
        return point3_area;
    }

    public void setPoint3_area(int point3_area) {
        this.point3_area = point3_area;
    }

    public int getSlope_ap() {
        return slope_ap;
    }

    /**
     * Like every setter in this class, this is a plain assignment with no range check, so any int
     * is accepted.
     */
    public void setSlope_ap(int slope_ap) {
        this.slope_ap = slope_ap;
    }
}
