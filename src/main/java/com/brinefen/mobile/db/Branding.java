/*
 * Plain data holder for one branding campaign. Its fields are set either all at once by the full
 * constructor or one by one by setters, and every getter returns its field as stored. A second set
 * of getters gives the content-ad view of the same data by reading the content fields and
 * campainId, so one setter call changes both getters that read that field.
 */
package com.brinefen.mobile.db;

/**
 * One branding (ad) campaign: its images and its target and tracking URLs. campainId is the
 * campaign's unique key in BrandingV2.
 */
public class Branding {
    private Long id;
    private String campainId;
    private String backgroundImage;
    private String backgroundImage960;
    private String staticImage;
    private String staticImage960;
    private String contentImage;
    private String targetUrlContent;
    private String targetUrlStart;
    private String trackingUrlContent;
    private String trackingUrlStart;

    /**
     * Leaves every field null. BaseWelcomeActivity passes getStaticImage straight to the image
     * loader, so a null image URL reaches it unchanged.
     */
    public Branding() {
    }

    /**
     * Takes eleven arguments, ten of them String and all positional, so swapping two image or URL
     * arguments compiles but stores each value under the wrong field. The argument order follows
     * the field declarations.
     */
    public Branding(Long id, String campainId, String backgroundImage, String backgroundImage960,
            String staticImage, String staticImage960, String contentImage, String targetUrlContent,
            String targetUrlStart, String trackingUrlContent, String trackingUrlStart) {
        this.id = id;
        this.campainId = campainId;
        this.backgroundImage = backgroundImage;
        this.backgroundImage960 = backgroundImage960;
        this.staticImage = staticImage;
        this.staticImage960 = staticImage960;
        this.contentImage = contentImage;
        this.targetUrlContent = targetUrlContent;
        this.targetUrlStart = targetUrlStart;
        this.trackingUrlContent = trackingUrlContent;
        this.trackingUrlStart = trackingUrlStart;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCampainId() {
        return campainId;
    }

    public void setCampainId(String campainId) {
        this.campainId = campainId;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundImage960() {
        return backgroundImage960;
    }

    public void setBackgroundImage960(String backgroundImage960) {
        this.backgroundImage960 = backgroundImage960;
    }

    public String getStaticImage() {
        return staticImage;
    }

    public void setStaticImage(String staticImage) {
        this.staticImage = staticImage;
    }

    public String getStaticImage960() {
        return staticImage960;
    }

    public void setStaticImage960(String staticImage960) {
        this.staticImage960 = staticImage960;
    }

    public String getContentImage() {
        return contentImage;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public String getTargetUrlContent() {
        return targetUrlContent;
    }

    public void setTargetUrlContent(String targetUrlContent) {
        this.targetUrlContent = targetUrlContent;
    }

    public String getTargetUrlStart() {
        return targetUrlStart;
    }

    public void setTargetUrlStart(String targetUrlStart) {
        this.targetUrlStart = targetUrlStart;
    }

    public String getTrackingUrlContent() {
        return trackingUrlContent;
    }

    public void setTrackingUrlContent(String trackingUrlContent) {
        this.trackingUrlContent = trackingUrlContent;
    }

    public String getTrackingUrlStart() {
        return trackingUrlStart;
    }

    public void setTrackingUrlStart(String trackingUrlStart) {
        this.trackingUrlStart = trackingUrlStart;
    }

    /** Click target of the content ad. */
    public String getUrl() {
        // Same value as getTargetUrlContent; the start-screen target is reachable only through
        // getTargetUrlStart.
        return targetUrlContent;
    }

    /** Image shown in the content ad block. */
    public String getImageUrl() {
        return contentImage;
    }

    /**
     * Returns trackingUrlContent, the counterpart of getStartTrackingUrl, which returns
     * trackingUrlStart.
     */
    public String getTrackingUrl() {
        return trackingUrlContent;
    }

    public String getStartTrackingUrl() {
        return trackingUrlStart;
    }

    /**
     * The campaign key campainId doubles as the tracking id, so changing it through setCampainId
     * also changes what this returns.
     */
    public String getTrackingId() {
        return campainId;
    }
}
