/*
 * Holds one snow forecast row: an id, Long date and period, string tstart and tend, a snowing
 * flag, an integer location id, a region name and three image strings. Jackson fills it through
 * SnowforecastDeserializer. The constructor and setters copy values unchanged, and no method
 * derives or compares anything. Unlike IncaSnowImage, which stores tstart and tend as Integer,
 * this class keeps them as strings, so code moving between the two types must convert them.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.SnowforecastDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = SnowforecastDeserializer.class)
public class Snowforecast {
    private Long id;
    /**
     * date and period are Long values, while tstart and tend stay strings. This
     * class parses none of them.
     */
    private Long date;
    private Long period;
    private String tstart;
    private String tend;
    /**
     * snowing is a Boolean wrapper, so an unknown state is null, and an if on it would throw when
     * unboxing.
     */
    private Boolean snowing;
    /**
     * locationid is an Integer while id is a Long, and the two fields are unrelated here.
     */
    private Integer locationid;
    private String regionName;
    /**
     * thumb, detail and full are separate strings, and no getter falls back from one to another
     * when one is null.
     */
    private String thumb;
    private String detail;
    private String full;

    /**
     * Leaves every field null until the setters run.
     */
    public Snowforecast() {
    }

    /**
     * Argument order matches field order. tend, regionName, thumb, detail and full are all
     * Strings, so swapped arguments compile silently.
     */
    public Snowforecast(Long id, Long date, Long period, String tstart, String tend, Boolean snowing, Integer locationid, String regionName, String thumb, String detail, String full) {
        this.id = id;
        this.date = date;
        this.period = period;
        this.tstart = tstart;
        this.tend = tend;
        this.snowing = snowing;
        this.locationid = locationid;
        this.regionName = regionName;
        this.thumb = thumb;
        this.detail = detail;
        this.full = full;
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

    public Long getPeriod() {
        return period;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    public String getTstart() {
        return tstart;
    }

    public void setTstart(String tstart) {
        this.tstart = tstart;
    }

    public String getTend() {
        return tend;
    }

    public void setTend(String tend) {
        this.tend = tend;
    }

    public Boolean getSnowing() {
        return snowing;
    }

    public void setSnowing(Boolean snowing) {
        this.snowing = snowing;
    }

    public Integer getLocationid() {
        return locationid;
    }

    public void setLocationid(Integer locationid) {
        this.locationid = locationid;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }
}
