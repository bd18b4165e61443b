/*
 * Holds six nullable values: an id, a name, a url, a file path, a resort id and an enabled flag.
 * Instances come from the no-argument constructor followed by setters, or from the all-argument
 * constructor. No method checks or derives anything, so each getter returns exactly what was last
 * stored.
 */
package com.brinefen.mobile.db;

/**
 * Plain holder for an image file cache entry. All fields are wrappers and may be null, including enabled.
 */
public class Favorite {
    private Long id;
    private String name;
    private String url;
    private String filePath;
    private Long resortId;
    /**
     * Boolean rather than boolean, so code that tests it directly in a condition must handle null
     * first, since unboxing null throws a NullPointerException.
     */
    private Boolean enabled;

    public Favorite() {
    }

    public Favorite(Long id, String name, String url, String filePath, Long resortId, Boolean enabled) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.filePath = filePath;
        this.resortId = resortId;
        this.enabled = enabled;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getResortId() {
        return resortId;
    }

    public void setResortId(Long resortId) {
        this.resortId = resortId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
