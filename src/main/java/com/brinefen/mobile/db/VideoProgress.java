package com.brinefen.mobile.db;

public class VideoProgress {

    private Long id;
    private Integer position;
    private String label;
    private Long duration;
    private Integer percent;
    private Long videoId;

    public VideoProgress() {
    }

    public VideoProgress(Long id, Integer position, String label, Long duration, Integer percent, Long videoId) {
        this.id = id;
        this.position = position;
        this.label = label;
        this.duration = duration;
        this.percent = percent;
        this.videoId = videoId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    /**
     * Null maps to 0, so callers can unbox the result without a check.
     */
    public Integer getPercentOrZero()
    {
        if (this.getPercent() == null) {
            return 0;
        }

        return this.getPercent();
    }

    /**
     * No clamping or rounding: 42 gives "42%", 150 gives "150%", and null gives "0%".
     */
    public String formatPercent()
    {
        if (this.getPercent() == null) {
            return "0%";
        }

        return this.getPercent() +"%";
    }

}
