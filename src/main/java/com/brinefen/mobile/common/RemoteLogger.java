/*
 * Sends messages to a remote logging service through an AndroidLogger kept in static fields. log
 * returns early for null text or when isLoggingEnabled is false, and creates the logger on first
 * use through initLogger. Any Exception is reduced to a local debug message, so callers never see
 * it. initialized is set only after creation succeeds, so a failed creation is tried again on the
 * next call.
 */
package com.brinefen.mobile.common;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.util.Logger;
import com.logentries.logger.AndroidLogger;

import java.io.IOException;

public class RemoteLogger {
    private static AndroidLogger logger = null;
    private static boolean initialized = false;

    public static void log(String logMessage) {
        if (logMessage == null) {
            return;
        }
        if(!isLoggingEnabled())
            return;
        try {
            if (!initialized)
                initLogger();
            if (logger == null)
                logger = AndroidLogger.getInstance();
            if (logger != null)
                logger.log(logMessage);
        } catch (Exception e) {
            Logger.debug("Logging failed", "Logging failed");
        }
    }

    private static void initLogger() {
        boolean mkDirs = true;
        try {
            logger = AndroidLogger.createInstance(ApplicationBrinefen.getInstance().getApplicationContext(), mkDirs, mkDirs, false, null, 0, "LOG_SERVICE_TOKEN", false);
            initialized = true;
        } catch (IOException e) {
            Logger.debug("Logging failed", "Logging failed");
        }
    }

    public static boolean isLoggingEnabled() {
        return false;
    }


}
