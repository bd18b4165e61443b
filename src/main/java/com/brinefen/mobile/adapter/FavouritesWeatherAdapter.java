/*
 * Builds the list of favourite resorts, each with a weather forecast row, and inserts ad rows in
 * the lite build. refresh() starts an AsyncTask. Its background step reads the favourite ids and
 * loads the resort, detail and forecast for each id into queryItems. Its UI-thread step copies
 * that list into visibleItems and notifies the list. getCount, getItemViewType and getView read
 * only visibleItems, so the list stays empty until the first load finishes. getView then inflates
 * a weather row or an ad row by item type and binds it through a view holder.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.ResortDetailDao;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.view.RowResortHeader;
import com.brinefen.mobile.view.RowWeather;
import com.brinefen.mobile.view.blocks.ViewAd;

import java.util.ArrayList;
import java.util.List;

public class FavouritesWeatherAdapter extends AbstractListAdapter {

	/**
	 * Built fresh by each background query; the task keeps its own reference in loaded before
	 * handing it to the UI thread.
	 */
	ArrayList<WeatherItem> queryItems;
	/**
	 * The rows the list actually shows; changed only in onQueryFinished on the UI thread, and read
	 * by getCount, getItemViewType and getView.
	 */
	ArrayList<WeatherItem> visibleItems;
	
	/**
	 * Assigned only after refresh() has been started in the constructor; onQueryFinished checks it
	 * for null before notifying.
	 */
	FavouritesWeatherAdapter self;
	Context context;
	Activity activity;
	
	ApplicationBrinefen app;
	
	@Override
	public Object getItem(int position) {
		return getLabel(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	final int typeWeather = 1;
	final int typeAd = 2;
	@Override
	public int getItemViewType (int position) {
       return visibleItems.get(position).isAd ? typeAd : typeWeather;
    }
	
	public FavouritesWeatherAdapter(final Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		
		app = ApplicationBrinefen.getInstance();
		
		visibleItems = new ArrayList<FavouritesWeatherAdapter.WeatherItem>();
		// The load runs asynchronously, so the adapter starts with an empty visibleItems and fills
		// in when the task posts its result.
		refresh();
		self = this;
	}
	
	@Override
	public void refresh() {
		loadItemsAsync();
	}
	
	private void loadItemsAsync() {
		// use AsyncTask
		new AsyncTask(){
			
			protected Object doInBackground(Object... params) {
				return runQuery((Void[])params);
			};
			
			protected void onPostExecute(Object result) {
				onQueryFinished((String)result);
			};		
			
			ArrayList<WeatherItem> loaded;
			
			// Runs on the background thread: queryItems() rebuilds the queryItems field, and the
			// reference is kept in loaded for the UI-thread step.
			protected String runQuery(Void... queries) {
				queryItems();
				loaded = queryItems;
				return "";
			}
			
			// Runs on the UI thread, so the visible list is swapped and the change announced on
			// the same thread the list view reads from.
			protected void onQueryFinished(String result) {
				visibleItems.clear();
				visibleItems.addAll(loaded);
				if( self != null ) {
					self.notifyDataSetChanged();
				}
			}
		}.execute(new Void[0]);
	}
	
	/**
	 * Opens a new DAO session, reads the favourite ids and builds one WeatherItem per id in id
	 * order, holding resort, detail and forecast, plus ad items in the lite build.
	 */
	private void queryItems() {
		DaoSession daoSession = ApplicationBrinefen.getInstance().getDaoMaster().newSession();
		List<Long> ids = DaoCommon.getFavouriteResortIds(daoSession);
		queryItems = new ArrayList<FavouritesWeatherAdapter.WeatherItem>();
		ResortDao resortDao = daoSession.getResortDao();
		ResortDetailDao resortDetailDao = daoSession.getResortDetailDao();
		
		if( ids.size() > 0 ) {
			
			final int len = ids.size();
			
			int i = 0;
			for( int index = 0; index < len; index++ ) {
				
				// lite version: insert an ad row at position 4 and every 10th position
				if( ApplicationBrinefen.isLiteVersion() && i > 0 && (i == 4 || i % 10 == 0) ) {
					WeatherItem weatherItem = new WeatherItem();
					weatherItem.isAd = true;
					queryItems.add( weatherItem );
					i++;
				}
				
				long id = ids.get(index);
				
				WeatherItem weatherItem = new WeatherItem();
				weatherItem.resort = resortDao.load(id);
				weatherItem.resortDetail = resortDetailDao.load(id);

				weatherItem.forecasts = DaoCommon.getWeatherLong(id, 5, true, daoSession);
				
				// Marks only the last resort, which getView uses to show the bottom padding; ad
				// rows keep lastItem false.
				weatherItem.lastItem = (index == len-1);
				queryItems.add( weatherItem );
				i++;
			}
		}
	}
	
	private static class WeatherViewHolder {
		View divider;
		RowResortHeader header;
		RowWeather weather;
		FrameLayout bottomPadding;
		ViewAd ad;
	}
	
	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		
		WeatherViewHolder viewHolder;
		final int viewType = getItemViewType(index);
		
		View view = convertView;
		// A null convertView means there is nothing to recycle: inflate the layout for this type
		// and look up its child views once, keeping them in the holder stored as the view's tag.
		if( view == null ) {
			Logger.log("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");

			LayoutInflater inflater = (LayoutInflater)context.getSystemService
				      (Context.LAYOUT_INFLATER_SERVICE);
			
			if( viewType == typeWeather ) {
				view = inflater.inflate(R.layout.li_favourites_weather_item, parent, false);
			}
			else if( viewType == typeAd ) {
				view = inflater.inflate(R.layout.li_ad, parent, false);
			}
			
			
			// ViewHolder pattern
			viewHolder = new WeatherViewHolder();
			
			if( viewType == typeWeather ) {
				viewHolder.divider = view.findViewById(R.id.topDivider);
				
				viewHolder.header = (RowResortHeader)view.findViewById(R.id.HeaderContainer);
				
				viewHolder.weather = (RowWeather)view.findViewById(R.id.weatherHolder);
				
				ImageView detailIcon = (ImageView)view.findViewById(R.id.DetailIcon1);
				detailIcon.setImageBitmap( BitmapCache.getInstance().loadBitmap(context, R.drawable.icon_detail_3) );
				
				viewHolder.bottomPadding = (FrameLayout) view.findViewById(R.id.bottomPadding);
				
				// Listeners are attached once per inflated view and read the resort id and name
				// from tags, which getView rewrites on every bind, so a recycled row opens the
				// resort it currently shows.
				viewHolder.header.setOnClickListener( new View.OnClickListener() {
					public void onClick(View v) {
						Long id = (Long)v.getTag(R.id.TAG_ID);
						ActivityNavigator.startResortDetailActivity(activity, id, (String)v.getTag(R.id.TAG_NAME));
					}
				});
				
				viewHolder.weather.setOnClickListener( new View.OnClickListener() {

					public void onClick(View v) {
						Long id = (Long)v.getTag(R.id.TAG_ID);
						ActivityNavigator.startResortWeatherActivity(activity, id, (String)v.getTag(R.id.TAG_NAME));
					}
				});
			}
			else if( viewType == typeAd ) {
				viewHolder.ad = (ViewAd)view.findViewById(R.id.viewAd);
			}	
			
			view.setTag( viewHolder );
		}
		else {
			Logger.log("CONVERT VIEW", "CONVERT VIEW: SKIPPING INIT STEP, VIEW ALREADY HERE!");
			viewHolder = (WeatherViewHolder)view.getTag();
		}
		
		WeatherItem item = visibleItems.get(index);
		if( viewType == typeAd ) {
			// Ad rows only get branding data; they carry no resort, so the resort binding in the
			// other branch must not run for them.
			viewHolder.ad.setData( ApplicationBrinefen.getInstance().getBranding(true) );
		}
		else {
			// Only the first row shows the top divider; visibility is set in both cases because a
			// recycled view keeps its previous state.
			if( index == 0 ) {
				viewHolder.divider.setVisibility(View.VISIBLE);
			}
			else {
				viewHolder.divider.setVisibility(View.GONE);
			}
			
			viewHolder.header.bindData(item.resort, item.resortDetail, false, null);
			viewHolder.header.setTag( R.id.TAG_ID, item.resort.getId() );
			viewHolder.header.setTag( R.id.TAG_NAME, StringUtils.truncate(item.resort.getName(), 40, "...") );
			
			viewHolder.weather.setTag( R.id.TAG_ID, item.resort.getId() );
			viewHolder.weather.setTag( R.id.TAG_NAME, StringUtils.truncate(item.resort.getName(), 40, "...") );
			
			viewHolder.bottomPadding.setVisibility( item.lastItem ? View.VISIBLE : View.GONE );
			
			// The forecast row is hidden when no forecast list was loaded for this resort.
			if( item.forecasts != null ) {
				viewHolder.weather.setVisibility(View.VISIBLE);
				viewHolder.weather.setForecast(item.forecasts, false);
			}
			else {
				viewHolder.weather.setVisibility(View.GONE);
			}
		}
		
		return view;
	}
	
	public String getLabel(int position) {
		return null;
	}

	public static class WeatherItem {
		Resort resort;
		ResortDetail resortDetail;
		List<WeatherLong> forecasts;
		/**
		 * Set true only for the final resort row.
		 */
		boolean lastItem = false;
		boolean isAd = false;
	}
}
