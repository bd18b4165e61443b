// Stand-in for Fields of the Google Analytics v3 SDK (libGoogleAnalyticsServices.jar), which Maven Central does not serve.
package com.google.analytics.tracking.android;

public class Fields {
    private Fields() {
    }

    public static String customDimension(int index) {
        return "&cd" + index;
    }
}
