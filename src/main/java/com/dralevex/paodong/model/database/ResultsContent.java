/*
 * Realm-stored bundle of gait analysis content. It holds a version number, resource URL and size;
 * memo, question and advice strings for pronation, striding, touch and step frequency; shoe advice
 * strings; and three numeric thresholds. Every field is private behind a plain getter and setter,
 * because on a managed RealmObject Realm's generated proxy overrides these accessors to read and
 * write the stored row. With no explicit constructor, Java supplies the public no-argument one
 * that Realm needs.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

/**
 * 跑步结果(步态分析)的说明内容
 */
public class ResultsContent extends RealmObject {

    /**
     * Defaults to 0, so an object never filled from data reports version 0.
     */
    private int version;
    /**
     * Stored exactly as given; the setter does no format check.
     */
    private String res_url;
    /**
     * A double, so a fractional size such as 12.5 is kept as set.
     */
    private double res_size; // MB
    private String over_pronation_memo;
    private String over_pronation_question;
    private String over_pronation_advice;
    private String over_striding_question;
    private String over_striding_advice;
    /**
     * Each question and advice pair is two separate fields, so updating one leaves its partner
     * unchanged.
     */
    private String touch_blank_question;
    private String touch_blank_advice;
    private String under_pronation_memo;
    private String under_pronation_question;
    private String under_pronation_advice;
    private String step_freq_question;
    private String step_freq_advice;
    private String normal_pronation_memo;
    private String unknow_pronation_memo;
    /**
     * Shoe advice texts, one field per case; each is set on its own and any may be null.
     */
    private String shoe_advice_normal_pronation;
    private String shoe_advice_normal_speed;
    private String shoe_advice_under_pronation;
    private String shoe_advice_over_pronation;
    private String shoe_advice_high_speed;
    /**
     * Two thresholds are doubles but step_freq_threshold is an int, so a caller with a fractional
     * step-frequency value must convert it before setStep_freq_threshold and loses the fraction,
     * e.g. a cast of 175.6 gives 175.
     */
    private double over_striding_threshold;
    private double touch_blank_threshold;
    private int step_freq_threshold;

    /**
     * On a managed instance these accessors must run on the thread that owns its Realm, since
     * Realm confines objects to that thread.
     */
    public int getVersion() {
        return version;
    }

    /**
     * On a managed instance, calling a setter outside a Realm write transaction makes Realm throw.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getRes_url() {
        return res_url;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public double getRes_size() {
        return res_size;
    }

    public void setRes_size(double res_size) {
        this.res_size = res_size;
    }

    public String getOver_pronation_memo() {
        return over_pronation_memo;
    }

    public void setOver_pronation_memo(String over_pronation_memo) {
        this.over_pronation_memo = over_pronation_memo;
    }

    public String getOver_pronation_question() {
        return over_pronation_question;
    }

    public void setOver_pronation_question(String over_pronation_question) {
        this.over_pronation_question = over_pronation_question;
    }

    public String getOver_pronation_advice() {
        return over_pronation_advice;
    }

    public void setOver_pronation_advice(String over_pronation_advice) {
        this.over_pronation_advice = over_pronation_advice;
    }

    public String getOver_striding_question() {
        return over_striding_question;
    }

    public void setOver_striding_question(String over_striding_question) {
        this.over_striding_question = over_striding_question;
    }

    public String getOver_striding_advice() {
        return over_striding_advice;
    }

    public void setOver_striding_advice(String over_striding_advice) {
        this.over_striding_advice = over_striding_advice;
    }

    public String getTouch_blank_question() {
        return touch_blank_question;
    }

    public void setTouch_blank_question(String touch_blank_question) {
        this.touch_blank_question = touch_blank_question;
    }

    public String getTouch_blank_advice() {
        return touch_blank_advice;
    }

    public void setTouch_blank_advice(String touch_blank_advice) {
        this.touch_blank_advice = touch_blank_advice;
    }

    public String getUnder_pronation_memo() {
        return under_pronation_memo;
    }

    public void setUnder_pronation_memo(String under_pronation_memo) {
        this.under_pronation_memo = under_pronation_memo;
    }

    public String getUnder_pronation_question() {
        return under_pronation_question;
    }

    public void setUnder_pronation_question(String under_pronation_question) {
        this.under_pronation_question = under_pronation_question;
    }

    public String getUnder_pronation_advice() {
        return under_pronation_advice;
    }

    public void setUnder_pronation_advice(String under_pronation_advice) {
        this.under_pronation_advice = under_pronation_advice;
    }

    public String getStep_freq_question() {
        return step_freq_question;
    }

    public void setStep_freq_question(String step_freq_question) {
        this.step_freq_question = step_freq_question;
    }

    public String getStep_freq_advice() {
        return step_freq_advice;
    }

    public void setStep_freq_advice(String step_freq_advice) {
        this.step_freq_advice = step_freq_advice;
    }

    public String getNormal_pronation_memo() {
        return normal_pronation_memo;
    }

    public void setNormal_pronation_memo(String normal_pronation_memo) {
        this.normal_pronation_memo = normal_pronation_memo;
    }

    public String getUnknow_pronation_memo() {
        return unknow_pronation_memo;
    }

    public void setUnknow_pronation_memo(String unknow_pronation_memo) {
        this.unknow_pronation_memo = unknow_pronation_memo;
    }

    public String getShoe_advice_normal_pronation() {
        return shoe_advice_normal_pronation;
    }

    public void setShoe_advice_normal_pronation(String shoe_advice_normal_pronation) {
        this.shoe_advice_normal_pronation = shoe_advice_normal_pronation;
    }

    public String getShoe_advice_normal_speed() {
        return shoe_advice_normal_speed;
    }

    public void setShoe_advice_normal_speed(String shoe_advice_normal_speed) {
        this.shoe_advice_normal_speed = shoe_advice_normal_speed;
    }

    public String getShoe_advice_under_pronation() {
        return shoe_advice_under_pronation;
    }

    public void setShoe_advice_under_pronation(String shoe_advice_under_pronation) {
        this.shoe_advice_under_pronation = shoe_advice_under_pronation;
    }

    public String getShoe_advice_over_pronation() {
        return shoe_advice_over_pronation;
    }

    public void setShoe_advice_over_pronation(String shoe_advice_over_pronation) {
        this.shoe_advice_over_pronation = shoe_advice_over_pronation;
    }

    public String getShoe_advice_high_speed() {
        return shoe_advice_high_speed;
    }

    public void setShoe_advice_high_speed(String shoe_advice_high_speed) {
        this.shoe_advice_high_speed = shoe_advice_high_speed;
    }

    /**
     * Returns 0.0 when never set, since a double field defaults to zero.
     */
    public double getOver_striding_threshold() {
        return over_striding_threshold;
    }

    public void setOver_striding_threshold(double over_striding_threshold) {
        this.over_striding_threshold = over_striding_threshold;
    }

    public double getTouch_blank_threshold() {
        return touch_blank_threshold;
    }

    public void setTouch_blank_threshold(double touch_blank_threshold) {
        this.touch_blank_threshold = touch_blank_threshold;
    }

    /**
     * Returns 0 when never set.
     */
    public int getStep_freq_threshold() {
        return step_freq_threshold;
    }

    public void setStep_freq_threshold(int step_freq_threshold) {
        this.step_freq_threshold = step_freq_threshold;
    }
}
