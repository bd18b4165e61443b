package com.brinefen.mobile.db;

/**
 * Plain holder for one snow report. Every field is a wrapper and may be null, so unboxing needs a
 * null check.
 */
public class SnowforecastBase {
    private Long id;
    private Integer snowDepth;
    private String condition;
    private Integer openLifts;
    private Integer openSlopes;
    /**
     * reportedAt and updatedAt are kept as given. Nothing here orders or compares them.
     */
    private Long reportedAt;
    private Long updatedAt;

    public SnowforecastBase() {
    }

    /**
     * openLifts and openSlopes are adjacent Integers, as are reportedAt and updatedAt among the
     * Longs, so swapping either pair compiles without error.
     */
    public SnowforecastBase(Long id, Integer snowDepth, String condition, Integer openLifts, Integer openSlopes, Long reportedAt, Long updatedAt) {
        this.id = id;
        this.snowDepth = snowDepth;
        this.condition = condition;
        this.openLifts = openLifts;
        this.openSlopes = openSlopes;
        this.reportedAt = reportedAt;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSnowDepth() {
        return snowDepth;
    }

    public void setSnowDepth(Integer snowDepth) {
        this.snowDepth = snowDepth;
    }

    /** The forecast region id, which the region's Snowforecast rows carry as Locationid. */
    public Integer getReportId() {
        return snowDepth;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public Integer getOpenLifts() {
        return openLifts;
    }

    public void setOpenLifts(Integer openLifts) {
        this.openLifts = openLifts;
    }

    public Integer getOpenSlopes() {
        return openSlopes;
    }

    public void setOpenSlopes(Integer openSlopes) {
        this.openSlopes = openSlopes;
    }

    public Long getReportedAt() {
        return reportedAt;
    }

    public void setReportedAt(Long reportedAt) {
        this.reportedAt = reportedAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
