package com.brinefen.mobile.common

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brinefen.mobile.activity.ApplicationBrinefen
import com.brinefen.mobile.android.lite.R
import com.brinefen.mobile.db.Track
import com.brinefen.mobile.db.brinefen.DaoCommon
import com.brinefen.mobile.j.flags.FirstTimeFlag
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONException

/**
 * Needs an Activity rather than a plain Context, because dialogs need a window token.
 */
class PopupNotification(val mContext: Activity) {
    /**
     * Shows a notification to the user containing text, optional image and one or two optional
     * buttons to confirm an action. Each notification is shown only once.
     */
    fun showNotification() {
        // The notification is read from the database in the background, and the dialog is built
        // and shown on the UI thread.
        doAsync {
            val notification = DaoCommon.getLatestNotification()
            uiThread {
                val notificationId = notification?.id
                // A dialog shown on a finishing activity has no valid window, so that case is
                // skipped.
                if (notification != null && notificationId != null && !mContext.isFinishing) {
                    // The preference key includes the id, so each notification id passes this
                    // check at most once.
                    if (!FirstTimeFlag.markIfNew("pref_key_notification_id_" + notificationId, mContext)) return@uiThread
                    val builder = buildDialog(notification)
                    ApplicationBrinefen.trackEvent("Popup User notification", "Notification - shown", null, null)
                    builder.show()
                }
            }
        }
    }

    private fun buildDialog(notification: Track): AlertDialog {
        val builder = AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle)
        val title = notification.title
        title?.let {
            builder.setCustomTitle(createTitleView(title, mContext.layoutInflater))
        }
        val text = notification.message
        val imageUrl = notification.image
        if (text != null || imageUrl != null) {
            // Stored text holds a literal backslash-n, which is turned into a real line break. For
            // example, "a\nb" becomes two lines.
            val description = text?.replace("\\n", "\n")
            builder.setView(createContentView(description, imageUrl, mContext.layoutInflater))
        }
        val actionSection = notification.actions
        actionSection?.let {
            try {
                // Expects a JSON array of objects with "Title" and "Link". Any length other than 1
                // or 2 adds no buttons. Malformed JSON is only logged, and the dialog is still
                // created.
                val actionButtons = JSONArray(actionSection)
                if (actionButtons.length() == 1) {
                    // With one action, close is the negative button. With two actions, both
                    // actions take positive and negative, and close moves to neutral.
                    builder.setNegativeButton(mContext.getString(R.string.notificationButtonClose), SingleButtonCloseListener)
                    val action0 = actionButtons.getJSONObject(0)
                    builder.setPositiveButton(action0.optString("Title")) { _, _ ->
                        openLink(action0.optString("Link"))
                    }
                } else if (actionButtons.length() == 2) {
                    val action0 = actionButtons.getJSONObject(0)
                    val action1 = actionButtons.getJSONObject(1)
                    builder.setPositiveButton(action0.optString("Title")) { _, _ ->
                        openLink(action0.optString("Link"))
                        ApplicationBrinefen.trackEvent("Popup User notification", "Notification - action link pressed", action0.optString("Link"), null)
                    }
                    builder.setNegativeButton(action1.optString("Title")) { _, _ ->
                        openLink(action1.optString("Link"))
                        ApplicationBrinefen.trackEvent("Popup User notification", "Notification - action link pressed", action1.optString("Link"), null)
                    }
                    builder.setNeutralButton(mContext.getString(R.string.notificationButtonClose), DualButtonCloseListener)
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
        // Back press or outside touch dismisses the dialog without calling any button listener, so
        // no cancel event is tracked then.
        builder.setCancelable(true)
        return builder.create()
    }

    /**
     * Opens the url specified by externalLink.
     *
     * @param externalLink - url to open
     */
    private fun openLink(externalLink: String) {
        ActivityNavigator.openUrlExternally(mContext, externalLink)
    }

    /**
     * Creates the title for the dialog
     *
     * @param title    - Title text to display
     * @param inflater - Layout inflater to use.
     * @return The view to be used as title
     */
    private fun createTitleView(title: String, inflater: LayoutInflater): TextView {
        // Inflated without a parent, so the dialog lays out the view itself.
        val tv: TextView = inflater.inflate(R.layout.popup_alert_dialog_title, null) as TextView
        tv.text = title
        return tv
    }

    /**
     * Creates the content for the dialog from the given parameters
     * @param text optional display text for the dialog
     * @param image optional image
     * @param inflater Layout inflater to use
     * @return view to set as content for the dialog
     */
    private fun createContentView(text: String?, image: String?, inflater: LayoutInflater): View {
        val contentView = inflater.inflate(R.layout.popup_alert_dialog_content, null, false)
        val textView = contentView.findViewById<View>(R.id.text) as TextView
        val imageView = contentView.findViewById<View>(R.id.image) as ImageView
        if (text != null) {
            textView.text = text
        }
        if (image != null) {
            // The image is only loaded when a URL is present. Otherwise the image view keeps its
            // layout default.
            com.bumptech.glide.Glide.with(mContext)
                    .asBitmap()
                    .apply(com.bumptech.glide.request.RequestOptions()
                            .fitCenter())
                    .load(image)
                    .into(imageView)
        }
        return contentView
    }

    /**
     * Listener to track event when dialog with single button is closed.
     */
    private object SingleButtonCloseListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Tracks the same event as DualButtonCloseListener, so analytics cannot tell the two
            // layouts apart.
            ApplicationBrinefen.trackEvent("Popup User notification", "Notification - action cancel", null, null)
        }
    }

    /**
     * Listener to track event when dialog with two action buttons is closed.
     */
    private object DualButtonCloseListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            ApplicationBrinefen.trackEvent("Popup User notification", "Notification - action cancel", null, null)
        }
    }
}
