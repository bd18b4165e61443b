/*
 * Shows the user's favourite resorts as a list. Each resort row combines a header, a weather
 * forecast, up to four webcams and a snow report. In the lite build, an optional new-version
 * banner and ad rows are mixed in. refresh() starts a background task whose queryItems() loads
 * everything from the database into items. On the main thread the task copies that list into
 * visibleItems, which is all that getCount, getItemViewType and getView read, and then notifies
 * the list. getView inflates one of three layouts by row type, caches the row's views in a
 * ResortRowHolder, and binds the current item on every call.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.binding.AbstractLiShowNewVersionItemBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.ResortDetailDao;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.db.Status;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.PreferenceHelper;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.view.OnRowItemClickListener;
import com.brinefen.mobile.view.RowResortHeader;
import com.brinefen.mobile.view.RowSnowreport;
import com.brinefen.mobile.view.RowWeather;
import com.brinefen.mobile.view.RowWebcams;
import com.brinefen.mobile.view.blocks.ViewAd;

import java.util.ArrayList;
import java.util.List;

public class FavouritesOverviewAdapter extends AbstractListAdapter
{

	Context context;
	Activity activity;
	/**
	 * Built fresh by queryItems() on the background thread; visibleItems holds the copy the list
	 * shows and is changed only in the task's main-thread step.
	 */
	ArrayList<ResortItem> items;
	ArrayList<ResortItem> visibleItems;

	/**
	 * Assigned after refresh() has started the first load; the task checks it for null before
	 * notifying.
	 */
	FavouritesOverviewAdapter self;
	ApplicationBrinefen app;


	/**
	 * Binding of the most recently inflated new-version row; getView fills its texts and click
	 * handler when it inflates one.
	 */
	AbstractLiShowNewVersionItemBinding newVersionBinding;

	/**
	 * Holds whatever getLastKnownFavouriteIds() returned during the last queryItems() run.
	 */
	String languageCode;

	/**
	 * Row type codes returned by getItemViewType; all lie below getViewTypeCount()'s 4, as
	 * ListView requires of type values.
	 */
	final int typeResort = 1;
	final int typeAd = 2;
	final int typeNewVersion = 3;


	public FavouritesOverviewAdapter(Context c, Activity activity)
	{
		context = c;
		this.activity = activity;
		app = ApplicationBrinefen.getInstance();

		visibleItems = new ArrayList<>();

		refresh();
		self = this;
	}


	@Override
	public void refresh()
	{
		loadItemsInBackground();
	}

	private void loadItemsInBackground()
	{
		// The background step only builds items; loaded captures that list so onPostExecute can
		// publish it on the main thread, keeping visibleItems and the notifyDataSetChanged call in
		// step for the list.
		new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(Void... params)
			{
				return loadItems(params);
			}

			@Override
			protected void onPostExecute(String result)
			{
				showItems(result);
			}

			ArrayList<ResortItem> loaded;

			protected String loadItems(Void... params)
			{
				queryItems();
				loaded = items;
				return "";
			}

			protected void showItems(String result)
			{
				visibleItems.clear();
				visibleItems.addAll(loaded);
				if (self != null) self.notifyDataSetChanged();
			}

		}.execute();

	}

	/**
	 * Reads the favourite ids and, for each one, builds a ResortItem with resort, detail, up to 4
	 * webcams, 5 long-range forecasts and the snow report. In the lite build, marker rows are
	 * interleaved, with count tracking the index the next row will get in items.
	 */
	private void queryItems()
	{
		DaoSession daoSession = DaoProvider.getDaoSession();
		List<Long> ids = DaoCommon.getFavouriteResortIds(daoSession);

		Boolean newVersionEnabled = DaoCommon.isStatusActive();
		if (!newVersionEnabled) {
			// the debug preference is read but does not enable the item
			PreferenceHelper.getBoolean("pref_key_debug_show_new_version", false, context);
		}

		languageCode = ApplicationBrinefen.getInstance().getLastKnownFavouriteIds();

		items = new ArrayList<>();

		ResortDao resortHelper = daoSession.getResortDao();
		ResortDetailDao resortDetailHelper = daoSession.getResortDetailDao();

		// Example, lite build with the banner on: posForAd is 2, so the rows are banner, resort 0,
		// ad, resort 1, and so on, with another ad wherever count reaches a multiple of 10 before
		// a resort. With the banner off, posForAd is 1: resort 0, ad, resort 1, and so on.
		int posForAd = 1;
		if (newVersionEnabled) {
			posForAd = 2;
		}

		ResortItem r;

		// With no favourites, items stays empty and the list shows nothing.
		if (ids.size() > 0)
		{
			int size = ids.size();
			int count = 0;

			for (int i = 0; i < size; i++)
			{
				long resortId = ids.get(i);

				// lite version: new version row first, ads at posForAd and every 10th row
				if (app.isLiteVersion())
				{
					if (newVersionEnabled && count == 0) {
						r = new ResortItem();
						r.newVersionMarker = true;
						items.add(r);
						count += 1;
					}
					if (count == posForAd || count % 10 == 0)
					{
						// Without the banner, count is 0 before the first resort and 0 % 10 == 0,
						// so this guard keeps an ad from becoming the first row.
						if (count != 0) {

							r = new ResortItem();
							r.adMarker = true;
							items.add(r);
							count += 1;
						}
					}
				}


				r = new ResortItem();
				r.resort = resortHelper.load(resortId);
				r.resortDetail = resortDetailHelper.load(resortId);
				r.webcams = DaoCommon.getWebcams(resortId, 4, daoSession);
				r.forecasts = DaoCommon.getWeatherLong(resortId, 5, true, daoSession);
				r.snowReport = DaoCommon.getSnowreport(resortId, daoSession);
				// Only the final resort shows its bottom padding.
				r.lastInList = (i == size - 1);
				items.add(r);

				count += 1;
			}
		}
	}

	public String getLanguageCode()
	{
		return languageCode;
	}

	@Override
	public int getViewTypeCount()
	{
		return 4;
	}

	@Override
	public int getItemViewType(int position)
	{
		ResortItem item = visibleItems.get(position);
		// Resort and ad rows leave newVersionMarker null, so any non-null value marks the banner
		// row.
		if (item.newVersionMarker != null) return typeNewVersion;
		return item.adMarker ? typeAd : typeResort;
	}

	@Override
	public int getCount()
	{
		return visibleItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final int viewType = getItemViewType(position);

		ResortRowHolder holder;
		if (convertView == null)
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (viewType == typeResort)
				convertView = vi.inflate(R.layout.li_favourites_overview_item, parent, false);
			if (viewType == typeAd)
				convertView = vi.inflate(R.layout.li_ad, parent, false);
			if (viewType == typeNewVersion) {
				// The banner row is inflated through data binding; its root becomes convertView
				// further below, after its texts and click handler are set.
				newVersionBinding = (AbstractLiShowNewVersionItemBinding) DataBindingUtil.inflate(vi, R.layout.li_show_new_version_item, parent, false, null);
			}

			holder = new ResortRowHolder();

			if (viewType == typeResort)
			{
				holder.header = convertView.findViewById(R.id.HeaderContainer);
				holder.weatherRow = convertView.findViewById(R.id.WeatherHolder);
				holder.webcamsRow = convertView.findViewById(R.id.WebcamsContainer);
				holder.snowReportRow = convertView.findViewById(R.id.snowreportRow);
				holder.bottomPadding = convertView.findViewById(R.id.bottomPadding);

				((ImageView) convertView.findViewById(R.id.DetailIcon1)).setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.icon_detail_3));

				RelativeLayout rel = (RelativeLayout) holder.header.getParent();
				rel.setBackgroundColor(context.getResources().getColor(R.color.white));

				// Listeners are attached once per inflated view and read the resort id and name
				// from view tags. The bind step rewrites those tags on each call, so recycled rows
				// open the resort they currently show.
				holder.header.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Long id = (Long) v.getTag(R.id.TAG_ID);
						ActivityNavigator.startResortDetailActivity(activity, id, (String) v.getTag(R.id.TAG_NAME));
					}
				});

				if (holder.weatherRow != null)
					holder.weatherRow.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Long id = (Long) v.getTag(R.id.TAG_ID);
							ActivityNavigator.startResortWeatherActivity(activity, id, (String) v.getTag(R.id.TAG_NAME));
						}
					});

				holder.snowReportRow.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// TAG_PAYLOAD holds the row's getHasData() result from binding, so taps on
						// a snow report without data do nothing.
						Boolean payload = (Boolean) v.getTag(R.id.TAG_PAYLOAD);

						if (!(Boolean) v.getTag(R.id.TAG_PAYLOAD)) return;

						if (v.getTag(R.id.TAG_ID) != null)
						{
							ActivityNavigator.startResortSnowreportActivity(activity, (Long) v.getTag(R.id.TAG_ID), (String) v.getTag(R.id.TAG_NAME));
						}
					}

				});
			}
			else if (viewType == typeAd)
			{
				holder.ad = convertView.findViewById(R.id.viewAd);
			}
			else if (viewType == typeNewVersion)
			{
				newVersionBinding.getRoot().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppUtils.openPlayStore(context, "");
					}
				});

				// The status is read only when a banner view is first inflated; a recycled banner
				// view keeps the texts it got then.
				Status status = DaoCommon.getStatus();

				// Banner title and subtitle replace the layout's text only when they hold a value.
				// Null, empty or the literal string "null" keeps the default.
				if (status != null && status.getAppBannerTitle() != null && !status.getAppBannerTitle().isEmpty() && !status.getAppBannerTitle().equals("null"))
				{
					newVersionBinding.buttonImage.setText(status.getAppBannerTitle());
				}
				if (status != null && status.getAppBannerSubtitle() != null && !status.getAppBannerSubtitle().isEmpty() && !status.getAppBannerSubtitle().equals("null"))
				{
					newVersionBinding.buttonText.setText(status.getAppBannerSubtitle());
				}

				convertView = newVersionBinding.getRoot();
			}

			convertView.setTag(holder);
		}
		else
		{
			holder = (ResortRowHolder) convertView.getTag();
		}

		// With an empty list, the freshly prepared view is returned without binding.
		if (visibleItems == null || visibleItems.size() == 0)
			return convertView;

		/* bind item */
		ResortItem item = visibleItems.get(position);

		if (viewType == typeAd)
		{
			// Each bind of an ad row sets the branding data and asks the ad view to load again.
			holder.ad.setData(ApplicationBrinefen.getInstance().getBranding(true));
			holder.ad.loadAd();
		} else if (viewType == typeResort) {

			holder.header.bindData(item.resort, item.resortDetail, false, null);
			holder.header.setTag(R.id.TAG_ID, item.resort.getId());
			holder.weatherRow.setTag(R.id.TAG_ID, item.resort.getId());
			// The truncated name stored here is what the click handlers pass to the detail,
			// weather and snow report screens.
			holder.header.setTag(R.id.TAG_NAME, StringUtils.truncate(item.resort.getName(), 40, "..."));
			holder.weatherRow.setTag(R.id.TAG_NAME, StringUtils.truncate(item.resort.getName(), 40, "..."));

			if (item.webcams != null)
			{
				holder.webcamsRow.setVisibility(View.VISIBLE);
				int count = item.webcams.size();
				holder.webcamsRow.bindWebcams(item.webcams, 4, 0);
				// The listener is replaced on every bind, so it captures the current item's resort
				// name for the webcam swipe screen.
				holder.webcamsRow.setOnRowItemlickListener(new OnRowItemClickListener()
				{

					@Override
					public void onArchiveClick(String view_resort_id, String webcam_id)
					{
					}

					@Override
					public void onRowItemClick(Integer position, Long resortId, Long payload)
					{
						ActivityNavigator.startWebcamSwipeActivity(activity, position, resortId, payload, item.resort.getName());
					}
				});
			}
			else
			{
				holder.webcamsRow.setVisibility(View.GONE);
			}

			holder.weatherRow.setForecast(item.forecasts, false);
			holder.bottomPadding.setVisibility(item.lastInList ? View.VISIBLE : View.GONE);

			holder.snowReportRow.setData(item.snowReport);
			holder.snowReportRow.setTag(R.id.TAG_ID, item.resort.getId());
			holder.snowReportRow.setTag(R.id.TAG_NAME, StringUtils.truncate(item.resort.getName(), 40, "..."));
			holder.snowReportRow.setTag(R.id.TAG_PAYLOAD, holder.snowReportRow.getHasData());
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so recycled rows skip the lookups; only the fields for that row's
	 * type are filled.
	 */
	private static class ResortRowHolder
	{
		RowResortHeader header;
		RowWebcams webcamsRow;
		RowSnowreport snowReportRow;
		RowWeather weatherRow;
		FrameLayout bottomPadding;
		ViewAd ad;
	}

	/**
	 * One list row: a banner marker, an ad marker, or a resort with its loaded data.
	 */
	private static class ResortItem
	{
		Boolean newVersionMarker;

		Resort resort;
		ResortDetail resortDetail;
		List<Webcam> webcams;
		List<WeatherLong> forecasts;
		Snowreport snowReport;

		boolean adMarker = false;

		Boolean lastInList;
	}
}
