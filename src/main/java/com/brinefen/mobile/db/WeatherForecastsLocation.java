package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WeatherForecastsLocationsDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Jackson reads this type through the named deserializer, not its default bean mapping, so
 * renaming fields or setters here does not change which JSON keys are read.
 */
@JsonDeserialize(using = WeatherForecastsLocationsDeserializer.class)
public class WeatherForecastsLocation {

    /**
     * Every field is a boxed type and may be null. Check before unboxing into a primitive, or a
     * NullPointerException is thrown.
     */
    private Long resortId;
    private Long countryId;
    private Integer regionId;
    private Integer sortIndex;
    private String name;
    private Integer elevation;
    private String timezone;
    private Integer minTemperature;
    private Integer maxTemperature;
    private String symbolName;
    private Integer windSpeed;
    private String windDirection;
    private Integer precipitation;
    private String description;
    private String note;
    private Double latitude;
    private Integer longitude;
    private Integer altitudeMin;
    private Integer altitudeMax;
    private Integer snowHeight;
    private String title;
    private Integer rank;

    /**
     * Leaves every field null; values are then filled in one at a time through the setters.
     */
    public WeatherForecastsLocation() {}

    /**
     * Arguments are positional and match the field order. Many neighbours share a type, such as
     * altitudeMin and altitudeMax or minTemperature and maxTemperature, so a swap still compiles
     * and silently stores values in the wrong fields.
     */
    public WeatherForecastsLocation(Long resortId, Long countryId, Integer regionId,
                                    Integer sortIndex, String name, Integer elevation,
                                    String timezone, Integer minTemperature, Integer maxTemperature,
                                    String symbolName, Integer windSpeed,
                                    String windDirection, Integer precipitation,
                                    String description, String note,
                                    Double latitude, Integer longitude,
                                    Integer altitudeMin, Integer altitudeMax,
                                    Integer snowHeight, String title, Integer rank) {
        this.resortId = resortId;
        this.countryId = countryId;
        this.regionId = regionId;
        this.sortIndex = sortIndex;
        this.name = name;
        this.elevation = elevation;
        this.timezone = timezone;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.symbolName = symbolName;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.precipitation = precipitation;
        this.description = description;
        this.note = note;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitudeMin = altitudeMin;
        this.altitudeMax = altitudeMax;
        this.snowHeight = snowHeight;
        this.title = title;
        this.rank = rank;
    }

    public Long getResortId() {
        return resortId;
    }

    public void setResortId(Long resortId) {
        this.resortId = resortId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getElevation() {
        return elevation;
    }

    public void setElevation(Integer elevation) {
        this.elevation = elevation;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Integer getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(Integer minTemperature) {
        this.minTemperature = minTemperature;
    }

    public Integer getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(Integer maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public Integer getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Integer windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public Integer getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(Integer precipitation) {
        this.precipitation = precipitation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public Integer getAltitudeMin() {
        return altitudeMin;
    }

    public void setAltitudeMin(Integer altitudeMin) {
        this.altitudeMin = altitudeMin;
    }

    public Integer getAltitudeMax() {
        return altitudeMax;
    }

    public void setAltitudeMax(Integer altitudeMax) {
        this.altitudeMax = altitudeMax;
    }

    public Integer getSnowHeight() {
        return snowHeight;
    }

    public void setSnowHeight(Integer snowHeight) {
        this.snowHeight = snowHeight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
