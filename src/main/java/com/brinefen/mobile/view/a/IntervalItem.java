/*
 * Holds one list item: a type fixed by the constructor, plus a timestamp, title, subtitle and text
 * that have getters and setters. flag has only a getter and is never set in this class, so it
 * stays false.
 */
package com.brinefen.mobile.view.a;

public class IntervalItem {

    /**
     * Set once in the constructor; there is no setter.
     */
    private int type;

    public int getType() {
        return type;
    }

    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private String title;
    private String subtitle;
    private boolean flag;
    private String text;

    public IntervalItem(int type) {
        this.type = type;
    }
}
