// Stand-in for Tracker of the Google Analytics v3 SDK (libGoogleAnalyticsServices.jar), which Maven Central does not serve.
// A plain stand-in: hits are dropped, nothing is sent.
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {

    Tracker(GoogleAnalytics analytics) {
    }

    public void send(Map<String, String> params) {
    }
}
