/*
 * Shows the view preferences from XML, choosing the debug variant when
 * AppConstants.ENABLE_DEBUG_LOG is true.
 */
package com.brinefen.mobile.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;

public class SettingsViewsettingsActivity extends PreferenceActivity {

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (! AppConstants.ENABLE_DEBUG_LOG) {
            addPreferencesFromResource(R.xml.preferences_view);
        } else {
            addPreferencesFromResource(R.xml.preferences_view_debug);
        }
    }

}
