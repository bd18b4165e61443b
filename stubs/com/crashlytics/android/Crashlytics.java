// Stand-in for Crashlytics of the Crashlytics SDK (com.crashlytics.sdk.android:crashlytics), which Maven Central does not serve.
// Exceptions are written to the local log only; no report is sent.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "Logged exception", throwable);
    }
}
