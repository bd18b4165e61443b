package com.brinefen.mobile.j.flags;

import android.content.Context;

import com.brinefen.mobile.util.PreferenceHelper;

/**
 * Base for checks backed by stored preference flags
 */
public abstract class FlagCheckBase {
    /**
     * Only the presence of the key counts; the stored value is never read.
     */
    protected static boolean isFlagged(final String FLAG_KEY, final Context context) {
        return PreferenceHelper.containsKey(FLAG_KEY, context);
    }
}
