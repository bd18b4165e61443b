/*
 * Settings list screen used in two modes chosen by the SETTING_PAGE extra: 0 gives the general
 * settings title and opens the favourites screen on the first row, while any other value gives the
 * security title and opens the default settings link in a web view. Rows open the language or
 * view-settings screens, a wind display picker, or the what's-new popup. The picker writes the
 * chosen value to preferences and reloads the adapter, and onResume reloads it too, so rows
 * reflect values changed on other screens. The adapter is created once and its root view is added
 * as a list header.
 */
package com.brinefen.mobile.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.brinefen.mobile.adapter.SettingsOverviewAdapter
import com.brinefen.mobile.android.lite.R
import com.brinefen.mobile.common.AppUtils
import com.brinefen.mobile.db.brinefen.DaoCommon
import com.brinefen.mobile.net.StringCallback
import com.brinefen.mobile.util.Logger

class SettingsOverviewActivity : BaseFragmentActivity(), StringCallback {
	private var listView: ListView? = null
	private var settingsAdapter: SettingsOverviewAdapter? = null
	var activity: Activity? = null
		private set
	/**
	 * 0 selects the general settings mode; every other value selects the security mode.
	 */
	private var settingsPage: Int = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		this.activity = this
		this.context = applicationContext
		app = getApplication() as ApplicationBrinefen
		app!!.persistSetting(null)
		val intent = intent
		settingsPage = intent.getIntExtra("SETTING_PAGE", 0)
		setMenuSelection(4)

		this.setContentView(R.layout.activity_listview)

		val headerText = findViewById<TextView>(R.id.HeaderText)!!
		val headerBackIcon = findViewById<View>(R.id.HeaderBackIcon)!!
		if (settingsPage == 0) {
			headerText.text = context!!.getString(R.string.Settings)
		} else {
			headerText.text = context!!.getString(R.string.lblSicherheit)
		}
		headerBackIcon.visibility = View.VISIBLE
		headerBackIcon.setOnClickListener {
			finish()
			val activity = activity
			activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
		}

		initHeader()

		listView = findViewById(R.id.listView)
		setupAdapter()
		// Because setupAdapter adds a header view, position 0 is that header and adapter rows
		// start at position 1; unmatched positions fall through with no action.
		listView?.setOnItemClickListener { parent, view, position, id ->

			when (position) {
			//Own Page
				1 -> {
					if (settingsPage == 0) {
						val favouritesIntent = Intent(context, SettingsFavouritesActivity::class.java)
						startActivityForResult(favouritesIntent, 200)
					} else {
						val intent = Intent(context, WebViewActivity::class.java)
						val settings = DaoCommon.getDefaultSettings()
						// Without default settings no link exists, so nothing opens.
						if (settings != null) {
							intent.putExtra("url", settings!!.getLink())
							startActivity(intent)
						}
					}
				}
			//Own Page
				2 -> {
					val languageIntent = Intent(context, SettingsLanguageActivity::class.java)
					startActivityForResult(languageIntent, 200)
				}
			//Own Page
				5 -> {
					val viewSettingsIntent = Intent(context, SettingsViewsettingsActivity::class.java)
					startActivityForResult(viewSettingsIntent, 200)
				}
			//Settings
				3 -> {
					val arrayTitle = getString(R.string.lblWindanzeige)
					// The labels come from windinfo and the stored value from windinfoValues at
					// the same index, saved under pref_key_windtype.
					showPickerDialog(arrayTitle, "pref_key_windtype", R.array.windinfo, R.array.windinfoValues)
				}
				4 -> AppUtils.showWhatsNewPopup(this@SettingsOverviewActivity, "2.61")
			}

			val activity = activity
			// This forward transition runs after every click, including the header, the picker and
			// the popup, which start no new activity.
			activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
		}

		val headerMenuIcon = findViewById<View>(R.id.HeaderMenuIcon)!!
		headerMenuIcon.visibility = View.INVISIBLE

		ApplicationBrinefen.trackPageView("SettingsPage")
	}

	private fun setupAdapter() {
		// The first call creates the adapter and adds its header once; later calls only reload
		// items, so the header is never added twice.
		if (settingsAdapter == null) {
			settingsAdapter = SettingsOverviewAdapter(this, settingsPage)
			listView?.addHeaderView(settingsAdapter!!.rootView)
			listView?.adapter = settingsAdapter
		} else {
			settingsAdapter!!.reloadItems()
		}
	}

	protected fun showPickerDialog(title: String, sharedPref: String, poptitleID: Int, popdescriptionID: Int) {
		val popupTitles = context!!.resources.getStringArray(poptitleID)
		val popupDescription = context!!.resources.getStringArray(popdescriptionID)
		val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
		builder.setCancelable(false)
		builder.setTitle(title)
		builder.setItems(popupTitles) { dialogInterface, i ->
			ApplicationBrinefen.getInstance().putString(sharedPref, popupDescription[i])
			// Reloading right after the write lets the list show the newly picked value.
			setupAdapter()
		}
		builder.setCancelable(true)
		builder.show()
	}

	override fun onDestroy() {
		app!!.fetchData(null as StringCallback?)
		menuListener = null
		context = null
		app = null
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		if (settingsAdapter != null) {
			settingsAdapter!!.reloadItems()
		}
	}

	override fun onResult(errorCode: String) {
		Logger.log("Sync finished", "Sync finished")
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
	}
}
