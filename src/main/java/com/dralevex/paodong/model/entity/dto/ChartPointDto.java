/*
 * Holds one chart point: a float y value and its date kept as a string, both set by the
 * constructor and replaceable through setters.
 */
package com.dralevex.paodong.model.entity.dto;

public class ChartPointDto {
    private float yValue;
    /**
     * The date stays plain text; nothing here parses or checks its format.
     */
    private String dateValue;

    public ChartPointDto(float yValue, String dateValue) {
        this.yValue = yValue;
        this.dateValue = dateValue;
    }

    public float getyValue() {
        return yValue;
    }

    public void setyValue(float yValue) {
        this.yValue = yValue;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }
}
