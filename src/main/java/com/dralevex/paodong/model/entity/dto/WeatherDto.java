/*
 * Serializable bean for one weather reading: city, collect time, temperature, conditions, wind
 * scale and PM2.5, plus the raw source JSON, with no logic.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 天气, 对应 Weather
 */
public class WeatherDto implements Serializable {

    private String id;
    private String city;
    /**
     * Stored and returned by reference, so edits to the returned Date change this object.
     */
    private Date collectTime;
    /**
     * Readings are strings with no unit or format fixed here; numeric use needs parsing.
     */
    private String temperature;
    private String weather;
    private String windScale;
    private String pm25;
    /**
     * Raw source text kept beside the separate fields; nothing here keeps the two in sync.
     */
    private String sourceJson;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Date getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Date collectTime) {
        this.collectTime = collectTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWindScale() {
        return windScale;
    }

    public void setWindScale(String windScale) {
        this.windScale = windScale;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getSourceJson() {
        return sourceJson;
    }

    public void setSourceJson(String sourceJson) {
        this.sourceJson = sourceJson;
    }
}
