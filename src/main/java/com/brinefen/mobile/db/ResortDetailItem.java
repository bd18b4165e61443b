package com.brinefen.mobile.db;

/**
 * Plain holder for one detail entry. Fields may be null, and nothing checks that fromTime comes
 * before toTime.
 */
public class ResortDetailItem {

    private Long id;
    private Long fromTime;
    private Long toTime;
    /**
     * An Integer here, whereas Track keeps its difficulty as a String.
     */
    private Integer difficulty;

    public ResortDetailItem() {
    }

    public ResortDetailItem(Long id, Long fromTime, Long toTime, Integer difficulty) {
        this.id = id;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.difficulty = difficulty;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFromTime() {
        return fromTime;
    }

    public void setFromTime(Long fromTime) {
        this.fromTime = fromTime;
    }

    public Long getToTime() {
        return toTime;
    }

    public void setToTime(Long toTime) {
        this.toTime = toTime;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

}
