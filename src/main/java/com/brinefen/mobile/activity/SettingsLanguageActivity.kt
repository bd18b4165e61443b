/*
 * Lists the labels from the languages array and, on a tap, switches the app to the code at the
 * same position in languages_values. A different language is persisted through the application
 * object, both sync markers are reset to "0", and the app restarts: an alarm relaunches
 * WelcomeActivityNew just after a delayed runnable exits the process. Tapping the language that is
 * already saved changes nothing. onResult implements StringCallback with an empty body, and
 * onDestroy clears the held context and application references.
 */
package com.brinefen.mobile.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.brinefen.mobile.android.lite.R
import com.brinefen.mobile.net.StringCallback
import com.brinefen.mobile.sync2.SyncClient

open class SettingsLanguageActivity : BaseFragmentActivity(), StringCallback {
	private var languageAdapter: ArrayAdapter<String>? = null

	var appContext: Context? = null
		private set

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		this.appContext = applicationContext
		app = getApplication() as ApplicationBrinefen
		app?.persistSetting(null)
		this.setContentView(R.layout.activity_listview)

		val headerText = findViewById<TextView>(R.id.HeaderText)!!
		headerText.text = appContext!!.getString(R.string.lblLanguage)

		val headerMenuIcon = findViewById<View>(R.id.HeaderMenuIcon)!!
		headerMenuIcon.visibility = View.GONE

		val languageList = findViewById<ListView>(R.id.listView)!!
		val languages = appContext!!.getResources().getStringArray(R.array.languages)
		languageAdapter = ArrayAdapter<String>(this, R.layout.li_settings_text_and_icon, R.id.text_view, languages)
		languageList.adapter = languageAdapter
		languageList.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
			val appContext = appContext
			// The labels and values arrays must have the same length and order, because the tapped
			// position picks the code from languages_values, not from the shown labels.
			val languages = appContext!!.resources.getStringArray(R.array.languages_values)
			val ln = languages[position]

			applyLanguage(ln)
		}

		initHeader()
	}

	private fun applyLanguage(currentLanguage: String) {
		// Re-selecting the saved language skips the reset and restart entirely.
		if (app!!.savedLanguage != currentLanguage) {
			app!!.persistSetting(currentLanguage)
			SyncClient.setLocationsLastSync("0")
			SyncClient.setLastSyncTimestamp("0")
			restartApp()
		}
	}

	private fun restartApp() {
		Toast.makeText(this@SettingsLanguageActivity, getString(R.string.prompt_restarting_app), Toast.LENGTH_LONG).show()
		val intent = Intent(application.applicationContext, WelcomeActivityNew::class.java)
		val mPendingIntentId = 113399
		// FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 113399, so only
		// this relaunch stays scheduled.
		val mPendingIntent = PendingIntent.getActivity(getApplication().applicationContext, mPendingIntentId, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
		// The alarm is due 1510 ms from now, 10 ms after ExitAppRunnable is due at 1500 ms, so the
		// exit is requested before the relaunch arrives.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1510, mPendingIntent)
		Handler().postDelayed(ExitAppRunnable, 1500)
	}

	override fun onDestroy() {
		app!!.fetchData(null as StringCallback?)
		menuListener = null
		appContext = null
		app = null
		super.onDestroy()
	}

	override fun onResult(errorCode: String) {
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
	}
}
