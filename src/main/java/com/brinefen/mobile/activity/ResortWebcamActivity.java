/*
 * Shows the webcams of one resort, identified by the "SOME_ID" extra, under a header with the
 * resort name that opens the resort detail screen. onCreate reads the intent extras and builds a
 * ResortWebcamsAdapter from the id and name. It also highlights a menu entry when the resort is a
 * favourite. The "ARG_RESUMED" extra, read once at creation, decides whether onBackPressed first
 * launches a rebuilt back stack before the normal back handling runs.
 */
package com.brinefen.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.ResortWebcamsAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.StringUtils;

public class ResortWebcamActivity extends BaseFragmentActivity {

    ApplicationBrinefen application;
    DaoSession daoSession;
    StringCallback syncListener = null;
    Long someId = null;
    ListView listView;

    String itemName;

    Boolean resumed = false;

    ResortWebcamsAdapter adapter;

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        application = ApplicationBrinefen.getInstance();
        daoSession = application.getDaoMaster().newSession();
        application.persistSetting(null);

        setContentView(R.layout.activity_listview);

        TextView txtHeaderText = (TextView) findViewById(R.id.HeaderText);

        // getExtras() must return a Bundle here, so the activity has to be started with extras;
        // getLong yields 0 when "SOME_ID" is absent.
        someId = getIntent().getExtras().getLong("SOME_ID");

        // A missing "item_name" becomes an empty string; a name present but null is caught by the
        // null check when the header is built.
        if (getIntent().hasExtra("item_name")) {
            itemName = getIntent().getExtras().getString("item_name");
        } else {
            itemName = "";
        }


        resumed = getIntent().getExtras().getBoolean("ARG_RESUMED", false);

        // The name goes through StringUtils.truncate with a limit of 30 and "..." as the marker,
        // and " >" is appended as a tap cue.
        txtHeaderText.setText(StringUtils.truncate(itemName == null ? "" : itemName, 30, "...") + " >");

        txtHeaderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same id and name are handed on, so the detail screen shows the resort whose
                // webcams are listed here.
                ActivityNavigator.startResortDetailActivity(ResortWebcamActivity.this, someId, itemName);
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        // Clearing the divider and setting its height to 0 lets the adapter's rows sit flush.
        listView.setDivider(null);
        listView.setDividerHeight(0);

        adapter = new ResortWebcamsAdapter(this, someId, itemName);
        listView.setAdapter(adapter);

        // Prüfen, ob Standort sich auf einem Favoriten befindet
        Integer favPos = DaoCommon.indexOfFavouriteResort(DaoProvider.getDaoSession(), someId);
        // A null position means no highlight; otherwise the position is shifted by
        // AppConstants.MAX_RETRY_COUNT, so position 0 selects menu entry MAX_RETRY_COUNT.
        if (favPos != null) {
            setMenuSelection(favPos + AppConstants.MAX_RETRY_COUNT);
        }

        initHeader();
        ApplicationBrinefen.trackPageView("WebcamsListPage");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Rebuild the back stack up to the resort detail page
        if (resumed) {
            // Starts SnowAnalysisActivity's parent stack, then ResortDetailActivity with the same
            // id and name and ARG_RESUMED set to true; super.onBackPressed then closes this
            // screen.
            TaskStackBuilder.create(this)
                    .addParentStack(SnowAnalysisActivity.class)
                    .addNextIntent(new Intent(this, ResortDetailActivity.class)
                            .putExtra("SOME_ID", someId)
                            .putExtra("item_name", itemName)
                            .putExtra("ARG_RESUMED", true))
                    .startActivities();
        }

        super.onBackPressed();

    }

}
