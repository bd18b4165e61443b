/*
 * Screen offering the Pro upgrade. The layout is inflated and bound through data binding, and the
 * binding receives this activity as its activity variable. onBuyButtonClick, which takes a View
 * like a click handler, logs a tracking event and opens the Play Store with an empty argument. The
 * toolbar is the support action bar with an up arrow, and the held activity, context and
 * application references are cleared in onDestroy.
 */
package com.brinefen.mobile.activity

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View

import com.brinefen.mobile.android.binding.UpgradeToProBinding
import com.brinefen.mobile.android.lite.R
import com.brinefen.mobile.common.AppUtils

class UpgradeToProActivityNew : AppCompatActivity() {
	private var activity: Activity? = null
	private var appContext: Context? = null
	private var app: ApplicationBrinefen? = null
	private var binding: UpgradeToProBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		activity = this
		appContext = applicationContext
		app = getApplication() as ApplicationBrinefen
		app?.persistSetting(null)

		// The root is passed as null, so the inflated view is not attached until setContentView.
		binding = DataBindingUtil.bind(layoutInflater.inflate(R.layout.activity_popup_upgrade_pro, null, false))
		binding?.activity = this
		setContentView(binding?.root)

		val toolbar = findViewById<Toolbar>(R.id.my_toolbar)
		setSupportActionBar(toolbar)
		supportActionBar?.title = "Summitcast Pro"
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	//--------------------------------------------------------------------
	// Event Handlers
	//--------------------------------------------------------------------

	fun onBuyButtonClick(view: View) {
		ApplicationBrinefen.trackEvent("button_press", "Lite - Play store link followed", null, null)
		AppUtils.openPlayStore(activity, "")
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The up arrow only finishes this screen and reports the item as handled; other items
			// go to the superclass.
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onDestroy() {
		this.app = null
		this.appContext = null
		this.activity = null
		super.onDestroy()
	}
}
