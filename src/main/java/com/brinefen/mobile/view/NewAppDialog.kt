package com.brinefen.mobile.view

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.CoordinatorLayout
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import com.brinefen.mobile.android.binding.AbstractDialogNewAppBinding
import com.brinefen.mobile.android.lite.R
import com.brinefen.mobile.common.AppUtils
import com.brinefen.mobile.db.Status
import com.brinefen.mobile.db.brinefen.DaoCommon
import com.brinefen.mobile.util.PreferenceHelper
import com.brinefen.mobile.j.flags.StartCounter

/**
 * This class shows a dialog about a new app that is available for this user.
 */
class NewAppDialog {

    fun show(context: Context) {
        if (!shouldShow(context)) {
            // The debug preference is read, but the dialog stays hidden.
            PreferenceHelper.getBoolean("pref_key_debug_show_new_version", false, context)
            return
        }
        val binding = DataBindingUtil.inflate<AbstractDialogNewAppBinding>(LayoutInflater.from(context),
                R.layout.dialog_new_app,
                null,
                false)

        var dialog = BottomSheetDialog(context)
        dialog.setContentView(binding.root)

        binding.buttonUpgrade.setOnClickListener {
            AppUtils.openPlayStore(context, "")
        }
        binding.buttonClose.setOnClickListener { dialog.dismiss() }

        // This must run after setContentView, because it uses the content's parent. The context
        // must be an Activity, or the cast throws.
        setupBottomSheet(binding.root, context as Activity)

        hideCloseButton(DaoCommon.getStatus(), binding, dialog)

        dialog.show()
    }

    /**
     * This dialog shows every "showNewAppBanner" starts
     */
    private fun shouldShow(context: Context): Boolean {
        val status = DaoCommon.getStatus()
        val startCounterKey = "app_start_count"
        if (status != null) {
            val isEnabled = status.showNewAppBanner != 0
            val showNewAppBanner = status.showNewAppBanner
            if (showNewAppBanner != null) {
                val numStarts = StartCounter.getStartCount(startCounterKey, context)
                // The dialog shows when the start count is a multiple of showNewAppBanner; for
                // example, 5 shows on starts 0, 5 and 10. A null status or null showNewAppBanner
                // never shows it. Zero never shows it either, and the && skips the modulo then, so
                // no division by zero occurs.
                return if (isEnabled && numStarts % showNewAppBanner == 0) {
                    true
                } else {
                    false
                }
            }
        }
        return false
    }

    private fun hideCloseButton(status : Status?, binding: AbstractDialogNewAppBinding, dialog: BottomSheetDialog) {
        // An appBannerPermanent of 1 makes the dialog impossible to dismiss: the close button is
        // hidden, and back and outside touches are ignored. The store button stays.
        if (status != null && status.appBannerPermanent != null) {
            val permanent = status.appBannerPermanent
            if (permanent != null && permanent == 1) {
                binding.buttonClose.setVisibility(View.GONE)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * Make the bottomsheet full screen sized
     */
    private fun setupBottomSheet(view: View, activity: Activity) {
        val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val parentView = view.parent as View
        parentView.fitsSystemWindows = true
        val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
        view.measure(0, 0)
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        // The sheet container is sized to the full display height in pixels, and that same value
        // is passed to the behaviour.
        val height = metrics.heightPixels
        bottomSheetBehavior.setPeekHeight(height)
        params.height = height
        parentView.layoutParams = params
    }

}
