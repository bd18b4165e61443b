/*
 * Error callback for the startup doAsync block that reports any exception to
 * CrashReporter.logError.
 */
package com.brinefen.mobile.activity

import com.brinefen.mobile.common.CrashReporter

object StartupErrorHandler: (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        CrashReporter.logError(exception)
    }
}
