package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.ResortDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Read from JSON through the named deserializer, so field names here do not drive the mapping.
 */
@JsonDeserialize(using = ResortDeserializer.class)
public class Resort {

    private Long id;
    private String name;
    private String slug;
    private Double latitude;
    private Double longitude;
    private String imageUrl;
    private Long regionId;
    private Long webcamId;
    private Boolean snowReport;
    private Integer altitude;
    /**
     * Boolean wrapper, so null is possible and unboxing it throws.
     */
    private Boolean favorite;
    /**
     * Primitive, so it defaults to 0 rather than null.
     */
    private long lastUpdated;

    /**
     * Transient, so Java serialization skips the session and DAO. Call setDatabase again after
     * restoring.
     */
    private transient DaoSession daoSession;

    private transient ResortDao resortDao;

    public Resort() {
    }

    /**
     * Argument order matches field order. latitude and longitude share a type, as do regionId and
     * webcamId, so swapped arguments compile silently.
     */
    public Resort(Long id, String name, String slug, Double latitude, Double longitude, String imageUrl, Long regionId, Long webcamId, Boolean snowReport, Integer altitude, Boolean favorite, long lastUpdated) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imageUrl = imageUrl;
        this.regionId = regionId;
        this.webcamId = webcamId;
        this.snowReport = snowReport;
        this.altitude = altitude;
        this.favorite = favorite;
        this.lastUpdated = lastUpdated;
    }

    /** Binds this entity to a session and caches the session's resort DAO. */
    public void setDatabase(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the cached DAO too, so the two fields always come from the same
        // session.
        resortDao = daoSession != null ? daoSession.getResortDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Long getWebcamId() {
        return webcamId;
    }

    public void setWebcamId(Long webcamId) {
        this.webcamId = webcamId;
    }

    public Boolean getSnowReport() {
        return snowReport;
    }

    public void setSnowReport(Boolean snowReport) {
        this.snowReport = snowReport;
    }

    public Integer getAltitude() {
        return altitude;
    }

    public void setAltitude(Integer altitude) {
        this.altitude = altitude;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

}
