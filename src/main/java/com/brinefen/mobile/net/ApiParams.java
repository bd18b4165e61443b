/*
 * Adds a fixed set of client and device fields to a caller's request parameter map, changing and
 * returning that same map. toQueryString then joins any map into key=value pairs separated by "&"
 * in HashMap iteration order, without URL encoding.
 */
package com.brinefen.mobile.net;

import android.os.Build;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.util.TimeUtils;

import java.util.HashMap;
import java.util.Iterator;

public class ApiParams {

	public static HashMap<String, String> addCommonParams(
			HashMap<String, String> params) {

		ApplicationBrinefen ba = ApplicationBrinefen.getInstance();

		params.put("v", "2.61");
		// The app type is reported as "lite" when the tracking flag is on and "pro" otherwise.
		params.put("apptype", AppConstants.ENABLE_TRACKING ? "lite" : "pro");
		params.put("os", "a");
		params.put("osv", Build.VERSION.RELEASE);
		params.put("devtype", "phone");
		// The "tz" value is the current time in seconds, as a string.
		params.put("tz", TimeUtils.currentTimeSecondsString());
		params.put("uuid", ba.getOrCreateUuid());
		params.put("output", "json");
		params.put("ref", "play");

		if (AppConstants.ENABLE_DEBUG_LOG) {
			params.put("androidDebug", "true");
		}

		String langName = ba.getSavedLanguage();

		// German is left out of the request, so only other languages send a "lang" field; the
		// saved language must not be null.
		if (!langName.equals("de")) {
			params.put("lang", langName);
		}

		// The "zts" field is the current timestamp in milliseconds.
		params.put("zts",
				Long.toString(TimeUtils.currentTimestamp().getTime()));

		return params;

	}

	/**
	 * For {a=1, b=2} this gives "a=1&b=2" or "b=2&a=1" depending on hashing; an empty map gives ""
	 * and a null value appears as "null".
	 */
	public static String toQueryString(HashMap<String, String> params) {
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

}
