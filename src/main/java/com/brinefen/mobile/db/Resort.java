/*
 * Holds one resort row: identity and names, a coordinate pair, an image url, country and region
 * ids, favourite state with a position, and a primitive browse-region id. Jackson creates
 * instances through ResortDeserializer, and the all-argument constructor fills every field in
 * declaration order. setDatabase attaches a DAO session and caches its resort DAO alongside it.
 * All fields except idBrowseRegion are wrappers and can be null.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.ResortDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = ResortDeserializer.class)
public class Resort {

    private Long id;
    private String name;
    private String alias;
    /**
     * Coordinates are Double wrappers, and nothing here checks their range or that both are set
     * together.
     */
    private Double latitude;
    private Double longitude;
    private String imageUrl;
    private Long idCountry;
    private Long idRegion;
    /**
     * favourite and wasFavourite are separate flags, and no method here updates one when the other
     * changes, so callers must keep them in step.
     */
    private Boolean favourite;
    /**
     * position is a nullable Integer, and no code here ties it to favourite.
     */
    private Integer position;
    private Boolean wasFavourite;
    /**
     * Primitive long, so it defaults to 0 when the no-argument constructor is used and can never
     * be null, unlike idRegion.
     */
    private long idBrowseRegion;

    /**
     * transient keeps the session and its DAO out of Java serialization, so both come back null
     * and need another setDatabase call.
     */
    private transient DaoSession daoSession;

    private transient ResortDao resortDao;

    public Resort() {
    }

    /**
     * Argument order matches field order. latitude and longitude share a type, as do idCountry and
     * idRegion, so swapped arguments compile silently.
     */
    public Resort(Long id, String name, String alias, Double latitude, Double longitude, String imageUrl, Long idCountry, Long idRegion, Boolean favourite, Integer position, Boolean wasFavourite, long idBrowseRegion) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imageUrl = imageUrl;
        this.idCountry = idCountry;
        this.idRegion = idRegion;
        this.favourite = favourite;
        this.position = position;
        this.wasFavourite = wasFavourite;
        this.idBrowseRegion = idBrowseRegion;
    }

    /** Binds this entity to a session and caches the session's resort DAO. */
    public void setDatabase(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both the session and the cached DAO, so setDatabase(null) detaches
        // the entity.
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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

    public Long getIdCountry() {
        return idCountry;
    }

    public void setIdCountry(Long idCountry) {
        this.idCountry = idCountry;
    }

    public Long getIdRegion() {
        return idRegion;
    }

    public void setIdRegion(Long idRegion) {
        this.idRegion = idRegion;
    }

    public Boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Boolean getWasFavourite() {
        return wasFavourite;
    }

    public void setWasFavourite(Boolean wasFavourite) {
        this.wasFavourite = wasFavourite;
    }

    public long getIdBrowseRegion() {
        return idBrowseRegion;
    }

    public void setIdBrowseRegion(long idBrowseRegion) {
        this.idBrowseRegion = idBrowseRegion;
    }

}
