/*
 * Keeps a per-key start count in preferences: while FlagCheckBase.isFlagged is false it stores 0,
 * and once flagged each increment adds one to the stored value, read back with getStartCount.
 */
package com.brinefen.mobile.j.flags

import android.content.Context
import com.brinefen.mobile.util.PreferenceHelper

class StartCounter : FlagCheckBase() {

    companion object {

        /**
         * Returns the value it stored; for example, a stored 4 becomes 5, and an unflagged key is
         * reset to 0.
         */
        fun incrementStartCount(key: String, context: Context): Int {
            return if (!FlagCheckBase.isFlagged(key, context)) {
                PreferenceHelper.putInt(key, 0, context)
                0
            } else {
                val count = StartCounter.getStartCount(key, context)
                val newCount = count + 1
                PreferenceHelper.putInt(key, newCount, context)
                newCount
            }
        }

        fun getStartCount(key: String, context: Context): Int {
            return PreferenceHelper.getInt(key, 0, context)
        }
    }

}
