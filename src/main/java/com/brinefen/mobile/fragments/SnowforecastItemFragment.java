/*
 * Shows the snow forecast maps for one report location as a gallery, with a large image of the
 * selected period. The record comes from the constructor or, when none was given, from the
 * record_id argument, and its report id selects the forecasts queried through a fresh DAO session.
 * load binds the views, builds the gallery from the forecasts, copies them into displayedForecasts
 * and shows the first; with useAsync the query first runs in the background. Selecting a gallery
 * item loads its image through ImageLoader and updates the period text, the refresh date and, with
 * tracking on, the upgrade teaser.
 */
package com.brinefen.mobile.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.adapter.SnowForecastGalleryAdapter;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.SnowforecastDao;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class SnowforecastItemFragment extends Fragment {

	View rootView;
	ImageView navLeft;
	ImageView navRight;
	Gallery gallery;
	ApplicationBrinefen app;
	DaoSession daoSession;
	TextView detailText;
	TextView refreshDate;
	ImageView snowImage;
	SnowForecastGalleryAdapter galleryAdapter;
	ImageLoader imageLoader;
	ImageView proTeaser;
	Integer selectedIndex;
	View selectedView = null;
	View loadingIndicator;

	int recordId;
	SnowforecastBase snowRecord;
	DisplayImageOptions imageOptions;
	SparseIntArray hourOffsets;
	List<Snowforecast> forecasts;
	List<Snowforecast> displayedForecasts;
	/**
	 * Set only by the two-argument constructor; on the no-argument path it stays false, so the
	 * forecasts load synchronously.
	 */
	boolean useAsync;

	public SnowforecastItemFragment() {

	}

	/**
	 * The record must not be null, since its report id is read at once.
	 */
	public SnowforecastItemFragment(SnowforecastBase record, boolean async) {
		useAsync = async;
		this.snowRecord = record;
		recordId = snowRecord.getReportId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_snowforecast_item, container, false);
		app = ApplicationBrinefen.getInstance();
		// Each view creation opens a new DAO session; loadForecasts clears its cache before each
		// query.
		daoSession = app.getDaoMaster().newSession();
		// A fragment restored by the no-argument constructor reloads its record from the arguments.
		if (snowRecord == null) {
			snowRecord = daoSession.getSnowforecastBaseDao().load(getArguments().getLong("record_id"));
			recordId = snowRecord.getReportId();
		}

		// @formatter:off
		Bitmap.Config decodeConfig;
		// Both branches choose RGB_565, which uses 2 bytes per pixel and has no alpha.
		if (Build.VERSION.SDK_INT > 11) {
			decodeConfig = Bitmap.Config.RGB_565;
		} else {
			decodeConfig = Bitmap.Config.RGB_565;
		}

		// Images are cached on disk and downsampled by an integer factor. The previous image stays
		// visible while the next one loads, which starts 10 ms after the request.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(decodeConfig)
				.delayBeforeLoading(10)
				.resetViewBeforeLoading(false)
				.build();
		// @formatter:on

		hourOffsets = new SparseIntArray();
		// Maps hour offsets to consecutive indexes, for example 24 to 4 and 144 to 9.
		hourOffsets.append(0, 0);
		hourOffsets.append(6, 1);
		hourOffsets.append(12, 2);
		hourOffsets.append(18, 3);
		hourOffsets.append(24, 4);
		hourOffsets.append(48, 5);
		hourOffsets.append(72, 6);
		hourOffsets.append(96, 7);
		hourOffsets.append(120, 8);
		hourOffsets.append(144, 9);

		imageLoader = ImageLoader.getInstance();

		displayedForecasts = new ArrayList<Snowforecast>();
		load();

		return rootView;
	}

	private void load() {
		if (useAsync) {
			// In the async path, onPostExecute binds the views and builds the gallery from the
			// background result. It then queries again on the main thread and shows that second
			// result.
			new AsyncTask<Void, Void, String>() {

				@Override
				protected String doInBackground(Void... params) {
					loadForecasts();

					return "";
				}

				@Override
				protected void onPostExecute(String result) {
					bindViews();
					setupGallery();

					loadForecasts();
					appendItems();
					showItem(null);
				}
			}.execute();
		} else {
			bindViews();
			setupGallery();

			loadForecasts();
			appendItems();
			showItem(null);

		}
	}

	private void appendItems() {
		// Appends rather than replaces, so each call adds the current forecasts to the end; a null
		// or empty result leaves the list unchanged.
		if (forecasts == null || forecasts.size() <= 0) {
			return;
		}

		displayedForecasts.addAll(forecasts);
	}

	private void loadForecasts() {
		// Clearing the session cache makes the query return fresh entities. forCurrentThread binds
		// the query to the calling thread, so this can run from the background task or the main
		// thread.
		daoSession.clear();
		forecasts = daoSession.getSnowforecastDao().queryBuilder().where(SnowforecastDao.Properties.Locationid.eq(recordId), new WhereCondition[0]).build().forCurrentThread().list();
	}

	private void bindViews() {
		// A non-null snowImage marks the views as already bound, so repeated calls return here.
		if (snowImage != null) {
			return;
		}

		snowImage = (ImageView) rootView.findViewById(R.id.SnowforecastImage);
		loadingIndicator = rootView.findViewById(R.id.LoadingIndicator);

		if (AppConstants.ENABLE_TRACKING) {
			proTeaser = (ImageView) rootView.findViewById(R.id.proTeaserButton);
			proTeaser.setImageBitmap(BitmapCache.getInstance().loadBitmap(ApplicationBrinefen.getInstance(), R.drawable.icon_pro_only));
		}

		detailText = (TextView) rootView.findViewById(R.id.IndicatorTextDetail);
		gallery = (Gallery) rootView.findViewById(R.id.Gallery);

		refreshDate = (TextView) rootView.findViewById(R.id.RefreshDate);
	}

	private void setupGallery() {
		// Returns without building the gallery while detached. onResume calls this again, and each
		// call creates a new adapter from the current forecasts.
		if(getActivity() == null) return;
		Context context = getActivity().getApplicationContext();
		if (context == null) {
			return;
		}

		galleryAdapter = new SnowForecastGalleryAdapter(context);
		galleryAdapter.addDays(forecasts);

		if (galleryAdapter != null && gallery != null) {
			gallery.setAdapter(galleryAdapter);

			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> gallery, View view, int position, long id) {
					// The position indexes displayedForecasts, so the gallery adapter's days and
					// that list must stay in the same order.
					showItem(position);

					if (view != selectedView) {
						selectedView = view;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			gallery.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Logger.log("Gallery", "Gallery on touch listener");
					return false;
				}
			});

			// Below API 11 arrow buttons are shown. The left one flings with velocity 600 and the
			// right one with -600, so each tap scrolls the gallery in the arrow's direction.
			if (AndroidUtils.getSdkVersion() < 11) {
				navLeft = (ImageView) rootView.findViewById(R.id.navigateLeft);
				navRight = (ImageView) rootView.findViewById(R.id.navigateRight);

				navLeft.setVisibility(View.VISIBLE);
				navRight.setVisibility(View.VISIBLE);

				navLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gallery.onFling(null, null, 600, 0);
					}
				});

				navRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gallery.onFling(null, null, -600, 0);
					}
				});
			}
		}
	}

	private void showItem(Integer position) {
		// An empty list shows nothing, and a null position selects the first item. The stored
		// index is what the image click handler checks.
		if (displayedForecasts == null || displayedForecasts.size() == 0) {
			return;
		}

		if (position == null) {
			position = 0;
		}
		final Snowforecast forecast =  displayedForecasts.get(position);
		this.selectedIndex = position;
		// The forecast's detail value is used as the image URI. The loading indicator is hidden
		// only on success, and with tracking on the teaser is shown for forecasts marked as
		// snowing.
		imageLoader.displayImage(forecast.getDetail(), snowImage, imageOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				loadingIndicator.setVisibility(View.GONE);

				if(AppConstants.ENABLE_TRACKING){
					if(forecast.getSnowing()) {
						proTeaser.setVisibility(View.VISIBLE);
					} else {
						proTeaser.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onLoadingStarted(String imageUri, View view) {}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {}
		});



		// The listener is replaced on every selection and captures that forecast, so a tap acts on
		// the item currently shown.
		this.snowImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedIndex == null || snowRecord == null || snowRecord.getReportId() == null) {
					return;
				}
				if (AppConstants.ENABLE_TRACKING) {
					if(forecast.getSnowing()) {
						ActivityNavigator.startUpgradeToProActivity(getActivity());
					}
				}
			}
		});

		// Falls back to the application context while detached, so the text can still be
		// formatted.
		Context context = getActivity();
		if (getActivity() == null) {
			context = app.getApplicationContext();
		}

		detailText.setText(Html.fromHtml(AppUtils.formatPeriod(forecast.getTstart(), forecast.getTend(), context, ApplicationBrinefen.getInstance()
				.isNotGerman())));

		if (snowRecord != null && snowRecord.getTimestamp() != null) {
			refreshDate.setText(context.getString(R.string.lblUpdated) + " " + AppUtils.formatDateTimeShort(snowRecord.getTimestamp(), context));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Runs before super.onResume and rebuilds the gallery adapter on every resume.
		setupGallery();
		super.onResume();
	}
}
