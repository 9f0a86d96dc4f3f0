/*
 * Serializable container for one set of insole readings: forefoot and rearfoot indicator values,
 * contact timings, Bluetooth signal minimum, maximum and average, touch and pronation
 * classifications, a step count and a nested FootStatDto. The accessors only assign and return
 * values, and the class computes and range-checks nothing. Because FootStatDto is itself
 * Serializable, serializing this object writes the nested statistics too, and a null footStatDto
 * is written as null.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

/**
 * 记录条件信息
 */
public class InsoleDeviceParamDto implements Serializable {

    /**
     * 前脚掌指示值
     */
    private int fontVal;

    /**
     * 后脚掌指示值
     */
    private int backVal;

    /**
     * gct,air
     */
    private long gctAndAir;

    /**
     * 着地时间
     */
    private int gct;

    /**
     * 蓝牙最小信号值
     */
    private int iMinRssi;

    /**
     * 蓝牙最大信号值
     */
    private int iMaxRssi;

    /**
     * 蓝牙平均信号值
     */
    private int iAvgRssi;

    /**
     * 触地类型
     */
    private int touchType;

    /**
     * 过度回旋类型
     */
    private int pronationType;

    /**
     * 过度回旋等级
     */
    private int pronationLevel;

    /**
     * Int counter with no comment of its own. It defaults to 0 until set.
     */
    private int footStepCount;

    /**
     * 足印数据
     */
    private FootStatDto footStatDto;

    public long getGctAndAir() {
        return gctAndAir;
    }

    public void setGctAndAir(long gctAndAir) {
        this.gctAndAir = gctAndAir;
    }

    public FootStatDto getFootStatDto() {
        return footStatDto;
    }

    public void setFootStatDto(FootStatDto footStatDto) {
        this.footStatDto = footStatDto;
    }

    public int getFootStepCount() {
        return footStepCount;
    }

    public void setFootStepCount(int footStepCount) {
        this.footStepCount = footStepCount;
    }

    public int getPronationType() {
        return pronationType;
    }

    public void setPronationType(int pronationType) {
        this.pronationType = pronationType;
    }

    public int getPronationLevel() {
        return pronationLevel;
    }

    public void setPronationLevel(int pronationLevel) {
        this.pronationLevel = pronationLevel;
    }


    public int getTouchType() {
        return touchType;
    }

    public void setTouchType(int touchType) {
        this.touchType = touchType;
    }

    public int getFontVal() {
        return fontVal;
    }

    public void setFontVal(int fontVal) {
        this.fontVal = fontVal;
    }

    public int getBackVal() {
        return backVal;
    }

    public void setBackVal(int backVal) {
        this.backVal = backVal;
    }

    public int getGct() {
        return gct;
    }

    public void setGct(int gct) {
        this.gct = gct;
    }

    /**
     * Accessor names keep the field's lowercase i right after get/set, as in getiAvgRssi and
     * setiMinRssi.
     */
    public int getiAvgRssi() {
        return iAvgRssi;
    }

    public void setiAvgRssi(int iAvgRssi) {
        this.iAvgRssi = iAvgRssi;
    }

    public int getiMaxRssi() {
        return iMaxRssi;
    }

    public void setiMaxRssi(int iMaxRssi) {
        this.iMaxRssi = iMaxRssi;
    }

    public int getiMinRssi() {
        return iMinRssi;
    }

    public void setiMinRssi(int iMinRssi) {
        this.iMinRssi = iMinRssi;
    }
}
