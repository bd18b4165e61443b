package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.SnowforecastDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Read from JSON through the named deserializer. Keep it in step with any field added, renamed or
 * retyped here.
 */
@JsonDeserialize(using = SnowforecastDeserializer.class)
public class Snowforecast {
    private Long id;
    /**
     * date and updatedAt are Long values, while freezeLevel and snowHeight stay strings. This
     * class parses none of them.
     */
    private Long date;
    private Long updatedAt;
    private String summary;
    private String wind;
    /**
     * Null is distinct from false here, so unboxing it needs a null check.
     */
    private Boolean snowing;
    private Integer temperature;
    private String icon;
    private String sky;
    private String freezeLevel;
    private String snowHeight;

    public Snowforecast() {
    }

    /**
     * Argument order matches field order. wind, icon, sky, freezeLevel and snowHeight are all
     * Strings, so swapped arguments compile silently.
     */
    public Snowforecast(Long id, Long date, Long updatedAt, String summary, String wind, Boolean snowing, Integer temperature, String icon, String sky, String freezeLevel, String snowHeight) {
        this.id = id;
        this.date = date;
        this.updatedAt = updatedAt;
        this.summary = summary;
        this.wind = wind;
        this.snowing = snowing;
        this.temperature = temperature;
        this.icon = icon;
        this.sky = sky;
        this.freezeLevel = freezeLevel;
        this.snowHeight = snowHeight;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public Boolean getSnowing() {
        return snowing;
    }

    public void setSnowing(Boolean snowing) {
        this.snowing = snowing;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSky() {
        return sky;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public String getFreezeLevel() {
        return freezeLevel;
    }

    public void setFreezeLevel(String freezeLevel) {
        this.freezeLevel = freezeLevel;
    }

    public String getSnowHeight() {
        return snowHeight;
    }

    public void setSnowHeight(String snowHeight) {
        this.snowHeight = snowHeight;
    }
}
