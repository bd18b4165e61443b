/*
 * Holds one row of text and state: a title, an image string, a message, an actions string, an
 * active flag and two Long times. The constructors and setters store values unchanged, and no
 * method reads across fields, so any ordering or consistency between them is left to callers.
 */
package com.brinefen.mobile.db;

/**
 * Plain holder for one notification. All fields are wrappers and may be null.
 */
public class Track {
    private Long id;
    private String title;
    private String image;
    private String message;
    /**
     * actions is kept as one string, and nothing here splits or parses it.
     */
    private String actions;
    /**
     * active is a Boolean wrapper, so testing it directly in a condition throws when it is null.
     */
    private Boolean active;
    /**
     * shownAt and receivedAt are stored as given. Nothing here checks that shownAt comes after
     * receivedAt.
     */
    private Long shownAt;
    private Long receivedAt;

    public Track() {
    }

    /**
     * shownAt comes before receivedAt in the parameter list, and both are Long, so swapping them
     * still compiles.
     */
    public Track(Long id, String title, String image, String message, String actions, Boolean active, Long shownAt, Long receivedAt) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.message = message;
        this.actions = actions;
        this.active = active;
        this.shownAt = shownAt;
        this.receivedAt = receivedAt;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Long getShownAt() {
        return shownAt;
    }

    public void setShownAt(Long shownAt) {
        this.shownAt = shownAt;
    }

    public Long getReceivedAt() {
        return receivedAt;
    }

    public void setReceivedAt(Long receivedAt) {
        this.receivedAt = receivedAt;
    }
}
