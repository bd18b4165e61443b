/*
 * Holds one entry of a piste and lift listing with an optional list of child entries of the same
 * type, so entries can form a tree. Jackson builds instances through
 * SnowreportPistesLiftsDeserializer. The twelve-value constructor sets every field except
 * children, which stays null until setChildren is called. There is no session or DAO state here,
 * and every accessor passes its value through unchanged.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.SnowreportPistesLiftsDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

/**
 * Jackson calls SnowreportPistesLiftsDeserializer for this type, so that deserializer alone
 * decides which fields, and which children, get filled.
 */
@JsonDeserialize(using= SnowreportPistesLiftsDeserializer.class)
public class SnowreportPistesLifts {

    private Long id;
    private Long idItem;
    private Integer idTypen;
    private String kuerzel;
    private String name;
    private Integer status;
    private Integer zaehlen;
    private Integer sommerbetrieb;
    private Integer position;
    private Long idResort;
    private String type;
    /**
     * Boxed, so an unset timestamp is null rather than 0.
     */
    private Long timestamp;
    /**
     * Children of this entry, in the order the list holds them; null until setChildren is called.
     */
    private ArrayList<SnowreportPistesLifts> children ;

    /**
     * Leaves every field null, children included.
     */
    public SnowreportPistesLifts() {
    }

    /**
     * Takes the twelve scalar values in declaration order; children is not a parameter and stays
     * null.
     */
    public SnowreportPistesLifts(Long id, Long idItem, Integer idTypen, String kuerzel, String name, Integer status, Integer zaehlen, Integer sommerbetrieb, Integer position, Long idResort, String type, Long timestamp) {
        this.id = id;
        this.idItem = idItem;
        this.idTypen = idTypen;
        this.kuerzel = kuerzel;
        this.name = name;
        this.status = status;
        this.zaehlen = zaehlen;
        this.sommerbetrieb = sommerbetrieb;
        this.position = position;
        this.idResort = idResort;
        this.type = type;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdItem() {
        return idItem;
    }

    public void setIdItem(Long idItem) {
        this.idItem = idItem;
    }

    public Integer getIdTypen() {
        return idTypen;
    }

    public void setIdTypen(Integer idTypen) {
        this.idTypen = idTypen;
    }

    public String getKuerzel() {
        return kuerzel;
    }

    public void setKuerzel(String kuerzel) {
        this.kuerzel = kuerzel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getZaehlen() {
        return zaehlen;
    }

    public void setZaehlen(Integer zaehlen) {
        this.zaehlen = zaehlen;
    }

    public Integer getSommerbetrieb() {
        return sommerbetrieb;
    }

    public void setSommerbetrieb(Integer sommerbetrieb) {
        this.sommerbetrieb = sommerbetrieb;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getIdResort() {
        return idResort;
    }

    public void setIdResort(Long idResort) {
        this.idResort = idResort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns null, not an empty list, when no children were set, so callers that iterate it must
     * check first; otherwise it returns the stored list itself, so changes made through it change
     * this entry.
     */
    public ArrayList<SnowreportPistesLifts> getChildren() {
        return children;
    }

    /**
     * Stores the given list object itself, not a copy.
     */
    public void setChildren(ArrayList<SnowreportPistesLifts> children) {
        this.children = children;
    }

}
