// Stand-in for Tracker of the Google Analytics v3 SDK (libGoogleAnalyticsServices.jar), which Maven Central does not serve.
// Hits are kept in memory instead of being sent.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final List<Map<String, String>> sentHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void send(Map<String, String> params) {
        if (!analytics.getAppOptOut()) {
            sentHits.add(new HashMap<>(params));
        }
    }

    /** Stand-in only: the hits this tracker kept, oldest first. */
    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<>(sentHits);
        }
    }
}
