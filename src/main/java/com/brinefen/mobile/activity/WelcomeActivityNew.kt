/*
 * Welcome screen built on BaseWelcomeActivity that starts two background jobs in onCreate:
 * database cleanup through ClearDatabaseAction, and a startup job that increments the start
 * counter and inserts default resorts, then syncs general data and locations on the UI thread.
 * Errors in both jobs go to CrashReporter through their handlers. isProVersion returns false
 * through setupWelcome, loadContent fetches the branding, and the next activity is
 * FavouritesActivity.
 */
package com.brinefen.mobile.activity

import android.os.Bundle
import com.brinefen.mobile.net.StringCallback
import com.brinefen.mobile.util.Logger
import com.brinefen.mobile.j.flags.StartCounter
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class WelcomeActivityNew : BaseWelcomeActivity(), StringCallback {

    private var app: ApplicationBrinefen? = null

    override fun isProVersion(): Boolean {
        return setupWelcome()
    }

    override fun getNextActivityClass(): Class<*> {
        return com.brinefen.mobile.activity.FavouritesActivity::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = application as ApplicationBrinefen
        app?.persistSetting(null)

        // No ordering between this cleanup and the startup job below is enforced here.
        setImmersiveMode()

        doAsync(StartupErrorHandler) {
            StartCounter.incrementStartCount("app_start_count", getApplication())

            app?.insertDefaultResorts()

            // Both syncs are queued only after the counter update and the resort insert in this
            // same block have finished.
            uiThread {
                app?.syncGeneralData()
                app?.syncLocations()
            }
        }
    }

    // Cleans up the database in the background
    private fun setImmersiveMode() {
        doAsync(ClearDbErrorHandler, ClearDatabaseAction)
    }

    override fun loadContent() {
        scheduleStart()
    }

    protected fun initWelcomeLayout(): ApplicationBrinefen? {
        return app
    }

    override fun setupViews() {
        showProImage2()
    }

    fun scheduleStart() {
        branding = ApplicationBrinefen.getInstance().getBranding(false)
    }

    override fun onResult(errorCode: String) {
        Logger.log("Sync finished", "Sync finished")
    }

    fun setupWelcome(): Boolean {
        return false
    }

    fun showProImage2() {

    }
}
