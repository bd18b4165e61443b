// Stand-in for AndroidLogger of the Logentries Android library (le_android, com.logentries.logger), which Maven Central does not serve.
// Messages go to the local log only; nothing is sent to Logentries.
package com.logentries.logger;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class AndroidLogger {
    private static AndroidLogger instance;

    private AndroidLogger() {
    }

    public static synchronized AndroidLogger createInstance(Context context, boolean useHttpPost, boolean useSsl,
            boolean isUsingDataHub, String dataHubAddr, int dataHubPort, String token, boolean logHostName)
            throws IOException {
        if (instance == null) {
            instance = new AndroidLogger();
        }
        return instance;
    }

    /** Null until createInstance has run. */
    public static synchronized AndroidLogger getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.i("Logentries", message);
    }
}
