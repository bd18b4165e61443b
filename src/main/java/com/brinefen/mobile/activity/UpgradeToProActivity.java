/*
 * Shows the upgrade-to-pro popup and links it to the app store. onCreate sets the popup layout,
 * puts the longer call-to-action text into the header and hides the menu icon, then
 * setupMarketLinks finds the wrapper and the icon. A click on either one logs the same tracking
 * event and opens the Play Store through AppUtils, passing the "CallingClass" intent extra.
 * onDestroy removes both click listeners and clears every field.
 */
package com.brinefen.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;

public class UpgradeToProActivity extends Activity {

    ApplicationBrinefen app;
    Activity activity;
    RelativeLayout marketWrapper;
    ImageView marketIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        app = (ApplicationBrinefen) getApplication();
        app.persistSetting(null);

        setContentView(R.layout.popup_upgrade_pro);

        TextView headerText = ((TextView) findViewById(R.id.HeaderText));
        View menuIcon = findViewById(R.id.HeaderMenuIcon);

        headerText.setText(getString(R.string.lblUpgradeToProLongerCallToAction));

        menuIcon.setVisibility(View.GONE);

        setupMarketLinks();
    }

    protected void setupMarketLinks() {
        marketWrapper = (RelativeLayout) findViewById(R.id.marketIconWrapper);
        marketIcon = (ImageView) findViewById(R.id.marketIcon);

        if ("play".equals("amazon")) {
            marketWrapper.setVisibility(View.GONE);
            marketIcon.setVisibility(View.GONE);
        }
        // Read once and captured by both click listeners; if the extra is absent, null is passed
        // on to openPlayStore as is.
        String callingClass = this.activity.getIntent().getStringExtra("CallingClass");

        // The wrapper and the icon get identical handlers, so a tap on either one has the same
        // effect.
        marketWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationBrinefen.trackEvent("button_press", "Lite - Play store link followed", null, null);
                AppUtils.openPlayStore(activity,callingClass);
            }
        });

        marketIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationBrinefen.trackEvent("button_press", "Lite - Play store link followed", null, null);
                AppUtils.openPlayStore(activity,callingClass);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the fields and listeners leaves the views and the application object without
        // references back to this activity.
        app = null;
        activity = null;

        if (marketWrapper != null) {
            marketWrapper.setOnClickListener(null);
            marketWrapper = null;
        }
        if (marketIcon != null) {
            marketIcon.setOnClickListener(null);
            marketIcon = null;
        }
        super.onDestroy();
    }
}
