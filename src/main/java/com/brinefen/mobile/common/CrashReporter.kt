package com.brinefen.mobile.common

import com.crashlytics.android.Crashlytics
import timber.log.Timber

object CrashReporter {
/**
 * Logs the throwable to Crashlytics, then passes the same throwable to Timber.e.
 */
fun recordException(e: Throwable?) = Crashlytics.logException(e).also { Timber.e(e) }

fun logError(e: Throwable) {
    recordException(e)
}
}
