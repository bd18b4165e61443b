/*
 * Holds six nullable values: an id, a title, a remark, a button text, a link and a link text. It
 * has no deserializer annotation, no DAO binding and no derived getters, so each getter returns
 * the stored field unchanged.
 */
package com.brinefen.mobile.db;

/**
 * Plain holder for the Ergo entry of the status. It does no validation, so any field may be null,
 * including id.
 */
public class Webcam2 {
    private Long id;
    private String title;
    private String remark;
    private String buttonText;
    /**
     * link and linkText are separate strings, and nothing here checks that one is present when the
     * other is.
     */
    private String link;
    private String linkText;

    public Webcam2() {
    }

    /**
     * Arguments follow field order, and the five adjacent String parameters mean swapped text
     * arguments compile without error.
     */
    public Webcam2(Long id, String title, String remark, String buttonText, String link, String linkText) {
        this.id = id;
        this.title = title;
        this.remark = remark;
        this.buttonText = buttonText;
        this.link = link;
        this.linkText = linkText;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }
}
