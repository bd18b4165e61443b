package com.brinefen.mobile.common

import com.crashlytics.android.Crashlytics
import f.a.a_2

/**
 * Logs the throwable to Crashlytics, then passes the same throwable to a_2.a.
 */
fun recordException(e: Throwable?) = Crashlytics.logException(e).also { a_2.a(e) }

fun logError(e: Throwable) {
    recordException(e)
}
