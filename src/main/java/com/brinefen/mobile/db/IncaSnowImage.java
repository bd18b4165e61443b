/*
 * Holds one snow image record: an id, integer tstart, tend, interval, region and day, three image
 * strings named thumb, detail and full, and two Long timestamps. Jackson builds instances through
 * IncaSnowImageDeserializer because of the class annotation, while the all-argument constructor
 * and the setters serve other callers. Nothing here relates the fields to each other, so tstart
 * need not precede tend and timestampNextUpdate need not follow timestamp.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.IncaSnowImageDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = IncaSnowImageDeserializer.class)
public class IncaSnowImage {
    private Long id;
    /**
     * tend is declared before tstart, and the all-argument constructor takes them in that same
     * order, end first.
     */
    private Integer tend;
    private Integer tstart;
    private Integer interval;
    private Integer region;
    private Integer day;
    /**
     * thumb, detail and full are three separate strings, and no getter picks or falls back between
     * them.
     */
    private String thumb;
    private String detail;
    private String full;
    /**
     * Both timestamps are Long wrappers, so an unset one is null rather than zero.
     */
    private Long timestamp;
    private Long timestampNextUpdate;

    /**
     * Leaves every field null, so the setters then fill it one value at a time.
     */
    public IncaSnowImage() {
    }

    /**
     * Arguments follow the field order. tend and tstart share a type, as do interval and region,
     * so swapped arguments compile without complaint.
     */
    public IncaSnowImage(Long id, Integer tend, Integer tstart, Integer interval, Integer region, Integer day, String thumb, String detail, String full, Long timestamp, Long timestampNextUpdate) {
        this.id = id;
        this.tend = tend;
        this.tstart = tstart;
        this.interval = interval;
        this.region = region;
        this.day = day;
        this.thumb = thumb;
        this.detail = detail;
        this.full = full;
        this.timestamp = timestamp;
        this.timestampNextUpdate = timestampNextUpdate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTend() {
        return tend;
    }

    public void setTend(Integer tend) {
        this.tend = tend;
    }

    public Integer getTstart() {
        return tstart;
    }

    public void setTstart(Integer tstart) {
        this.tstart = tstart;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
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

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTimestampNextUpdate() {
        return timestampNextUpdate;
    }

    public void setTimestampNextUpdate(Long timestampNextUpdate) {
        this.timestampNextUpdate = timestampNextUpdate;
    }
}
