/*
 * Publishes launcher shortcuts for the user's favourite resorts, on Android 7.1 (API 25) and later
 * only. publishShortcuts checks the API level, then on a background thread loads favourites, turns
 * each into a ShortcutInfo via buildShortcut and createIntent, and hands the whole list to
 * ShortcutManager. hasAccess decides whether each shortcut opens the resort detail screen or the
 * upgrade screen.
 */
package com.brinefen.mobile.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import com.brinefen.mobile.activity.ResortDetailActivity
import com.brinefen.mobile.activity.UpgradeToProActivityNew
import com.brinefen.mobile.android.lite.R
import com.brinefen.mobile.db.Resort
import com.brinefen.mobile.db.brinefen.DaoCommon
import com.brinefen.mobile.db.brinefen.DaoProvider
import com.brinefen.mobile.util.StringUtils
import org.jetbrains.anko.doAsync

/**
 * Creates dynamic shortcuts for the user's favourite resorts.
 * Requires Android 7.1 (API level 25).
 */
class DynamicShortcuts {
    fun publishShortcuts(hasAccess: Boolean, context: Context) {
        if (isShortcutApiAvailable()) {
            // Work runs off the main thread because getFavourites queries the database.
            doAsync {
                val shortcuts = ArrayList<ShortcutInfo>()
                for (resort in getFavourites()) {
                    shortcuts.add(buildShortcut(hasAccess, resort, context))
                }
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)
                // Setting dynamicShortcuts replaces the full set, so with no favourites the
                // existing shortcuts are cleared.
                shortcutManager!!.dynamicShortcuts = shortcuts
            }
        }
    }

    private fun getFavourites(): MutableList<Resort> {
        // At most two favourite resorts are fetched, so at most two shortcuts are published.
        return DaoCommon.getFavouriteResortsLimit(DaoProvider.getDaoSession(), 2)
    }

    @SuppressLint("NewApi") // catered for in publishShortcuts()
    private fun buildShortcut(hasAccess: Boolean, resort: Resort, context: Context): ShortcutInfo {
        // The resort name serves as the shortcut id as well as both labels.
        return ShortcutInfo.Builder(context, resort.name)
            .setShortLabel(resort.name)
            .setLongLabel(resort.name)
            .setIcon(Icon.createWithResource(context, R.drawable.appicon_shortcuts))
            .setIntent(createIntent(hasAccess, resort, context)).build()
    }

    private fun createIntent(hasAccess: Boolean, resort: Resort, context: Context): Intent {
        val intent: Intent
        if (hasAccess) {
            intent = Intent(context, ResortDetailActivity::class.java)
        } else {
            intent = Intent(context, UpgradeToProActivityNew::class.java)
        }
        val bundle = Bundle()
        bundle.putLong("SOME_ID", resort.id)
        bundle.putString("item_name", StringUtils.truncate(resort.name, 40, "..."))
        intent.putExtras(bundle)
        // A shortcut's intent must have an action set.
        intent.action = Intent.ACTION_VIEW
        return intent
    }

    private fun isShortcutApiAvailable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    }

    companion object
}
