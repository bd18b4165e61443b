/*
 * Holds one weather station's latest readings as plain columns, persisted through
 * WeatherStationDao and read from JSON by WeatherStationDeserializer. Readings such as
 * temperature, rainAmount and sonne are kept as the strings they were given. Only timestamp and
 * seehoehe are numeric.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WeatherStationDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Jackson reads this type through WeatherStationDeserializer rather than its default setter
 * binding.
 */
@JsonDeserialize(using=WeatherStationDeserializer.class)
public class WeatherStation {

    private Long id;
    private String name;
    private String code;
    /**
     * Boxed Long, null when unknown; nothing here converts or checks its unit.
     */
    private Long timestamp;
    private String temperature;
    private String rainAmount;
    private String sonne;
    /**
     * Boxed, so an unknown seehoehe is null rather than 0. Unboxing a null here throws
     * NullPointerException.
     */
    private Integer seehoehe;
    private String url;
    /**
     * A primitive long, so it reads 0 after the no-argument constructor and can never be null,
     * unlike the boxed id.
     */
    private long idBundesland;

    /**
     * transient keeps the session out of Java serialization, and setDao is its only writer.
     */
    private transient DaoSession daoSession;

    private transient WeatherStationDao myDao;

    /**
     * Takes every persisted field in declaration order. idBundesland must be supplied as a
     * primitive, while the rest may be null.
     */
    public WeatherStation(Long id, String name, String code,
            Long timestamp, String temperature, String rainAmount, String sonne,
            Integer seehoehe, String url, long idBundesland) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.timestamp = timestamp;
        this.temperature = temperature;
        this.rainAmount = rainAmount;
        this.sonne = sonne;
        this.seehoehe = seehoehe;
        this.url = url;
        this.idBundesland = idBundesland;
    }

    public WeatherStation() {
    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        // A null argument unbinds, setting both the session and the DAO to null.
        this.daoSession = daoSession;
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

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTemperature() {
        return this.temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getRainAmount() {
        return this.rainAmount;
    }

    public void setRainAmount(String rainAmount) {
        this.rainAmount = rainAmount;
    }

    public String getSonne() {
        return this.sonne;
    }

    public void setSonne(String sonne) {
        this.sonne = sonne;
    }

    public Integer getSeehoehe() {
        return this.seehoehe;
    }

    public void setSeehoehe(Integer seehoehe) {
        this.seehoehe = seehoehe;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getIdBundesland() {
        return this.idBundesland;
    }

    public void setIdBundesland(long idBundesland) {
        this.idBundesland = idBundesland;
    }
}
