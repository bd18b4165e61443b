package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WeatherStationDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Jackson builds this type through WeatherStationDeserializer instead of its default bean mapping.
 * A field added here must also be read there, or it keeps its default value.
 */
@JsonDeserialize(using=WeatherStationDeserializer.class)
public class WeatherStation {

    private Long id;
    private String name;
    private String code;
    private Long parentId;
    private String regionName;
    private String countryName;
    /**
     * Kept as text, not a number. Callers parse it before doing arithmetic with it.
     */
    private String altitude;
    /**
     * Boxed, so an unknown distance is null rather than 0. Unboxing a null here throws
     * NullPointerException.
     */
    private Integer distance;
    private String url;
    /**
     * Primitive, so it reads 0 until set. Unlike the weather entities, this class has a setter for
     * it.
     */
    private long timestamp;

    private transient DaoSession daoSession;

    private transient WeatherStationDao myDao;

    public WeatherStation(Long id, String name, String code,
            Long parentId, String regionName, String countryName, String altitude,
            Integer distance, String url, long timestamp) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.parentId = parentId;
        this.regionName = regionName;
        this.countryName = countryName;
        this.altitude = altitude;
        this.distance = distance;
        this.url = url;
        this.timestamp = timestamp;
    }

    public WeatherStation() {
    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves both the session and the DAO null.
        this.myDao = daoSession != null ? daoSession.getWeatherStationDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAltitude() {
        return this.altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public Integer getDistance() {
        return this.distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
