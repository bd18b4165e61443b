/*
 * Lists the favourite resorts, each with a header and a snow report row. refresh() runs
 * synchronously on the calling thread. It opens a new DAO session and loads the resort, detail and
 * snow report for each favourite id, then replaces visibleItems and notifies the list, logging
 * timings along the way. getView inflates the snow item layout and keeps its child views in a
 * holder. It then binds the header and report row, whose click listeners open the resort detail or
 * snow report screen using ids stored as view tags.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.ResortDetailDao;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.db.SnowreportDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.util.Stopwatch;
import com.brinefen.mobile.view.RowResortHeader;
import com.brinefen.mobile.view.RowSnowreport;

import java.util.ArrayList;
import java.util.List;

public class SnowreportAdapter extends AbstractListAdapter {
	
	ArrayList<SnowItem> items;
	ArrayList<SnowItem> visibleItems;
	
	/**
	 * Stays null during the first refresh() called from the constructor, so that load fills
	 * visibleItems without a notification; later calls notify.
	 */
	SnowreportAdapter self;
	Context context;
	Activity activity;
	
	
	public SnowreportAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		
		visibleItems = new ArrayList<SnowreportAdapter.SnowItem>();
		refresh();
		self = this;
	}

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
		// Types 1 and 2 are used; a count of 3 keeps both below it, as the list view requires
		// types from 0 to count minus 1.
		return 3;
	}
	
	final int typeFirst = 1;
	final int typeSecond = 2;
	
	@Override
	public int getItemViewType(int position) {
		// Position 5 alone gets the second type, so its view is recycled only among rows of that
		// type; both types inflate the same layout.
		if( position == 5 ) return typeSecond;
		
		return typeFirst;
	}
	
	@Override
	public void refresh() {
		DaoSession daoSession = ApplicationBrinefen.getInstance().getDaoMaster().newSession();
		
		List<Long> ids = DaoCommon.getFavouriteResortIds(daoSession);
		items = new ArrayList<SnowreportAdapter.SnowItem>();
		
		Stopwatch stopWatch = new Stopwatch("asynctimer");
		stopWatch.start();
		
		ResortDao resortDao = daoSession.getResortDao();
		ResortDetailDao resortDetailDao = daoSession.getResortDetailDao();
		SnowreportDao snowreportDao = daoSession.getSnowreportDao();
		
		// Restarted before each measured step so each log line shows the time of one load, with
		// the list index appended.
		Stopwatch stopWatchSingle = new Stopwatch("AdapterOverviewSection3");
		Stopwatch stopWatchAll = new Stopwatch("AdapterOverviewSection3");
		
		if( ids.size() > 0 ) {
			
			stopWatchAll.start();
			
			for( int index = 0; index < ids.size(); index++ ) {
				stopWatchSingle.start();
				
				long id = ids.get(index);
				
				SnowItem item = new SnowItem();
				
				item.resort = resortDao.load(id);
				Logger.log("Timer", "Timer: resortDao.load(id)" + stopWatchSingle.getElapsed() + " " + index);
				stopWatchSingle.start();
				
				item.resortDetail = resortDetailDao.load(id);
				
				// The query is expected to match at most one report per resort id.
				item.snowreport = snowreportDao.queryBuilder()
						.where(SnowreportDao.Properties.IdResort.eq(id))
						.build().unique();
				
				Logger.log("Timer", "Timer: snowreportDao.load(id)" + stopWatchSingle.getElapsed() + " " + index);
				stopWatchSingle.start();
				
				items.add( item );
			}
			Logger.log("Timer ALL OVERALL AdapterOverview2", "Timer AdapterOverview2: " + stopWatchAll.getElapsed());
		}
		
		// Rows are rebuilt in full each time, so a favourite that was removed disappears on the
		// next refresh.
		visibleItems.clear();
		visibleItems.addAll(items);
		
		if( self != null ) {
			self.notifyDataSetChanged();
		}
		
		Logger.log("Init", "Init AdapterOverviewSection2 updateList->AsyncTask done " + stopWatch.getElapsed());
	}
	
	private static class SnowViewHolder {
		View divider;
		RowResortHeader header;
		RowSnowreport row;
	}
	
	@Override
	public int getCount() {
		return visibleItems.size();
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		
		SnowViewHolder viewHolder;
		final int viewType = getItemViewType(index);
		
		View view = convertView;
		if( view == null ) {
			Logger.log("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");

			LayoutInflater inflater = (LayoutInflater)context.getSystemService
				      (Context.LAYOUT_INFLATER_SERVICE);
			
			if( viewType == typeFirst ) {
				view = inflater.inflate(R.layout.li_favourites_snow_item, parent, false);
			}
			else if( viewType == typeSecond ) {
				view = inflater.inflate(R.layout.li_favourites_snow_item, parent, false);
			}
			
			// ViewHolder pattern
			viewHolder = new SnowViewHolder();
			
			viewHolder.divider = view.findViewById(R.id.topDivider);
			
			viewHolder.header = (RowResortHeader)view.findViewById(R.id.HeaderContainer);
			
			viewHolder.row = (RowSnowreport)view.findViewById(R.id.snowreportRow);
			
			// The header's parent must be a RelativeLayout; its white background is set once on
			// inflation, since it does not change per row.
			RelativeLayout anchor = (RelativeLayout) viewHolder.header.getParent();
			anchor.setBackgroundColor( context.getResources().getColor( R.color.white ) );
			
			// Listeners read the id and name tags that every bind rewrites, so a recycled row
			// opens the resort it now shows.
			viewHolder.header.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {
					Long id = (Long)v.getTag(R.id.TAG_ID);
					ActivityNavigator.startResortDetailActivity(activity, id, (String)v.getTag(R.id.TAG_NAME));
				}
			});
			
			viewHolder.row.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {
					Long id = (Long)v.getTag(R.id.TAG_ID);
					ActivityNavigator.startResortSnowreportActivity(activity, id, (String)v.getTag(R.id.TAG_NAME));
				}
			});
			view.setTag( viewHolder );
		}
		else {
			Logger.log("CONVERT VIEW", "CONVERT VIEW: SKIPPING INIT STEP, VIEW ALREADY HERE!");
			viewHolder = (SnowViewHolder)view.getTag();
		}
		
		SnowItem item = visibleItems.get(index);
		// Only the first row shows the top divider; both cases are set because a recycled view
		// keeps its old visibility.
		if( index == 0 ) {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.divider.setVisibility(View.GONE);
		}
		
		viewHolder.header.bindData(item.resort, item.resortDetail, false, null);
		viewHolder.row.setData(item.snowreport);
		
		viewHolder.header.setTag( R.id.TAG_ID, item.resort.getId() );
		viewHolder.header.setTag( R.id.TAG_NAME, StringUtils.truncate(item.resort.getName(), 40, "...") );
		
		viewHolder.row.setTag( R.id.TAG_ID, item.resort.getId() );
		viewHolder.row.setTag( R.id.TAG_NAME, StringUtils.truncate(item.resort.getName(), 40, "...") );
		
		
		return view;
	}
	
	public String getLabel(int position) {
		return null;
	}
	
	public static class SnowItem {
		Resort resort;
		ResortDetail resortDetail;
		Snowreport snowreport;
	}
}
