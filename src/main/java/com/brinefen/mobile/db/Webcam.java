/*
 * Holds one webcam of a resort as plain columns: its place and elevation, credit and links, the
 * latest image, thumbnail and video, archive links and a sort position. Rows are persisted through
 * WebcamDao, JSON is read by WebcamDeserializer, and setDao binds the session. The setters store
 * values as given and never check a value or derive one field from another.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.WebcamDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Jackson reads this type through WebcamDeserializer rather than its default setter binding.
 */
@JsonDeserialize(using=WebcamDeserializer.class)
public class Webcam {
    private Long id;
    private String location;
    private Integer elevation;
    private String description;
    private String copyright;
    private String copyrightLink;
    /**
     * datetime and time are kept as separate strings next to the numeric timestamp. Nothing here
     * keeps the three in step, so a caller updating one must update the others.
     */
    private String datetime;
    private String time;
    private String image;
    private String thumbnail;
    /**
     * Boxed, so an unknown width or height is null. Code doing arithmetic with them must check for
     * null, since unboxing null throws NullPointerException.
     */
    private Integer width;
    private Integer height;
    private Long timestamp;
    /**
     * The three video fields are stored independently of the image fields above, and setting a new
     * video link does not touch videoDateTime.
     */
    private String videoLink;
    private String videoTrackingLink;
    private String videoDateTime;
    /**
     * Base links of the webcam's archive; null or empty when it has none.
     */
    private String archiveBaseLink;
    private String archiveImageBaseLink;
    private String wwwLink;
    /**
     * Boxed, so any comparator that orders webcams by this value has to handle null.
     */
    private Integer sortOrder;

    /**
     * Primitive, so it reads 0 until assigned. setIdResort is the only way to change it after
     * construction.
     */
    private long idResort;

    /**
     * transient keeps the session out of Java serialization, and setDao is its only writer.
     */
    private transient DaoSession daoSession;

    private transient WebcamDao myDao;

    /**
     * Takes all 21 persisted fields in declaration order. idResort is a primitive long and must be
     * given, while the others may be null. Swapping two neighbouring String arguments still
     * compiles, so check positions against the field list when editing.
     */
    public Webcam(Long id, String location, Integer elevation, String description,
            String copyright, String copyrightLink, String datetime, String time,
            String image, String thumbnail, Integer width, Integer height,
            Long timestamp, String videoLink, String videoTrackingLink, String videoDateTime,
            String archiveBaseLink, String archiveImageBaseLink, String wwwLink, Integer sortOrder,
            long idResort) {
        this.id = id;
        this.location = location;
        this.elevation = elevation;
        this.description = description;
        this.copyright = copyright;
        this.copyrightLink = copyrightLink;
        this.datetime = datetime;
        this.time = time;
        this.image = image;
        this.thumbnail = thumbnail;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.videoLink = videoLink;
        this.videoTrackingLink = videoTrackingLink;
        this.videoDateTime = videoDateTime;
        this.archiveBaseLink = archiveBaseLink;
        this.archiveImageBaseLink = archiveImageBaseLink;
        this.wwwLink = wwwLink;
        this.sortOrder = sortOrder;
        this.idResort = idResort;
    }

    /**
     * Leaves every boxed field null and idResort 0, for code that fills the object through the
     * setters.
     */
    public Webcam() {
    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        // A null argument unbinds, setting both the session and the DAO to null.
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getWebcamDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getElevation() {
        return this.elevation;
    }

    public void setElevation(Integer elevation) {
        this.elevation = elevation;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCopyrightLink() {
        return this.copyrightLink;
    }

    public void setCopyrightLink(String copyrightLink) {
        this.copyrightLink = copyrightLink;
    }

    public String getDatetime() {
        return this.datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getVideoLink() {
        return this.videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getVideoTrackingLink() {
        return this.videoTrackingLink;
    }

    public void setVideoTrackingLink(String videoTrackingLink) {
        this.videoTrackingLink = videoTrackingLink;
    }

    public String getVideoDateTime() {
        return this.videoDateTime;
    }

    public void setVideoDateTime(String videoDateTime) {
        this.videoDateTime = videoDateTime;
    }

    public String getArchiveBaseLink() {
        return this.archiveBaseLink;
    }

    public void setArchiveBaseLink(String archiveBaseLink) {
        this.archiveBaseLink = archiveBaseLink;
    }

    public String getArchiveImageBaseLink() {
        return this.archiveImageBaseLink;
    }

    public void setArchiveImageBaseLink(String archiveImageBaseLink) {
        this.archiveImageBaseLink = archiveImageBaseLink;
    }

    public String getWwwLink() {
        return this.wwwLink;
    }

    public void setWwwLink(String wwwLink) {
        this.wwwLink = wwwLink;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public long getIdResort() {
        return this.idResort;
    }

    /**
     * Reassigns the owning resort id. As a primitive it cannot be cleared to null, only set to
     * another number such as 0.
     */
    public void setIdResort(long idResort) {
        this.idResort = idResort;
    }

}
