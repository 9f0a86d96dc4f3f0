/*
 * Plain holder for one gait-test history entry: a numeric id, plus time and result value kept as
 * text with no parsing or checks.
 */
package com.dralevex.paodong.model.entity.dto;

/**
 * 步态测试历史的一条记录
 */
public class HistoryItems {
    private long id;
    private String time;
    private String resultValue;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }
}
