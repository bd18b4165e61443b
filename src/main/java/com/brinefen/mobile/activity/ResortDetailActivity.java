/*
 * Shows one resort's detail screen. It reads the resort id, list position and name from the
 * launching intent, fills a list through ResortDetailAdapter, and keeps a header star matched to
 * the favourite flag stored in the database session. On creation it asks the application object to
 * fetch the resort with a sync listener; on success that listener reruns refreshAfterLoad to
 * redraw the list and hides the header progress view, and registerListeners then hands two further
 * callbacks to the application. onResume repeats the fetch when the application reports more than
 * 600 seconds since the last activity. onDestroy releases the adapter, clears the click listeners
 * and listener fields, and passes null to both fetchData overloads.
 */
package com.brinefen.mobile.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.ResortDetailAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.RemoteLogger;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.dialog.RateAppDialog;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.sync2.SyncListener;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ResortDetailActivity extends BaseFragmentActivity implements StringCallback
{
    ApplicationBrinefen app;
	ListView list;
	ResortDetailAdapter adapter;
    DaoSession database;
    View menuIcon;
    ImageView favouriteIcon;
    SyncListener syncListener;
    StringCallback syncFinishedListener=null;
    /**
     * Stays null when the intent has no extras; updateFavouriteIcon and onResume test for null
     * before using it.
     */
    Long resortId=null;
    /**
     * Starts true and is only ever turned off in onCreate; when it is off, the list gets a plain
     * white background instead.
     */
    boolean blurEnabled = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        app = ApplicationBrinefen.getInstance();
        database = app.getDaoMaster().newSession();

        //check to see if we want to show the blurring
        boolean blurPreference = app.getBooleanPreference("pref_key_blureffect");
        // Both branches only clear the flag, so blur stays on only with SDK 14 or later and the
        // preference set; for example, SDK 13 with the preference on still gives false.
        if (AndroidUtils.getSdkVersion() < 14)
        {
            blurEnabled = false;
        }
        else if (!blurPreference)
        {
            blurEnabled = false;
        }

        app.persistSetting(null);
        setContentView(R.layout.activity_resort_detail);

        list = (ListView) findViewById(R.id.list);
        if(!blurEnabled)
        {
            list.setBackgroundColor(getResources().getColor(R.color.white));
        }

        headerProgressView = findViewById(R.id.IncludeBrinefenHeaderProgress);
        menuIcon = findViewById(R.id.HeaderMenuIcon);
        favouriteIcon = (ImageView)findViewById(R.id.HeaderIcon1);
        TextView resortLabel = (TextView) findViewById(R.id.HeaderText);

        // Without extras onCreate stops here, after the layout and header views are bound but
        // before the fetch, the adapter, the listeners and the drawer are set up.
        if (getIntent()==null || getIntent().getExtras()== null)
        {
            return;
        }

		// A missing key gives id 0 here, and -1 is the value used when no position was passed.
		long resortId = getIntent().getExtras().getLong("SOME_ID");
        cachedIdOverride = getIntent().getExtras().getInt("POSITION", -1);
        // The local shadows the field, so it is copied across for the click listener,
        // updateFavouriteIcon and onResume, which all read this.resortId.
        this.resortId = resortId;

        // The fetch starts before the adapter exists, but its success path only reaches the
        // adapter through an AsyncTask completion on the UI thread, which runs after onCreate has
        // assigned it.
        syncResortData(resortId);
        updateFavouriteIcon();

        favouriteIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The icon is repainted from the stored value after the toggle, so it always shows
                // what the database holds rather than a local flag.
                DaoCommon.toggleFavourite(database, ResortDetailActivity.this.resortId);
                updateFavouriteIcon();
            }
        });
        registerListeners();

		adapter = new ResortDetailAdapter(this, resortId, getIntent().getExtras().getString("item_name", ""));
		list.setAdapter(adapter);
		list.setDivider(null);
        // Only the id is passed in; the root view argument is not read inside refreshAfterLoad.
        refreshAfterLoad(resortId, findViewById(R.id.activity_root));
        loadMenuSelection(this.resortId);

        initDrawer();
        menuIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Logger.logMessage("MenuOpener", "Menu opener on click listener");
                toggleDrawer();
            }
        });
        setupDrawerExtras();
        resortLabel.setText(StringUtils.truncate(getIntent().getExtras().getString("item_name", ""), 30, "..."));
        ApplicationBrinefen.trackPageView("SkiResortOverviewPage");

        // Called on every creation; the thresholds set inside decide how RateAppDialog treats each
        // call.
        showRateAppDialog();
	}

    /**
     * Each callback posts its view change through runOnUiThread, so the progress view is touched
     * on the UI thread whatever thread delivers the result, and the null check covers a layout
     * without that view.
     */
    private void registerListeners ()
    {
        syncFinishedListener = new StringCallback()
        {
            @Override
            public void onResult(final String s)
            {
                Logger.logMessage("Sync finished", "Sync finished for resort!");
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (headerProgressView != null)
                        {
                            headerProgressView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        app.fetchData(syncFinishedListener);

        // Overwrites the listener stored by syncResortData in onCreate. Success and failure both
        // hide the progress view here.
        syncListener = new SyncListener()
        {
            @Override
            public void onSyncFinished(Response response)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (headerProgressView != null)
                        {
                            headerProgressView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onSyncFailed(Call call, IOException e)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (headerProgressView != null)
                        {
                            headerProgressView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        app.fetchData(syncListener);
    }

	protected void showRateAppDialog() {
		RateAppDialog rateApp = new RateAppDialog(this);
		boolean isInitialVersion = ApplicationBrinefen.getInstance().isInitialVersion();
		boolean hasPreference = ApplicationBrinefen.getInstance().hasPreference("shown_old_user_rate_app_popup");
		// An install that is not the first version and has no stored flag gets thresholds
		// 10,2,100,30, and any button there stores the flag, so later calls take the else branch
		// with 20,3,100,30. Every button sends two events, its own and a popup-shown event,
		// labelled "olduser" in the first branch and unlabelled otherwise.
		if(!isInitialVersion && !hasPreference) {
			rateApp.setThresholds(10,2,100,30);
			rateApp.setRateAppListener(new RateAppDialog.RateAppListener() {
				
				@Override
				public void onRateClicked() {

					ApplicationBrinefen.getInstance().putBoolean("shown_old_user_rate_app_popup", true);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - Button Rate it", "olduser", null);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - popup shown", "olduser", null);
				}
				
				@Override
				public void onLaterClicked() {

			        ApplicationBrinefen.getInstance().putBoolean("shown_old_user_rate_app_popup", true);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - Button Later", "olduser", null);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - popup shown", "olduser", null);
				}
				
				@Override
				public void onCancelClicked() {

			        ApplicationBrinefen.getInstance().putBoolean("shown_old_user_rate_app_popup", true);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - Button Cancel", "olduser", null);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - popup shown", "olduser", null);
				}
			});
		}
		else {
			rateApp.setThresholds(20, 3, 100, 30);
			rateApp.setRateAppListener(new RateAppDialog.RateAppListener() {
				
				@Override
				public void onRateClicked() {
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - Button Rate it", null, null);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - popup shown", null, null);
				}
				
				@Override
				public void onLaterClicked() {
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - Button Later", null, null);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - popup shown", null, null);
				}
				
				@Override
				public void onCancelClicked() {
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - Button Cancel", null, null);
			        ApplicationBrinefen.trackEvent("button_press", "Popup App Rating - popup shown", null, null);
				}
			});
		}
		
		rateApp.setCancelable(true);
		rateApp.setTitle(getString(R.string.rateAppLabel));
		rateApp.setMessage(getString(R.string.rateAppText));
		rateApp.setRateText(getString(R.string.rateAppOk));
		rateApp.setNeverText(getString(R.string.rateAppNever));
		rateApp.setLaterText(getString(R.string.rateAppNotNow));
		rateApp.setShowRateButton(true);
		rateApp.show();
	}

	/**
	 * The background step does no work and returns an empty string, so the effect is a
	 * notifyDataSetChanged call deferred until the task completes on the UI thread.
	 */
	private void refreshAfterLoad(Long resortId, View activityRootView) 
	{
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
				
				@Override
				protected String doInBackground(Void... params) {
					return "";
				}
				
				@Override
				protected void onPostExecute(final String s) {
					applyResult(s);					
				}
				
				protected void applyResult(String result)
				{
					runOnUiThread(new Runnable()
		        	{
		        		@Override
						public void run()
						{
							adapter.notifyDataSetChanged();
						}
		        	});
				}
			};
			asyncTask.execute();
	}

	@Override
	protected void onDestroy() 
	{
		if (adapter != null)
        {
            adapter.recycle();
		}

		favouriteIcon.setOnClickListener(null);
		menuIcon.setOnClickListener(null);
		list.setAdapter(null);
        syncFinishedListener=null;
        syncListener=null;
        // The casts pick each overload, since a bare null would match both fetchData signatures
        // and not compile.
        app.fetchData((StringCallback) null);
        app.fetchData((SyncListener) null);

		super.onDestroy();
	}

    /**
     * The activity's own StringCallback implementation only logs the event.
     */
    @Override
    public void onResult(String s)
    {
        Logger.logMessage("Sync finished", "Sync finished");
    }

    /**
     * With a null id the icon keeps whatever image it had.
     */
    private void updateFavouriteIcon()
    {
        if (resortId != null)
        {
            if (DaoCommon.isFavourite(database, resortId))
            {
                favouriteIcon.setImageResource(R.drawable.icon_3_rating_important);
            }
            else
            {
                favouriteIcon.setImageResource(R.drawable.icon_3_rating_not_important);
            }
        }
    }

    /**
     * Each call replaces syncListener and passes the new one to fetchResort. Success posts a list
     * refresh and hides the progress view, while failure only logs, so the progress view stays
     * visible after a failed fetch.
     */
    public void syncResortData(final Long resortId)
    {
        RemoteLogger.log("ResortDetailActivity->syncResortData()");
        ApplicationBrinefen app = ApplicationBrinefen.getInstance();
        syncListener = new SyncListener()
        {
            @Override
            public void onSyncFinished(Response response) {
                RemoteLogger.log("ResortDetailActivity mSyncClientFinishedListener->onSyncFinishedSuccess()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View rootView = findViewById(R.id.activity_root);
                        refreshAfterLoad(resortId, rootView);

                        //hide sync indicator 
                        headerProgressView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onSyncFailed(Call call, IOException e) {
                RemoteLogger.log("ResortDetailActivity mSyncClientFinishedListener->onSyncFinishedFailure()");
            }
        };
        app.fetchResort(resortId, syncListener);
    }

    @Override
    protected void onResume() 
    {
        Long diffSeconds = ApplicationBrinefen.getInstance().getLastActivityTimestamp();

        
        // The value is compared as seconds; 601 triggers a new fetch, while 600 or a null value
        // does not.
        if (diffSeconds != null && diffSeconds > 600L && resortId != null) 
        {
            syncResortData(resortId);
        }  
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onPause() 
    {
        super.onPause();
    }
}
