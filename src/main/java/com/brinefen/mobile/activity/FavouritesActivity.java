/*
 * Main favourites screen: a pager of resort section fragments with tabs, an intro overlay while
 * there are no favourites, and a header that shows either a refresh button or a sync spinner. The
 * base class calls setupDrawerExtras to build the pager and tabs, while onCreate sets up the
 * header and schedules the what's-new popup and the new-app dialog. onResume refreshes the intro,
 * attaches the sync listener, reloads fragments, checks for a newer server version and triggers a
 * sync when the session has expired. headerProgressView and placeholderImage are always toggled as
 * a pair, one visible and the other hidden. EventBus registration in onStart and onStop delivers
 * Pair events to onEvent while the screen is started.
 */
package com.brinefen.mobile.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.ResortSectionsPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.common.PopupNotification;
import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.Status;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.pair.Pair;
import com.brinefen.mobile.sync2.SyncListener;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.TimeUtils;
import com.brinefen.mobile.view.NewAppDialog;
import com.viewpagerindicator.TabPageIndicator;

import java.io.IOException;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Response;

public class FavouritesActivity  extends BaseFragmentActivity implements StringCallback {

	TabPageIndicator tabIndicator;
	/**
	 * Guards initTabs so the indicator and its listeners are set up only once.
	 */
	boolean tabsInitialized;
	SyncListener syncListener=null;
	ViewStub introStub;
	/**
	 * A ViewStub inflates only once, so after the first inflate the intro is shown and hidden
	 * through visibility alone.
	 */
	boolean introShown;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//set the context
		app = ApplicationBrinefen.getInstance();
		context = app.getApplicationContext();

		//set to null the last added favourite
		app.persistSetting(null);
		
		tabsInitialized = false;
		
		setMenuSelection(0);
		
		setContentView(R.layout.activity_pager_advanced);
		
		introStub = (ViewStub) findViewById(R.id.introStub);
		
		headerProgressView = findViewById(R.id.IncludeBrinefenHeaderProgress);
		placeholderImage = (ImageView)findViewById(R.id.iconRefresh);
		
		TextView title = ((TextView) findViewById(R.id.HeaderText));
		if(context != null && title != null)
			title.setText(context.getString(R.string.Favourites));

		// If a sync is already running at launch, the spinner replaces the refresh button.
		if (app.getMode() ==ApplicationBrinefen.syncMode && headerProgressView != null) {
			headerProgressView.setVisibility(View.VISIBLE);
			placeholderImage.setVisibility(View.GONE);
		}
		initHeader();
		placeholderImage.setImageBitmap(BitmapCache.getInstance().loadBitmap(this, R.drawable.ic_refresh));
		placeholderImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps during a running sync are ignored.
				if (app.getMode() == ApplicationBrinefen.syncMode) return;

				String lastSyncTimestamp = app.getPreference("lastSyncTimestamp");
				if (lastSyncTimestamp != null && !lastSyncTimestamp.equals("")) {
					Long currentTimestamp = Long.parseLong(lastSyncTimestamp);
					Long before = currentTimestamp;
					Logger.debug("LastSyncTimestamp", "LastSyncTimestamp one day back "+currentTimestamp+" before: "+before);
					app.putString("lastSyncTimestamp", ""+before);
				}
				triggerSync();
			}
		});

		// The what's-new popup waits for the layout plus 300 ms, and the new-app dialog waits 2000
		// ms.
		checkWhatsNew();

		showNewAppDialog();

		PopupNotification popup = new PopupNotification(this);
		popup.showNotification();

		ApplicationBrinefen.trackPageView("FavoritesOverviewPage");
	}


	private void showNewAppDialog() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				NewAppDialog dialog = new NewAppDialog();
				dialog.show(FavouritesActivity.this);
			}
		}, 2000);
	}

	@Override
	protected void setupDrawerExtras() {
		super.setupDrawerExtras();

		viewPager = (ViewPager) findViewById(R.id.pager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		Logger.debug("Init", "Init FavouriteActivity: initActionBar()");

		// Without a pager in the layout, no adapter, listeners or tabs are set up.
		if (viewPager == null) return;
		fragmentAdapter = new ResortSectionsPagerAdapter(getSupportFragmentManager(), app.getApplicationContext());
		viewPager.setAdapter(fragmentAdapter);

		if (fragmentAdapter.hasNoFavourites()) {
			showIntro();
		}

		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int i) {
				fragmentAdapter.onPageSelected(i);
			}
		});
		// ViewPager treats an offscreen limit below 1 as 1, so the neighbouring page is still
		// kept.
		viewPager.setCurrentItem(0, false);
		viewPager.setOffscreenPageLimit(0);

		initTabs();
	}

	private void showIntro() {
		if (!introShown) {

			try {
				// A second inflate would throw; introShown is set only after both bitmaps are
				// decoded, and any failure lands in the catch.
				View stubview = introStub.inflate();

				ImageView bannerView = (ImageView) stubview.findViewById(R.id.intro_first_screen_welcome);
				ImageView descriptionView = (ImageView) stubview.findViewById(R.id.intro_first_screen_img);

				int width = AndroidUtils.getScreenWidth(this);
				int height = AndroidUtils.getScreenHeight(this);

				BitmapFactory.Options options = AndroidUtils.createBitmapOptions();
				// The screen size is copied into the options only when both dimensions are
				// positive.
				if (width > 0 && height > 0) {
					options.outWidth = width;
					options.outHeight = height;
				}
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.welcomescreen_intro, options);
				Bitmap descBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.intro_first_screen, options);

				bannerView.setImageBitmap(bitmap);
				descriptionView.setImageBitmap(descBitmap);

				introShown = true;
			}catch (Exception e){
				e.printStackTrace();
			}
		} else {
			// After the stub has been inflated, setting its visibility applies to the inflated
			// intro view.
			introStub.setVisibility(View.VISIBLE);
		}

	}

	private void hideIntro() {
		if (introShown) {
			// Nothing was ever inflated when introShown is false, so there is nothing to hide.
			introStub.setVisibility(View.GONE);
		}
	}

	private void initTabs() {

		if (tabsInitialized) return;

		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);

		tabsInitialized = true;
		tabIndicator.setMaxTabsVisible(3);
		tabIndicator.setViewPager(viewPager);

		tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				Logger.debug("Change", "Page changed " + arg0);
				String page = null;
				// Tab index 0 reports the same page name as onCreate; indexes above 3 report
				// nothing.
				switch (arg0) {
					case 0:
						page = "FavoritesOverviewPage";
						break;
					case 1:
						page = "FavoritesWebcamPage";
						break;
					case 2:
						page = "FavoritesWeatherPage";
						break;
					case 3:
						page = "FavoritesSnowReportPage";
						break;
				}
				if (page != null) {
					ApplicationBrinefen.trackPageView(page);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		tabIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
			@Override
			public void onTabReselected(int position) {
				Logger.debug("Tab reselected", "Tab reselected " + position);
			}
		});
	}
	
	private void updateIntro() {
		if (fragmentAdapter.hasNoFavourites()) {
			showIntro();
		} else {
			hideIntro();
		}
	}

	private void setupSyncListener() {
		// Created once and reused on every resume, so repeated fetchData calls share one listener.
		if (syncListener == null) {
			syncListener = new SyncListener() {
				@Override
				public void onSyncFinished(Response response) {
					// View changes go through runOnUiThread, whatever thread the sync reports on.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgress();
							updateFragments();
						}
					});
				}

				@Override
				public void onSyncFailed(Call call, IOException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgress();
						}
					});
				}
			};
		}
		// Pending requests mean a sync is in flight, so the spinner shows until hideProgress runs.
		if (app.apiClient.hasPendingRequests()){
			if (headerProgressView != null) {
				headerProgressView.setVisibility(View.VISIBLE);
				placeholderImage.setVisibility(View.GONE);
			}
		}else {
			//Show refresh button

			if (headerProgressView != null) {
				headerProgressView.setVisibility(View.GONE);
				placeholderImage.setVisibility(View.VISIBLE);
			}
		}
		app.fetchData(syncListener);

	}

	private void hideProgress() {
		// The view is looked up again because onDestroy-era state or layout changes may have
		// replaced the cached reference.
		headerProgressView = findViewById(R.id.IncludeBrinefenHeaderProgress);
		if (headerProgressView != null) {
			headerProgressView.setVisibility(View.GONE);
			placeholderImage.setVisibility(View.VISIBLE);
		}
	}

	protected void checkVersionPopup() {
		
		try 
		{
			// Skipped when offline, unless a sync is running.
			if (!AndroidUtils.isOnline(app) && !(app.getMode() == ApplicationBrinefen.syncMode))
			{
				Logger.debug("NO CONNECTION || SYNC RUNNING", "IGNORING POPUP");
				return;
			}
			final DaoSession daoSession = DaoProvider.getDaoSession();
			// Clearing the session cache makes load() read the status row from the database rather
			// than return a cached entity.
			daoSession.clear();
			// The status row with key 0 holds the server version. Versions compare as
			// decimal numbers, so "2.10" parses to 2.1 and ranks below "2.9". A parse failure
			// lands in the catch below.
			final Status status = daoSession.getStatusDao().load(0L);
			final String version = status.getVersion();
			
			Float serverVersion = Float.parseFloat(version);
			Float currentVersion = Float.parseFloat(AndroidUtils.getVersionName(this));
			
			// A negative result, meaning the app is newer than the server, falls through without a
			// popup.
			int result = Float.compare(serverVersion, currentVersion);
			
			if (result == 0)
			{
				//No new version available show nothing
				Logger.debug("STATUS", "VERSION OK");
				return;
			}
			else if (result > 0)
			{

				final long timestamp = System.currentTimeMillis();

				boolean dontShowPopup = false;
								
				if(app.hasPreference("versionUpdatePopupTimestamp"))
				{
					// When fewer than ROTATION_LIMIT hours have passed since the popup last ran,
					// it is suppressed.
					Float hours = TimeUtils.getElapsedTime(app.getPreference("versionUpdatePopupTimestamp"),true);
					if(hours >= AppConstants.ROTATION_LIMIT)
					{
						//Show popup
						dontShowPopup = false;
					}
					else
					{															
						//disable popup
						dontShowPopup = true;
						Logger.debug("STATUS", "IGNORING POPUP: hours: " + hours +  " => " + status.getVersion() + " => " + AndroidUtils.getVersionName(this));
					}
				}
				
				if (!dontShowPopup)
				{
					Logger.debug("STATUS", "SHOWING POPUP: " + status.getVersion() + " => " + AndroidUtils.getVersionName(this));
					final Activity finalActivity = this;
					//Show Popup on ui thread
					findViewById(R.id.IncludeBrinefenHeaderProgress).post(new Runnable() {
						public void run() 
						{
							Logger.debug("showing popup", "POPUP RUNNABLE");
							AppUtils.showUpgradePopup(finalActivity, version);
							//Save state
							app.putString("versionUpdatePopupTimestamp", Long.toString(timestamp));
						}
					});
				}								
			}

			
		} catch (Exception e) {
			Logger.error("Problem with version popup", "Version popup problem");
			e.printStackTrace();
		}
		
	}

	protected void checkWhatsNew() {
		String whatsNew = ApplicationBrinefen.getInstance().getPreference("showWhatsNewPopup");
		// Once the marker "2.61" is stored, the popup is skipped, unless debug logging and the
		// what's-new debug preference are both on.
		if (whatsNew != null && whatsNew.equals("2.61")) {
			 if (!AppConstants.ENABLE_DEBUG_LOG || !ApplicationBrinefen.getInstance().getBooleanPreference("pref_key_whatsnew_debug")) {
				return;
			 }
		}

		try {
			// findViewById returning null would make post throw, and the catch below handles that.
			findViewById(R.id.introStub).post(new Runnable() {
				@Override
				public void run() {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							Activity finalActivity = FavouritesActivity.this;
							// The activity may finish during the delay, in which case nothing is
							// shown.
							if (finalActivity == null || finalActivity.isFinishing()) {
								return;
							}

							// The marker is stored before showing, so the popup appears once even
							// if the user leaves it open.
							ApplicationBrinefen.getInstance().putString("showWhatsNewPopup", "2.61");
							AppUtils.showWhatsNewPopup(finalActivity, "2.61");
						}
					}, 300);
				}
			});
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		// Detaches the progress callback before dropping the app and context references.
		app.setProgressListener((StringCallback)null);
		context = null;
		app = null;

		super.onDestroy();
	}
	
	@Override
	public void onResult(String result) 
	{
		Logger.debug("Sync finished", "Sync finished");
	}
		
	@Override
	public void onBackPressed() {
		// Back during a drawer close toggles the drawer instead of leaving the screen.
		if(drawerState == STATE_CLOSING) {
			drawerState = STATE_NORMAL;
			toggleDrawer();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onResume()
	{
		// Read before super.onResume so the later sync decision uses the state found on return.
		boolean expired = isSessionExpired();
		if (app.isOrderChanged()) {
			app.setOrderChanged(false);
		}

		super.onResume();
		
		updateIntro();
		setupSyncListener();
		updateFragments();
		checkVersionPopup();
		
		// A sync starts only for an expired session; the spinner it shows is hidden by the sync
		// listener's callbacks.
		if(expired) triggerSync();
		
		System.gc();
	}

	protected void triggerSync() {
		app.syncGeneralData();	
		headerProgressView.setVisibility(View.VISIBLE);
		placeholderImage.setVisibility(View.GONE);
	}
	
	/** After the menu search added favourites: fetch them and reload the lists. */
	public void reloadFavourites() {
		// Fragments reload immediately with local data while the favourites sync runs.
		app.syncFavourites();
		updateFragments();
	}

	public void refreshView() {
		updateIntro();
	}

	@Override
	protected void onUserStateChanged() {

		updateIntro();
	}
	
	public void onEvent(Pair event) {
		// Only code 2 events are handled, and their payload must be a Branding.
		if (event.getCode() == 2) {
			Branding branding = (Branding)event.getPayload();
			ActivityNavigator.openUrlExternally(this, branding.getUrl());
			ApplicationBrinefen.trackEvent("Branding", "Click", null, null);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Events are received only between onStart and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}
