/*
 * Holds a version string, an API status string, two ad interval values, banner flags and texts,
 * and three linked objects of types Branding, Webcam2 and Track. Jackson builds instances through
 * StatusDeserializer. The ten-value constructor covers only the scalar fields; the three linked
 * objects are filled afterwards with their setters. There is no session or DAO state, and every
 * accessor passes its value through unchanged.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.StatusDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Jackson hands the whole object to StatusDeserializer, so that deserializer decides which fields,
 * linked objects included, are filled.
 */
@JsonDeserialize(using= StatusDeserializer.class)
public class Status {

    private Long id;
    private String version;
    private String apiStatus;
    /**
     * Ad rotation and view intervals, in seconds.
     */
    private Integer adInterval;
    private Integer adViewInterval;
    /**
     * These two flags and appBannerPermanent are Integer, not Boolean; this class does not define
     * which values count as on, and each may be null.
     */
    private Integer showNewAppInfo;
    private Integer showNewAppBanner;
    /**
     * Title and subtitle are plain strings that may be null.
     */
    private String appBannerTitle;
    private String appBannerSubtitle;
    private Integer appBannerPermanent;

    /**
     * Neither constructor sets these three references, so they stay null until their setters are
     * called.
     */
    private Branding branding = null;
    private Webcam2 ergo = null;
    private Track notification = null;

    /**
     * Leaves every field null, including the three linked objects.
     */
    public Status() {
    }

    /**
     * Takes the ten scalar values in declaration order; branding, ergo and notification are not
     * parameters.
     */
    public Status(Long id, String version, String apiStatus, Integer adInterval, Integer adViewInterval, Integer showNewAppInfo, Integer showNewAppBanner, String appBannerTitle, String appBannerSubtitle, Integer appBannerPermanent) {
        this.id = id;
        this.version = version;
        this.apiStatus = apiStatus;
        this.adInterval = adInterval;
        this.adViewInterval = adViewInterval;
        this.showNewAppInfo = showNewAppInfo;
        this.showNewAppBanner = showNewAppBanner;
        this.appBannerTitle = appBannerTitle;
        this.appBannerSubtitle = appBannerSubtitle;
        this.appBannerPermanent = appBannerPermanent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApiStatus() {
        return apiStatus;
    }

    public void setApiStatus(String apiStatus) {
        this.apiStatus = apiStatus;
    }

    /**
     * Returns null when no interval was stored; unboxing the result to int then throws.
     */
    public Integer getAdInterval() {
        return adInterval;
    }

    public void setAdInterval(Integer adInterval) {
        this.adInterval = adInterval;
    }

    public Integer getAdViewInterval() {
        return adViewInterval;
    }

    public void setAdViewInterval(Integer adViewInterval) {
        this.adViewInterval = adViewInterval;
    }

    public Integer getShowNewAppInfo() {
        return showNewAppInfo;
    }

    public void setShowNewAppInfo(Integer showNewAppInfo) {
        this.showNewAppInfo = showNewAppInfo;
    }

    /**
     * May return null, so a caller comparing it to a number must check first.
     */
    public Integer getShowNewAppBanner() {
        return showNewAppBanner;
    }

    public void setShowNewAppBanner(Integer showNewAppBanner) {
        this.showNewAppBanner = showNewAppBanner;
    }

    public String getAppBannerTitle() {
        return appBannerTitle;
    }

    public void setAppBannerTitle(String appBannerTitle) {
        this.appBannerTitle = appBannerTitle;
    }

    public String getAppBannerSubtitle() {
        return appBannerSubtitle;
    }

    public void setAppBannerSubtitle(String appBannerSubtitle) {
        this.appBannerSubtitle = appBannerSubtitle;
    }

    public Integer getAppBannerPermanent() {
        return appBannerPermanent;
    }

    public void setAppBannerPermanent(Integer appBannerPermanent) {
        this.appBannerPermanent = appBannerPermanent;
    }

    /**
     * Returns null until setBranding has been given an object.
     */
    public Branding getBranding() {
        return branding;
    }

    /**
     * Stores the reference itself, so later changes to that object show through getBranding.
     */
    public void setBranding(Branding branding) {
        this.branding = branding;
    }

    /**
     * Returns the Webcam2 reference stored by setErgo, or null.
     */
    public Webcam2 getErgo() {
        return ergo;
    }

    public void setErgo(Webcam2 ergo) {
        this.ergo = ergo;
    }

    /**
     * Returns the Track reference stored by setNotification, or null.
     */
    public Track getNotification() {
        return notification;
    }

    public void setNotification(Track notification) {
        this.notification = notification;
    }

}
