package com.brinefen.mobile.db;

/**
 * Plain holder for one snow forecast region. Every field is a wrapper and may be null, so
 * unboxing needs a null check.
 */
public class SnowforecastBase {
    private Long id;
    private Integer locationid;
    private String name;
    private Integer status;
    private Integer sort;
    /**
     * timestamp and timestampNextUpdate are kept as given. Nothing here orders or compares them.
     */
    private Long timestamp;
    private Long timestampNextUpdate;

    public SnowforecastBase() {
    }

    /**
     * status and sort are adjacent Integers, as are timestamp and timestampNextUpdate among the
     * Longs, so swapping either pair compiles without error.
     */
    public SnowforecastBase(Long id, Integer locationid, String name, Integer status, Integer sort, Long timestamp, Long timestampNextUpdate) {
        this.id = id;
        this.locationid = locationid;
        this.name = name;
        this.status = status;
        this.sort = sort;
        this.timestamp = timestamp;
        this.timestampNextUpdate = timestampNextUpdate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLocationid() {
        return locationid;
    }

    public void setLocationid(Integer locationid) {
        this.locationid = locationid;
    }

    /** The forecast region id, which the region's Snowforecast rows carry as Locationid. */
    public Integer getReportId() {
        return locationid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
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
