package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WebcamDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Jackson creates instances through WebcamDeserializer rather than its default bean mapping. Any
 * field added to this class has to be read in that deserializer as well, or it stays at its
 * default.
 */
@JsonDeserialize(using=WebcamDeserializer.class)
public class Webcam {
    private Long id;
    private String title;
    private Integer rank;
    private String url;
    private String imageUrl;
    private String thumbUrl;
    private String description;
    private String location;
    private String license;
    private String author;
    /**
     * Boxed and possibly null. Unboxing either one without a check throws NullPointerException.
     */
    private Integer width;
    private Integer height;
    private Long parentId;
    private String copyright;
    private String dateText;
    private String cameraType;
    /**
     * Coordinates are stored as strings. Callers convert them before computing with them.
     */
    private String latitude;
    private String longitude;
    private String language;
    private Integer sortOrder;

    /**
     * Primitive, so it reads 0 until assigned. setTimestamp is the only way to change it after
     * construction.
     */
    private long timestamp;

    private transient DaoSession daoSession;

    private transient WebcamDao myDao;

    /**
     * Argument order must match the field order. Many parameters share a type, so swapping two
     * String or Integer arguments still compiles but stores values in the wrong fields.
     */
    public Webcam(Long id, String title, Integer rank, String url,
            String imageUrl, String thumbUrl, String description, String location,
            String license, String author, Integer width, Integer height,
            Long parentId, String copyright, String dateText, String cameraType,
            String latitude, String longitude, String language, Integer sortOrder,
            long timestamp) {
        this.id = id;
        this.title = title;
        this.rank = rank;
        this.url = url;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.description = description;
        this.location = location;
        this.license = license;
        this.author = author;
        this.width = width;
        this.height = height;
        this.parentId = parentId;
        this.copyright = copyright;
        this.dateText = dateText;
        this.cameraType = cameraType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.language = language;
        this.sortOrder = sortOrder;
        this.timestamp = timestamp;
    }

    public Webcam() {
    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity and sets both references to null.
        this.myDao = daoSession != null ? daoSession.getWebcamDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getRank() {
        return this.rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLicense() {
        return this.license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getWidth() {
        return this.width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return this.height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getDateText() {
        return this.dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getCameraType() {
        return this.cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
