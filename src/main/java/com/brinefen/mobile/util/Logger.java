/*
 * Forwards to android.util.Log under the caller's tag. Debug and info are gated by a single flag,
 * while log, logMessage and logError only route to debug or error. String.valueOf turns a null
 * message into the text "null", so no call fails on a null message.
 */
package com.brinefen.mobile.util;

import android.util.Log;

import com.brinefen.mobile.common.AppConstants;

/**
 * Logging wrapper: debug output only when AppConstants.ENABLE_DEBUG_LOG is set; errors and warnings always.
 */
public class Logger {

	public static void debug(String tag, String msg) {
		if (AppConstants.ENABLE_DEBUG_LOG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logMessage(String tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (AppConstants.ENABLE_DEBUG_LOG) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}

	public static void logWarning(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}
}
