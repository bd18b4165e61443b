package com.brinefen.mobile.db;

/**
 * Plain holder for one track. All fields are wrappers and may be null.
 */
public class Track {
    private Long id;
    private String name;
    private String type;
    private String difficulty;
    private String status;
    /**
     * Null here is distinct from false, so callers that unbox it must handle null.
     */
    private Boolean open;
    /**
     * startTime and endTime are stored as given. Nothing here checks that startTime comes before
     * endTime.
     */
    private Long startTime;
    private Long endTime;

    public Track() {
    }

    public Track(Long id, String name, String type, String difficulty, String status, Boolean open, Long startTime, Long endTime) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.difficulty = difficulty;
        this.status = status;
        this.open = open;
        this.startTime = startTime;
        this.endTime = endTime;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
