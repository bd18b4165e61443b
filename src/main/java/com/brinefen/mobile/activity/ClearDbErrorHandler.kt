/*
 * Error callback for doAsync that forwards any thrown exception to CrashReporter.logError.
 */
package com.brinefen.mobile.activity

import com.brinefen.mobile.common.CrashReporter

object ClearDbErrorHandler: (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        CrashReporter.logError(exception)
    }
}
