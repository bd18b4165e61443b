package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.IncaSnowImageDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Read from JSON by the named deserializer, not by field-name matching. Keep that deserializer in
 * step with any field added, renamed or retyped here.
 */
@JsonDeserialize(using = IncaSnowImageDeserializer.class)
public class IncaSnowImage {
    private Long id;
    private Integer width;
    private Integer height;
    private Integer offsetX;
    private Integer offsetY;
    private Integer zoomLevel;
    private String imageUrl;
    private String legendUrl;
    /**
     * date is a string while createdAt and updatedAt are Long values. This class converts between
     * none of them.
     */
    private String date;
    private Long createdAt;
    private Long updatedAt;

    public IncaSnowImage() {
    }

    /**
     * Arguments follow the field order. width and height share a type, as do offsetX and offsetY,
     * so swapped arguments compile without complaint.
     */
    public IncaSnowImage(Long id, Integer width, Integer height, Integer offsetX, Integer offsetY, Integer zoomLevel, String imageUrl, String legendUrl, String date, Long createdAt, Long updatedAt) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.zoomLevel = zoomLevel;
        this.imageUrl = imageUrl;
        this.legendUrl = legendUrl;
        this.date = date;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(Integer offsetX) {
        this.offsetX = offsetX;
    }

    public Integer getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(Integer offsetY) {
        this.offsetY = offsetY;
    }

    public Integer getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLegendUrl() {
        return legendUrl;
    }

    public void setLegendUrl(String legendUrl) {
        this.legendUrl = legendUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
