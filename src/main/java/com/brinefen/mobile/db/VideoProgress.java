/*
 * Holds a status, a path, a download reference, a percent and a timestamp for the record that
 * Video links to by id. Every value is boxed and may be null. getPercentOrZero and formatPercent
 * turn a null percent into 0 and "0%", so display code need not check it; no value is checked
 * against a range.
 */
package com.brinefen.mobile.db;

public class VideoProgress {

    private Long id;
    private Integer status;
    private String path;
    private Long downloadReference;
    private Integer percent;
    private Long timestamp;

    /**
     * Leaves every field null, so both percent helpers report 0 until a percent is set.
     */
    public VideoProgress() {
    }

    public VideoProgress(Long id, Integer status, String path, Long downloadReference, Integer percent, Long timestamp) {
        this.id = id;
        this.status = status;
        this.path = path;
        this.downloadReference = downloadReference;
        this.percent = percent;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getDownloadReference() {
        return downloadReference;
    }

    public void setDownloadReference(Long downloadReference) {
        this.downloadReference = downloadReference;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getPercentOrZero()
    {
        // Example: percent 42 returns 42 and null returns 0; values outside 0 to 100 pass through
        // unchanged.
        if (this.getPercent() == null) {
            return 0;
        }

        return this.getPercent();
    }

    public String formatPercent()
    {
        if (this.getPercent() == null) {
            return "0%";
        }

        // Example: 42 gives "42%" and -1 gives "-1%"; string concatenation converts the Integer.
        return this.getPercent() +"%";
    }

}
