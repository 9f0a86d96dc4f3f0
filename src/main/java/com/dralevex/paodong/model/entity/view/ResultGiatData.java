/*
 * Carries the result of the foot analysis for a run: measured values (flight percent, step rate,
 * pronation and touch types, over-striding value, pace), thresholds, and the text snippets (memos,
 * questions, advice, shoe advice) to show for each case. It only stores values; choosing which
 * memo or advice applies by comparing a value with its threshold happens outside this class. Most
 * accessors use underscore names such as getKnee_high_memo while the fields are camelCase, so a
 * mapper working by field name sees different property names than one working by accessor name. It
 * is Serializable and every field is a String or a primitive, so the whole object serializes with
 * no further types.
 */
package com.dralevex.paodong.model.entity.view;

import java.io.Serializable;

/**
 * 足型分析数据结果
 */
public class ResultGiatData implements Serializable {
    /**
     * Stored as text, unlike the float flightPercent in DeviceResultData, so callers must parse it
     * before any arithmetic; null until set.
     */
    private String flightPercent;// 双腿腾空时间百分比
    /**
     * The touch memos come in three variants (no, high, normal) and the knee and spm memos in two
     * each; the class keeps them all and never picks one.
     */
    private String touchNoMemo;
    private String touchHighMemo;
    private String touchNormalMemo;

    /**
     * Shoe advice is split by speed (normal, high) and by pronation (normal, over, under, further
     * down); each is an independent String, null unless set.
     */
    private String shoeAdviceNormalSpeed;
    private String shoeAdviceHighSpeed;
    private String kneeNormalMemo;
    private String kneeHighMemo;
    private String spmNormalMemo;
    private String spmLowMemo;
    /**
     * Also text, while stepFreqThreshold below is an int, so comparing the two requires parsing
     * this value first.
     */
    private String stepRate;// 步频
    /**
     * Integer code with no mapping defined in this class; it is 0 when never set, which readers
     * cannot tell apart from an explicit 0.
     */
    private int pronationType;// 足弓类型
    /**
     * Measured value that pairs with overStridingThreshold; it is a float while the threshold is a
     * double, so a comparison widens it to double.
     */
    private float overStridingVal;
    /**
     * Stored and returned as is; nothing here branches on it.
     */
    private int version;// 描述版本

    private String normalPronationMemo;

    /**
     * Each pronation case (over, under, normal, unknown) has its own memo, and the over and under
     * cases also carry a question and an advice text.
     */
    private String overPronationAdvice;
    private String overPronationMemo;
    private String overPronationQuestion;

    private String overStridingAdvice;

    /**
     * Stored as received; no method in this class compares anything with it.
     */
    private double overStridingThreshold;

    private String resUrl;

    private String shoeAdviceNormalPronation;

    private String shoeAdviceOverPronation;

    private String shoeAdviceUnderPronation;

    private String stepFreqAdvice;

    private String touchBlankAdvice;

    /**
     * The three thresholds differ in type: touchBlankThreshold and overStridingThreshold are
     * doubles, stepFreqThreshold is an int.
     */
    private double touchBlankThreshold;// 落地方式阈值

    private int stepFreqThreshold;// 步频阈值
    /**
     * Read through isInsole and written through setIsInsole; false by default.
     */
    private boolean insole;

    private String overStridingQuestion;

    private String stepFreqQuestion;// 步频问题

    private String touchBlankQuestion;// 落地问题

    private String underPronationAdvice;
    private String underPronationMemo;
    private String underPronationQuestion;
    private String unknowPronationMemo;// 未知足弓

    /**
     * Integer code, 0 by default; which touch memo matches which code is not defined here.
     */
    private int touchType;// 触地类型

    /**
     * A long, like the pace fields in DeviceResultData and unlike the String pace in
     * ShoeBaseData.ShoeData.
     */
    private long pace;// 配速
    /**
     * The accessors from here to getUnknow_pronation_memo expose camelCase fields under underscore
     * names; each getter returns the field and each setter overwrites it without any check, so
     * null is accepted.
     */
    public String getKnee_high_memo() {
        return kneeHighMemo;
    }

    public void setKnee_high_memo(String knee_high_memo) {
        this.kneeHighMemo = knee_high_memo;
    }

    public String getKnee_normal_memo() {
        return kneeNormalMemo;
    }

    public void setKnee_normal_memo(String knee_normal_memo) {
        this.kneeNormalMemo = knee_normal_memo;
    }

    public String getSpm_low_memo() {
        return spmLowMemo;
    }

    public void setSpm_low_memo(String spm_low_memo) {
        this.spmLowMemo = spm_low_memo;
    }

    public String getSpm_normal_memo() {
        return spmNormalMemo;
    }

    public void setSpm_normal_memo(String spm_normal_memo) {
        this.spmNormalMemo = spm_normal_memo;
    }

    public String getTouch_high_memo() {
        return touchHighMemo;
    }

    public void setTouch_high_memo(String touch_high_memo) {
        this.touchHighMemo = touch_high_memo;
    }

    public String getTouch_no_memo() {
        return touchNoMemo;
    }

    public void setTouch_no_memo(String touch_no_memo) {
        this.touchNoMemo = touch_no_memo;
    }

    public String getTouch_normal_memo() {
        return touchNormalMemo;
    }

    public void setTouch_normal_memo(String touch_normal_memo) {
        this.touchNormalMemo = touch_normal_memo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getNormal_pronation_memo() {
        return normalPronationMemo;
    }

    public void setNormal_pronation_memo(String normal_pronation_memo) {
        this.normalPronationMemo = normal_pronation_memo;
    }

    public String getOver_pronation_advice() {
        return overPronationAdvice;
    }

    public void setOver_pronation_advice(String over_pronation_advice) {
        this.overPronationAdvice = over_pronation_advice;
    }

    public String getOver_pronation_memo() {
        return overPronationMemo;
    }

    public void setOver_pronation_memo(String over_pronation_memo) {
        this.overPronationMemo = over_pronation_memo;
    }

    public String getOver_pronation_question() {
        return overPronationQuestion;
    }

    public void setOver_pronation_question(String over_pronation_question) {
        this.overPronationQuestion = over_pronation_question;
    }

    public String getOver_striding_advice() {
        return overStridingAdvice;
    }

    public void setOver_striding_advice(String over_striding_advice) {
        this.overStridingAdvice = over_striding_advice;
    }

    public String getOver_striding_question() {
        return overStridingQuestion;
    }

    public void setOver_striding_question(String over_striding_question) {
        this.overStridingQuestion = over_striding_question;
    }

    /**
     * Returns 0.0 when never set, and a caller comparing against it would take that as a real
     * threshold.
     */
    public double getOver_striding_threshold() {
        return overStridingThreshold;
    }

    public void setOver_striding_threshold(double over_striding_threshold) {
        this.overStridingThreshold = over_striding_threshold;
    }

    public String getRes_url() {
        return resUrl;
    }

    public void setRes_url(String res_url) {
        this.resUrl = res_url;
    }

    public String getShoe_advice_high_speed() {
        return shoeAdviceHighSpeed;
    }

    public void setShoe_advice_high_speed(String shoe_advice_high_speed) {
        this.shoeAdviceHighSpeed = shoe_advice_high_speed;
    }

    public String getShoe_advice_normal_pronation() {
        return shoeAdviceNormalPronation;
    }

    public void setShoe_advice_normal_pronation(String shoe_advice_normal_pronation) {
        this.shoeAdviceNormalPronation = shoe_advice_normal_pronation;
    }

    public String getShoe_advice_normal_speed() {
        return shoeAdviceNormalSpeed;
    }

    public void setShoe_advice_normal_speed(String shoe_advice_normal_speed) {
        this.shoeAdviceNormalSpeed = shoe_advice_normal_speed;
    }

    public String getShoe_advice_over_pronation() {
        return shoeAdviceOverPronation;
    }

    public void setShoe_advice_over_pronation(String shoe_advice_over_pronation) {
        this.shoeAdviceOverPronation = shoe_advice_over_pronation;
    }

    public String getShoe_advice_under_pronation() {
        return shoeAdviceUnderPronation;
    }

    public void setShoe_advice_under_pronation(String shoe_advice_under_pronationn) {
        this.shoeAdviceUnderPronation = shoe_advice_under_pronationn;
    }

    public String getStep_freq_advice() {
        return stepFreqAdvice;
    }

    public void setStep_freq_advice(String step_freq_advice) {
        this.stepFreqAdvice = step_freq_advice;
    }

    public String getStep_freq_question() {
        return stepFreqQuestion;
    }

    public void setStep_freq_question(String step_freq_question) {
        this.stepFreqQuestion = step_freq_question;
    }

    /**
     * Returns 0 when never set.
     */
    public int getStep_freq_threshold() {
        return stepFreqThreshold;
    }

    public void setStep_freq_threshold(int step_freq_threshold) {
        this.stepFreqThreshold = step_freq_threshold;
    }

    public String getTouch_blank_advice() {
        return touchBlankAdvice;
    }

    public void setTouch_blank_advice(String touch_blank_advice) {
        this.touchBlankAdvice = touch_blank_advice;
    }

    public String getTouch_blank_question() {
        return touchBlankQuestion;
    }

    public void setTouch_blank_question(String touch_blank_question) {
        this.touchBlankQuestion = touch_blank_question;
    }

    public double getTouch_blank_threshold() {
        return touchBlankThreshold;
    }

    public void setTouch_blank_threshold(double touch_blank_threshold) {
        this.touchBlankThreshold = touch_blank_threshold;
    }

    public String getUnder_pronation_advice() {
        return underPronationAdvice;
    }

    public void setUnder_pronation_advice(String under_pronation_advice) {
        this.underPronationAdvice = under_pronation_advice;
    }

    public String getUnder_pronation_memo() {
        return underPronationMemo;
    }

    public void setUnder_pronation_memo(String under_pronation_memo) {
        this.underPronationMemo = under_pronation_memo;
    }

    public String getUnder_pronation_question() {
        return underPronationQuestion;
    }

    public void setUnder_pronation_question(String under_pronation_question) {
        this.underPronationQuestion = under_pronation_question;
    }

    public String getUnknow_pronation_memo() {
        return unknowPronationMemo;
    }

    public void setUnknow_pronation_memo(String unknow_pronation_memo) {
        this.unknowPronationMemo = unknow_pronation_memo;
    }


    /**
     * The remaining accessors use camelCase names that match their fields.
     */
    public float getOverStridingVal() {
        return overStridingVal;
    }

    public void setOverStridingVal(float overStridingVal) {
        this.overStridingVal = overStridingVal;
    }


    public boolean isInsole() {
        return insole;
    }

    public void setIsInsole(boolean insole) {
        this.insole = insole;
    }


    public int getPronationType() {
        return pronationType;
    }

    public void setPronationType(int pronationType) {
        this.pronationType = pronationType;
    }


    public String getFlightPercent() {
        return flightPercent;
    }

    public void setFlightPercent(String flightPercent) {
        this.flightPercent = flightPercent;
    }


    public String getStepRate() {
        return stepRate;
    }

    public void setStepRate(String stepRate) {
        this.stepRate = stepRate;
    }


    public void setTouchType(int touchType) {
        this.touchType = touchType;
    }

    public int getTouchType() {
        return touchType;
    }

    public void setPace(long pace) {
        this.pace = pace;
    }

    public long getPace() {
        return pace;
    }
}
