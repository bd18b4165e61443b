package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.StatusDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Parsing of this type is handed to StatusDeserializer through the annotation.
 */
@JsonDeserialize(using= StatusDeserializer.class)
public class Status {

    private Long id;
    private String title;
    private String subtitle;
    /**
     * Temperatures are whole numbers here, while Snowreport keeps them as Float. Casting a Float
     * to int drops the fraction toward zero, e.g. -3.7 becomes -3.
     */
    private Integer minTemp;
    private Integer maxTemp;
    private Integer windSpeed;
    private Integer humidity;
    private String icon;
    private String unit;
    private Integer sortOrder;

    /**
     * Neither constructor sets these three references, so they stay null until their setters are
     * called. Their field names do not match their types, so go by the type when wiring them.
     */
    private Branding forecast = null;
    private Webcam2 location = null;
    private Track snowReport = null;

    public Status() {
    }

    public Status(Long id, String title, String subtitle, Integer minTemp, Integer maxTemp, Integer windSpeed, Integer humidity, String icon, String unit, Integer sortOrder) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
        this.icon = icon;
        this.unit = unit;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(Integer minTemp) {
        this.minTemp = minTemp;
    }

    public Integer getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(Integer maxTemp) {
        this.maxTemp = maxTemp;
    }

    public Integer getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Integer windSpeed) {
        this.windSpeed = windSpeed;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Branding getForecast() {
        return forecast;
    }

    public void setForecast(Branding forecast) {
        this.forecast = forecast;
    }

    public Webcam2 getLocation() {
        return location;
    }

    public void setLocation(Webcam2 location) {
        this.location = location;
    }

    public Track getSnowReport() {
        return snowReport;
    }

    public void setSnowReport(Track snowReport) {
        this.snowReport = snowReport;
    }

}
