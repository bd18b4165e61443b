/*
 * Lets the user reorder favourite resorts by drag and drop and add new ones. A DragSortListView is
 * bound to a FavouritesAdapter. On each drop the item is moved in the adapter, the application is
 * asked to store the id order, and the order is flagged as changed. The header icon opens
 * AddFavouriteActivity for a result, and onResume refreshes the adapter so the list is reloaded on
 * return. onDestroy calls fetchData with a null callback and then drops the held references.
 */
package com.brinefen.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.FavouritesAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;
import com.mobeta.android.dslv.DragSortListView;

public class SettingsFavouritesActivity extends BaseFragmentActivity implements StringCallback {

    protected ApplicationBrinefen application;
    /**
     * Application context used for strings and the adapter; onDestroy sets it to null, so it is
     * unusable after that.
     */
    Context context2;
    private FavouritesAdapter adapter;

    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {

            adapter.moveItem(from, to);

            // Store new order of ids
            app.storeFavouriteIds(null);

            app.setOrderChanged(true);

        }
    };

    private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        context2 = getApplicationContext();
        application = (ApplicationBrinefen) getApplication();
        application.persistSetting(null);

        setContentView(R.layout.activity_settings_dragsort);

        // The menu icon is hidden and the back icon shown, because this screen is reached from
        // settings rather than the drawer.
        findViewById(R.id.HeaderMenuIcon).setVisibility(View.GONE);

        View viewBackButton = findViewById(R.id.HeaderBackIcon);
        viewBackButton.setVisibility(View.VISIBLE);
        viewBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The slide-left animation matches the one in onBackPressed, so the header back
                // icon and the system back key look the same.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Title and icon
        TextView txtHeaderText = (TextView) findViewById(R.id.HeaderText);
        final ImageView headerIcon = (ImageView) findViewById(R.id.HeaderIcon1);
        txtHeaderText.setText(context2.getString(R.string.FavouritesEdit));
        headerIcon.setImageResource(R.drawable.icon_5_content_new);

        // Add title
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(this.context2.getString(R.string.settingsFavouritesHeader));

        DragSortListView listView = (DragSortListView) findViewById(R.id.draggableList);
        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);

        adapter = new FavouritesAdapter(context2);
        listView.setAdapter(adapter);

        // Holds the activity for use inside the anonymous click listener below.
        final SettingsFavouritesActivity activity = this;

        headerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent((Activity) activity, AddFavouriteActivity.class);
                // Request code 200; when this screen comes back to the front, onResume refreshes
                // the adapter.
                activity.startActivityForResult(i, 200);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        ApplicationBrinefen.trackPageView("SettingsEditFavoritesPage");
        initHeader();
    }

    @Override
    protected void onDestroy() {
        // fetchData is called with a null callback while application is still set; the null
        // assignments come after it.
        application.fetchData((StringCallback) null);
        menuListener = null;
        context2 = null;
        application = null;
        super.onDestroy();
    }

    @Override
    public void onResult(String result) {
        Logger.debug("Sync finished", "Sync finished");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The adapter is refreshed on every resume, including the first one after onCreate and
        // each return from AddFavouriteActivity.
        if (null != adapter) {
            adapter.refresh();
        }
    }
}
