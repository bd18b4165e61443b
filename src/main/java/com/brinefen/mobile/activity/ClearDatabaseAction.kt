/*
 * Background task for Anko's doAsync that ignores its async context and only runs
 * DaoCommon.cleanupDatabase.
 */
package com.brinefen.mobile.activity

import com.brinefen.mobile.db.brinefen.DaoCommon
import org.jetbrains.anko.AnkoAsyncContext

object ClearDatabaseAction: (AnkoAsyncContext<WelcomeActivityNew>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<WelcomeActivityNew>) {
        DaoCommon.cleanupDatabase()
    }

}
