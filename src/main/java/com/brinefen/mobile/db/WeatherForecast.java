package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WeatherForecastDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Parsing of this type is handed to WeatherForecastDeserializer through the annotation.
 */
@JsonDeserialize(using= WeatherForecastDeserializer.class)
public class WeatherForecast {

    private Long id;
    private String title;
    private String description;
    private String icon;
    /**
     * Boxed and unchecked here, so a forecast may carry a null dayId.
     */
    private Long dayId;
    /**
     * Primitive, so it is 0 until set and cannot be null.
     */
    private long timestamp;

    private transient DaoSession session;

    private transient WeatherForecastDao dao;

    public WeatherForecast() {
    }

    public WeatherForecast(Long id, String title, String description, String icon, Long dayId, long timestamp) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.dayId = dayId;
        this.timestamp = timestamp;
    }

    /**
     * Null clears both the session and the DAO derived from it together.
     */
    public void attachSession(DaoSession session) {
        this.session = session;
        dao = session != null ? session.getWeatherForecastDao() : null;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Long getDayId() {
        return dayId;
    }

    public void setDayId(Long dayId) {
        this.dayId = dayId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
