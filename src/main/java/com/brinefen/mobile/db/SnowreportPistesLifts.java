package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.SnowreportPistesLiftsDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

/**
 * Parsing of this type is handed to SnowreportPistesLiftsDeserializer through the annotation.
 */
@JsonDeserialize(using= SnowreportPistesLiftsDeserializer.class)
public class SnowreportPistesLifts {

    private Long id;
    private Long resortId;
    private Integer liftCount;
    private String name;
    private String status;
    private Integer openCount;
    private Integer totalCount;
    private Integer openKm;
    private Integer totalKm;
    private Long updatedAt;
    private String note;
    /**
     * Boxed here, unlike the primitive timestamp in Snowreport, so it can be null.
     */
    private Long timestamp;
    /**
     * Entries nest recursively through children. The list is null until setChildren is called, and
     * neither constructor creates it, so callers must test for null before iterating.
     */
    private ArrayList<SnowreportPistesLifts> children ;

    public SnowreportPistesLifts() {
    }

    /**
     * children is not a parameter and stays null.
     */
    public SnowreportPistesLifts(Long id, Long resortId, Integer liftCount, String name, String status, Integer openCount, Integer totalCount, Integer openKm, Integer totalKm, Long updatedAt, String note, Long timestamp) {
        this.id = id;
        this.resortId = resortId;
        this.liftCount = liftCount;
        this.name = name;
        this.status = status;
        this.openCount = openCount;
        this.totalCount = totalCount;
        this.openKm = openKm;
        this.totalKm = totalKm;
        this.updatedAt = updatedAt;
        this.note = note;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getResortId() {
        return resortId;
    }

    public void setResortId(Long resortId) {
        this.resortId = resortId;
    }

    public Integer getLiftCount() {
        return liftCount;
    }

    public void setLiftCount(Integer liftCount) {
        this.liftCount = liftCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getOpenCount() {
        return openCount;
    }

    public void setOpenCount(Integer openCount) {
        this.openCount = openCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getOpenKm() {
        return openKm;
    }

    public void setOpenKm(Integer openKm) {
        this.openKm = openKm;
    }

    public Integer getTotalKm() {
        return totalKm;
    }

    public void setTotalKm(Integer totalKm) {
        this.totalKm = totalKm;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public ArrayList<SnowreportPistesLifts> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through this
     * object.
     */
    public void setChildren(ArrayList<SnowreportPistesLifts> children) {
        this.children = children;
    }

}
