package com.brinefen.mobile.db;

/**
 * Plain holder for one webcam entry. It does no validation, so any field may be null, including
 * id.
 */
public class Webcam2 {
    private Long id;
    private String title;
    private String url;
    private String imageUrl;
    private String description;
    /**
     * Kept as the raw string. Nothing in this class parses it or checks its format.
     */
    private String timestamp;

    public Webcam2() {
    }

    public Webcam2(Long id, String title, String url, String imageUrl, String description, String timestamp) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.description = description;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
