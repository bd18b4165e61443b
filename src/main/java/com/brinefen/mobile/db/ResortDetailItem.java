/*
 * Holds one row with its own id, a resort id, a weather station id and a whole-kilometre distance,
 * all nullable. ResortDetail collects these through addEntry, and this class holds no reference
 * back to that record.
 */
package com.brinefen.mobile.db;

/**
 * Plain holder for one link between a resort and a weather station. Fields may be null.
 */
public class ResortDetailItem {

    private Long id;
    private Long idResort;
    private Long idWeatherStation;
    /**
     * Integer, so the distance keeps no fraction, and null means unset rather than zero.
     */
    private Integer distanceKm;

    public ResortDetailItem() {
    }

    public ResortDetailItem(Long id, Long idResort, Long idWeatherStation, Integer distanceKm) {
        this.id = id;
        this.idResort = idResort;
        this.idWeatherStation = idWeatherStation;
        this.distanceKm = distanceKm;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdResort() {
        return idResort;
    }

    public void setIdResort(Long idResort) {
        this.idResort = idResort;
    }

    public Long getIdWeatherStation() {
        return idWeatherStation;
    }

    public void setIdWeatherStation(Long idWeatherStation) {
        this.idWeatherStation = idWeatherStation;
    }

    public Integer getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(Integer distanceKm) {
        this.distanceKm = distanceKm;
    }

}
