package com.brinefen.mobile.sync2;

import android.os.Build;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.net.UrlBuilder;
import com.brinefen.mobile.util.TimeUtils;

import java.util.HashMap;

/**
 * Builds ski.php export URLs. Each build clears and refills one shared params map, so calls on one
 * instance must not overlap.
 */
public class SyncUrlBuilder {

	/**
	 * System property with the URL of the data server (its ski.php), for a stand-in server; unset
	 * means the app's own server.
	 */
	public static final String SERVER_URL_PROPERTY = "brinefen.server.url";

	UrlBuilder fetcher;
	HashMap<String,String> params;
	
	public SyncUrlBuilder() {
		this.fetcher = new UrlBuilder();
		this.params = new HashMap<String,String>();
	}

	/**
	 * Generates query with timestamp and query, ignoring locations.
	 * @param timestamp This from which point on changes should be returned.
	 * @param query A comma separated list of Resort IDs to return
	 * @return A query string with requested resort IDs. 
	 */
	public String buildQuery(String timestamp, String query) {
		return buildSearchQuery(false, timestamp, query);
	}
	
	/**
	 * Generates query for locations, regions and countries.
 	 * @param forceMax If true, the timestamp is not added
	 * @param timestamp Timestamp from which changes onwards must be queried
	 * @return The query URL, or an empty string if no parameters are set.
	 */
	public String buildLocationsQuery(boolean forceMax, String timestamp) {
		// Common params must come first because addCommonParams clears the map.
		params = addCommonParams(params);
		addTimeParam(forceMax, timestamp);
		// add include locations
		params.put("include", "Locations,Regions,Countries");
		return fetchJson();
	}
	
	/**
	 * Build query string to fetch data details for a resort ID.
	 * @param timestamp The timestamp from which on only updates should be fetched, if set.
	 * @param resortId The resort ID for which data should be synced. 
	 * @return A query string for detailed data sync for a single resort.
	 */
	public String buildResortQuery(String timestamp, Long resortId) {
		return buildDetailsQuery(false, timestamp, resortId.toString());
	}
	
	/**
	 * Build query string to fetch details for resort IDs, without a timestamp.
	 * @param query A comma separated list of resort ID's
	 * @return A query string for the requested resort ID's.
	 */
	public String buildRegionQuery(String query) {
		// forceMax is true, so no t parameter is ever sent for region queries.
		return buildDetailsQuery(true, null, query);
	}
	
	private String buildSearchQuery(boolean forceMax, String timestamp, String query) {
		// clear param-
		params = addCommonParams(params);
		addTimeParam(forceMax, timestamp);
		addSearchParam(query);
		// explicitly ignore all locations
		params.put("ignore", "Locations,Regions,Countries");
		return fetchJson();
	}
	
	private String buildDetailsQuery(boolean forceMax, String timestamp, String query) {
		// clear
		params = addCommonParams(params);
		addTimeParam(forceMax, timestamp);
		addSearchParam(query);
		// add include locations and resort details
		params.put("include", "Details,Snowreports,Webcams,Weather,Inca,WeatherStations,Pisten,Lifte");
		return fetchJson();
	}
	
	/**
	 * Adds the time parameter only if forceMax is false and the timestamp is set.
	 * @param forceMax If true, no time parameter is added
	 * @param timestamp Timestamp from which changes onwards must be queried
	 */
	private void addTimeParam(boolean forceMax, String timestamp) {
		if (! forceMax) {
			if (timestamp != null && ! timestamp.equals("")) {
				// A null or empty timestamp leaves out t, so the request has no lower time bound.
				params.put("t", timestamp);
			}
		}
	}
	
	private void addSearchParam(String query) {
		// add resorts query, if any
		if (query != null && ! query.equals("")) {
			params.put("q", query);
		}		
	}

	private void clearParams() {
		params.clear();
	}
	
	private String fetchJson() {
		// After addCommonParams the map is never empty, so "" is returned only if that step is
		// skipped.
		if (params.size() == 0) {
			return "";
		}
		return fetcher.appendParams(System.getProperty(SERVER_URL_PROPERTY, "https://www.brinefen.at/export/apps/ski.php"), params);
	}

	/**
	 * The argument is the same map as the field, so clearParams empties it before the common
	 * params are refilled.
	 */
	private HashMap<String,String> addCommonParams(HashMap<String,String> params) {
		clearParams();
		ApplicationBrinefen app = ApplicationBrinefen.getInstance();

		// version, app type and os
		params.put("v", "2.61");
		if (AppConstants.ENABLE_TRACKING) {
			// Tracking builds identify as lite, all others as pro.
			params.put("apptype", "lite");
		} else {
			params.put("apptype", "pro");
		}
		// android
		params.put("os", "a");
		// os version
		params.put("osv", Build.VERSION.RELEASE);
		// device type
		params.put("devtype", "phone");
		// current time seconds timestamp
		params.put("tz", TimeUtils.currentTimeSecondsString());
		params.put("uuid", app.getOrCreateUuid());
		// response format JSON
		params.put("output", "json");
		// reference from Google play store
		params.put("ref", "play");
		// flag debug builds
		if (AppConstants.ENABLE_DEBUG_LOG) {
			params.put("androidDebug", "true");
		}
		// Query the language from platform
		String lang = app.getSavedLanguage();
		// lang is left out for "de" and sent for any other language. getSavedLanguage must not
		// return null.
		if (! lang.equals("de")) {
			params.put("lang", lang);
		}
		// always add local timestamp for synces from server
		params.put("zts", Long.toString(TimeUtils.currentTimestamp().getTime()));
		return params;
	}

}
