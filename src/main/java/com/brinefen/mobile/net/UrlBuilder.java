/*
 * Appends a query string to a URL, using "?" when the URL has none yet and "&" otherwise. A map of
 * parameters is joined the same way as in ApiParams, without URL encoding and in HashMap order.
 */
package com.brinefen.mobile.net;

import java.util.HashMap;
import java.util.Iterator;

public class UrlBuilder {

	public String appendQuery(String url, String query) {
		return joinQuery(url, query);
	}

	public String appendParams(String url, HashMap<String, String> params) {
		String query = buildQuery(params);

		return appendQuery(url, query);
	}

	private boolean hasQuery(String url) {
		return url.indexOf("?") > 0;
	}

	private String joinQuery(String baseUrl, String query) {
		String prefix = hasQuery(baseUrl) ? "&" : "?";

		String result = baseUrl + prefix + query;
		return asString(result);
	}

	/**
	 * An empty map gives "", which leaves the URL ending in a bare "?" or "&".
	 */
	private String buildQuery(HashMap<String, String> params) {

		Iterator<String> iter = params.keySet().iterator();

		String result = "";

		while (iter.hasNext()) {
			String key = iter.next();
			
			String keyAsString = key;
			
			String valueAsString = params.get(key);

			result += keyAsString;
			result += "=";
			result += valueAsString;

			if (iter.hasNext()) {
				result += "&";
			}
		}

		return result;
	}

	private String asString(String url) {
		return "" + url;
	}
}
