package com.brinefen.mobile.j.flags;

import android.content.Context;

import com.brinefen.mobile.util.PreferenceHelper;

public class FirstTimeFlag extends FlagCheckBase {
    // stores the flag on the first call and reports whether it was not set before
    public static boolean markIfNew(final String FLAG_KEY, final Context context) {
        // True only on the first call per key; later calls find the stored key and return false.
        if (!isFlagged(FLAG_KEY, context)) {
            PreferenceHelper.putBoolean(FLAG_KEY, true, context);
            return true;
        } else {
            return false;
        }
    }
}
