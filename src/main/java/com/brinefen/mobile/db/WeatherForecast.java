/*
 * Holds one forecast entry for a region: a datum string, a description, a type and an optional
 * timestamp, keyed by a primitive idRegion. Jackson builds instances through
 * WeatherForecastDeserializer. attachSession stores the session and the WeatherForecastDao taken
 * from it in transient fields and clears both when given null; every other method passes one value
 * through unchanged.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WeatherForecastDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using= WeatherForecastDeserializer.class)
public class WeatherForecast {

    private Long id;
    /**
     * Kept as the raw string, with no parsing here.
     */
    private String datum;
    private String description;
    private String type;
    /**
     * Boxed and unchecked here, so a forecast may carry a null timestamp.
     */
    private Long timestamp;
    /**
     * Primitive long, so an unset region reads 0 rather than null.
     */
    private long idRegion;

    private transient DaoSession session;

    private transient WeatherForecastDao dao;

    /**
     * Leaves the boxed fields null and idRegion at 0.
     */
    public WeatherForecast() {
    }

    public WeatherForecast(Long id, String datum, String description, String type, Long timestamp, long idRegion) {
        this.id = id;
        this.datum = datum;
        this.description = description;
        this.type = type;
        this.timestamp = timestamp;
        this.idRegion = idRegion;
    }

    /**
     * Null detaches the forecast: both session and dao become null.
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

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public long getIdRegion() {
        return idRegion;
    }

    public void setIdRegion(long idRegion) {
        this.idRegion = idRegion;
    }

}
