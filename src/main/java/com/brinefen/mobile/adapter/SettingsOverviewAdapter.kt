/*
 * Feeds a settings list from a SparseArray of rows chosen by mode: mode 0 builds four general
 * rows, and mode 1 builds at most one row from the default settings record. reloadItems fills the
 * array and the cached count, then notifies the list. getView reads rows back by position through
 * a ViewHolder kept in each row's tag, and getRootView titles the section by mode.
 */
package com.brinefen.mobile.adapter

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brinefen.mobile.activity.ApplicationBrinefen
import com.brinefen.mobile.android.lite.R
import com.brinefen.mobile.db.DaoSession
import com.brinefen.mobile.db.brinefen.DaoCommon
import com.brinefen.mobile.util.BitmapCache

class SettingsOverviewAdapter(context: Activity, invert: Int) : TitleAdapter() {
    /**
     * Cached row count returned by getCount; only reloadItems refreshes it, right before notifying
     * the list.
     */
    private var count: Int = 0

    /**
     * Selects the row set: 0 gives the general rows, 1 the default-settings row, and any other
     * value an empty list.
     */
    private var mode: Int
    private var session: DaoSession
    private val items: SparseArray<SettingItem>
    /**
     * getView inflates the row layout only when the position's type equals this value, and
     * getItemViewType always returns it.
     */
    private val viewType = 3
    private var self: SettingsOverviewAdapter? = null

    init {
        this.context = context
        this.mode = invert
        session = ApplicationBrinefen.getInstance().daoMaster.newSession()
        self = this
        items = SparseArray()
        // Rows are built during construction, so context and mode must already be assigned before
        // this call.
        reloadItems()
    }

    fun reloadItems() {
        // Keys are appended from 0 in order after clearing, so each key equals its list position.
        items.clear()
        if (this.mode == 0) {
            items.append(0, SettingItem(context.getString(R.string.FavouritesEdit), R.drawable.icon_new_menu_grey, R.drawable.icon_new_menu_grey))
            items.append(1, SettingItem(context.getString(R.string.lblLanguage), R.drawable.icon_new_world_grey, R.drawable.icon_new_world_grey))
            // A stored wind type of "2" picks the symbols label; any other value, including no
            // stored value, picks the km/h label.
            val value = if ("2" == ApplicationBrinefen.getInstance().getPreference("pref_key_windtype")) context.getString(R.string.lblWindanzeigeSybols) else context.getString(R.string.lblWindanzeigeKmh)
            items.append(2, SettingItem(context.getString(R.string.lblWindanzeige), null, value, R.drawable.icon_new_wind_grey))
            items.append(3, SettingItem(context.getString(R.string.whatsNewTitle, ""), null, "2.61", R.mipmap.ic_launcher))
        } else if (this.mode == 1) {
            val webcam = DaoCommon.getDefaultSettings()
            if (webcam != null) {
                items.append(0, SettingItem(webcam.linkText, webcam.remark))
            }
        }
        count = items.size()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getCount(): Int {
        return count
    }

    /**
     * Rows are not exposed as items and every id is 0, so callers must work from the position
     * alone.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val type = getItemViewType(position)
        val viewHolder: ViewHolder
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (type == viewType) {
                convertView = inflater.inflate(R.layout.li_settings_text_and_icon, parent, false)
            }
            viewHolder = ViewHolder()
            viewHolder.icon = convertView!!.findViewById<View>(R.id.icon_view) as ImageView
            viewHolder.secondaryIcon = convertView.findViewById<View>(R.id.icon_view2) as ImageView
            viewHolder.title = convertView.findViewById<View>(R.id.text_view) as TextView
            viewHolder.subtitle = convertView.findViewById<View>(R.id.text_view2) as TextView
            viewHolder.value = convertView.findViewById<View>(R.id.settingValue) as TextView
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }

        // A key lookup that matches the position, e.g. mode 0 gives keys 0–3 and a count of 4.
        val item = items.get(position)

        viewHolder.title!!.text = item.title
        // Each optional field both sets and clears visibility, since a recycled row may still show
        // the previous row's icon, subtitle or value.
        if (item.icon != null) {
            viewHolder.icon!!.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, item.icon!!))
            viewHolder.icon!!.visibility = View.VISIBLE
        } else {
            viewHolder.icon!!.visibility = View.GONE
        }
        if (item.subtitle != null) {
            viewHolder.subtitle!!.text = item.subtitle
            viewHolder.subtitle!!.visibility = View.VISIBLE
        } else {
            viewHolder.subtitle!!.visibility = View.GONE
        }
        if (item.value != null) {
            viewHolder.value!!.text = item.value
            viewHolder.value!!.visibility = View.VISIBLE
        } else {
            viewHolder.value!!.visibility = View.GONE
        }
        return convertView
    }

    override fun getRootView(): View {
        // The title is set after super builds the root view: mode 0 shows the general header, and
        // every other mode shows the lblSicherheit string.
        val tmp = super.getRootView()
        if (this.mode == 0) {
            titleView.text = context.getString(R.string.settingsGeneralHeader)
        } else {
            titleView.text = context.getString(R.string.lblSicherheit)
        }
        return tmp
    }


    /**
     * Each constructor fills only the fields its kind of row needs; getView hides the views for
     * fields left null.
     */
    private open class SettingItem {


        var title: String
            private set
        private var secondIcon: Int? = null
        var subtitle: String? = null
            private set
        var value: String? = null
            private set
        var icon: Int? = null
            private set

        constructor(title: String, subtitle: String) {
            this.title = title
            this.subtitle = subtitle
        }

        constructor(title: String, icon: Int?, secondIcon: Int?) {
            this.title = title
            this.icon = icon
            this.secondIcon = secondIcon
        }

        constructor(title: String, subtitle: String?, value: String?, icon: Int?) {
            this.title = title
            this.subtitle = subtitle
            this.value = value
            this.icon = icon
        }
    }

    /**
     * Holds a row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    private class ViewHolder {
        var value: TextView? = null
        var title: TextView? = null
        var secondaryIcon: ImageView? = null
        var subtitle: TextView? = null
        var icon: ImageView? = null
    }
}
