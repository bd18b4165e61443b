/*
 * Drives a three-level browser of countries, their regions and the resorts of a region. Each row
 * has an icon that either drills down or toggles a favourite. loadItems picks the level from which
 * id is set (resortId first, then regionId, else all countries), fills items synchronously from
 * the DAO session and records the level in mode. getView, the icon listener and onItemClick all
 * branch on mode. Drilling down goes through setRegionId and setResortId, each of which reloads at
 * once, and resort logos are fetched through the shared image loader.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.ResortDetailActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Country;
import com.brinefen.mobile.db.Region;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class ResortBrowseAdapter extends BaseAdapter {

	Context context;
	ArrayList<BrowseItem> items;
	ResortBrowseAdapter self;
	int layoutId;
	Activity activity;
	/**
	 * Holds the id matched against IdBrowseRegion when listing resorts; it is set from a chosen
	 * region's id.
	 */
	Long resortId;
	/**
	 * Used as a country id: loadItems loads a Country with it to list that country's regions.
	 */
	Long regionId;
	// 1 = countries, 2 = regions of a country, 3 = resorts of a region
	int mode;
	String title;
	/**
	 * Resort logos are cached on disk but not in memory, decoded as RGB_565 and sampled down;
	 * resetViewBeforeLoading clears a recycled row's old logo before the new one arrives.
	 */
	DisplayImageOptions displayOptions; 
	ImageLoader imageLoader;
	
	public ResortBrowseAdapter(Context context, Integer layoutId, Activity activity) {
		Logger.log("****** INIT AdapterResortBrowse ******", "****** INIT AdapterResortBrowse ******");
		this.context = context;
		this.self = this;
		this.activity = activity;
		
		// A null layout id falls back to the favourite menu row layout; any layout used needs
		// text_view and icon_view, while logo is optional.
		if( layoutId == null ) {
			this.layoutId = R.layout.li_menu_favourite;
		}
		else {
			this.layoutId = layoutId;
		}
		
		items = new ArrayList<ResortBrowseAdapter.BrowseItem>();
		
		displayOptions = new DisplayImageOptions.Builder()
        .cacheOnDisk(true)
        .resetViewBeforeLoading(true)
        .cacheInMemory(false)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build();
		
		imageLoader = ImageLoader.getInstance();
		
		refresh();
	}
	
	/**
	 * Setting either id reloads immediately; since resortId is checked first, once it is set the
	 * adapter stays at resort level whatever regionId holds.
	 */
	public void setResortId(Long resortId) {
		this.resortId = resortId;
		refresh();
	}
	
	public void setRegionId(Long regionId) {
		this.regionId = regionId;
		refresh();
	}
	
	public void refresh() {
		loadItems();
	}
	
	public int getMode() {
		return this.mode;
	}
	
	/**
	 * Builds the new rows in a temporary list, swaps them into items in one step, then notifies
	 * the list.
	 */
	private void loadItems() {
		ArrayList<BrowseItem> tmpItems = new ArrayList<BrowseItem>();
		
		if( resortId != null ) {

			List<Resort> orderedResorts = DaoProvider.getDaoSession().getResortDao()
				.queryBuilder().where(ResortDao.Properties.IdBrowseRegion.eq(this.resortId))
				.orderAsc(ResortDao.Properties.Name)
				.build().list();
			for( int i = 0; i < orderedResorts.size(); i++ ) {
				BrowseItem browseItem = new BrowseItem();
				browseItem.resort = orderedResorts.get(i);
				tmpItems.add(browseItem);
				// mode is only assigned inside the loops, so an empty result leaves it at the
				// previous level.
				this.mode = 3;
			}
		}
		else if( regionId != null ) {
			Country country = DaoProvider.getDaoSession().getCountryDao().load(regionId);
			List<Region> orderedRegions = country.getRegions();
			for( int i = 0; i < orderedRegions.size(); i++ ) {
				BrowseItem browseItem = new BrowseItem();
				browseItem.region = orderedRegions.get(i);
				
				// Counts resorts by region id and appends the count to the entity's name; a region
				// with 7 resorts shows as its name followed by (7). Regions with a count of 0 are
				// left out.
				long countResorts = countResorts(null, browseItem.region.getId());
				browseItem.region.setName(browseItem.region.getName() + " (" + countResorts + ")");
				if( countResorts != 0 ) {
					tmpItems.add(browseItem);
				}
				this.mode = 2;
			}
		}
		else {
			List<Country> orderedAreas = DaoProvider.getDaoSession().getCountryDao().loadAll();
			for( int i = 0; i < orderedAreas.size(); i++ ) {
				BrowseItem browseItem = new BrowseItem();
				browseItem.area = orderedAreas.get(i);
				
				// Countries are listed even when their count is 0.
				long countResorts = countResorts(browseItem.area.getId(), null);
				browseItem.area.setName(browseItem.area.getName() + " (" + countResorts + ")");
				
				tmpItems.add(browseItem);
				this.mode = 1;
			}
		}
		
		items.clear();
		items.addAll(tmpItems);
		// self is assigned before the constructor's first load, so the notification is sent from
		// the start.
		if( self != null ) {
			self.notifyDataSetChanged();
		}
	}
	
	/**
	 * Counts by country when countryId is given, otherwise by region; countryId wins if both are
	 * set, and 0 is returned when both are null.
	 */
	public Long countResorts(Long countryId, Long regionId) {

		long total = 0;
		
		ResortDao resortDao = DaoProvider.getDaoSession().getResortDao();
		
		if( countryId != null ) {
			total = resortDao
							.queryBuilder().where(ResortDao.Properties.IdCountry.eq(countryId))
							.buildCount().count();
		}
		else if( regionId != null ) {
			total = resortDao
					.queryBuilder().where(ResortDao.Properties.IdRegion.eq(regionId))
					.buildCount().count();
		}
		
		return total;
	}
	
	private static class BrowseViewHolder {
		TextView text;
		ImageView icon;
		ImageView logo;
	}
	
	public int getCount() {
		if( items != null ) {
			return items.size();
		}
		else {
			return 0;
		}
	}

	public Object getItem(int position) {
		return null;
	}

	@Override
	public int getItemViewType (int position) {
       return 1;
    }
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		BrowseViewHolder viewHolder;
		
		View view = convertView;
		if( view == null ) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService
				      (Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(layoutId, parent, false);
			
			// ViewHolder pattern
			viewHolder = new BrowseViewHolder();
			viewHolder.text = (TextView)view.findViewById(R.id.text_view);
			viewHolder.icon = (ImageView)view.findViewById(R.id.icon_view);
			viewHolder.logo = (ImageView)view.findViewById(R.id.logo);
			
			// One listener per inflated view; it reads the id and position from tags rebound in
			// every getView call, so it acts on the row currently shown.
			viewHolder.icon.setOnClickListener( new View.OnClickListener() {
				public void onClick(View view) {
					Long id = (Long)view.getTag();
					Integer position = (Integer)view.getTag(R.id.TAG_POSITION);
					Logger.log("OnClick", "clicked on image" + id);
					
					// At levels 1 and 2 the icon drills down like a row click, but without setting
					// the title.
					if( mode == 1 ) {
						setRegionId(id);
					}
					else if( mode == 2 ) {
						setResortId(id);
					}
					else if( mode == 3 ) {
						// The value returned by toggleFavourite picks the icon; the cached item's
						// flag is flipped as well, so a later rebind of this row shows the same
						// state.
						Boolean isFavourite = DaoCommon.toggleFavourite(DaoProvider.getDaoSession(), id);
						
						ImageView imageView = (ImageView)view;
						BrowseItem browseItem = items.get(position);
						browseItem.resort.setFavourite(!browseItem.resort.getFavourite());	
						imageView.setImageBitmap( BitmapCache.getInstance().loadBitmap(context, isFavourite ? R.drawable.icon_3_rating_important_dark : R.drawable.icon_3_rating_not_important_dark ));
					}
				}
			});
			
			view.setTag( viewHolder );
		}
		else {
			viewHolder = (BrowseViewHolder)view.getTag();
		}
		BrowseItem item = items.get(position);
		
		
		if( mode == 1 ) {
			
			Country country = item.area;
			String name = country.getName();
			
			viewHolder.text.setText(name);
			viewHolder.icon.setImageResource(R.drawable.icon_detail_gray);
			
			viewHolder.icon.setTag( country.getId() );
			
			// logo is null for layouts without that view; countries and regions clear it so a
			// recycled row shows no stale logo.
			if( viewHolder.logo != null ) {
				viewHolder.logo.setImageBitmap(null);
			}
		}
		else if( mode == 2 ) {

			Region region = item.region;
			String name = region.getName();
			
			viewHolder.text.setText(name);
			viewHolder.icon.setImageResource(R.drawable.icon_detail_gray);
			
			viewHolder.icon.setTag( region.getId() );
			
			if( viewHolder.logo != null ) {
				viewHolder.logo.setImageBitmap(null);
			}
		}
		else if( mode == 3 ) {

			Resort resort = item.resort;
			String name = resort.getName();
			// Uses the same truncate(…, 40, "...") call as the name passed on when a resort is
			// opened.
			name = StringUtils.truncate(name, 40, "...");
			viewHolder.text.setText(name);
			viewHolder.icon.setImageResource(resort.getFavourite() ? R.drawable.icon_3_rating_important_dark : R.drawable.icon_3_rating_not_important_dark );
			
			viewHolder.icon.setTag( resort.getId() );
			
			if( viewHolder.logo != null ) {
				// The logo is requested by resort id, and the image loader fetches and displays it
				// asynchronously.
				String url = "http://www.skiresorts.example/images/logo/schigebiete/?id=" + resort.getId();
				imageLoader.displayImage(url, viewHolder.logo, displayOptions);
			}
		}
		// The position is tagged after every branch so the mode-3 icon listener can find the
		// BrowseItem for this row.
		viewHolder.icon.setTag(R.id.TAG_POSITION, position);
		
		return view;
	}
	
	/**
	 * At levels 1 and 2 a row click drills down and stores the clicked name, with its count
	 * suffix, as the title. Any other mode opens the resort detail screen with the id and
	 * shortened name as extras.
	 */
	public void onItemClick(int position) {
		BrowseItem item = items.get(position);
		
		if( mode == 1 ) {
			setRegionId( item.area.getId() );
			setTitle(item.area.getName());
		}
		else if( mode == 2 ) {
			setResortId( item.region.getId() );
			setTitle(item.region.getName());
		}
		else {
			// Open resort
			final ApplicationBrinefen app = ApplicationBrinefen.getInstance();
			
			Intent intent = new Intent( activity, ResortDetailActivity.class );
			intent.putExtra("SOME_ID", item.resort.getId() );
			intent.putExtra("item_name", StringUtils.truncate(item.resort.getName(), 40, "...") );
			activity.startActivity(intent);
		}
	}
	
	private void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	private static class BrowseItem {
		Country area;
		Region region;
		Resort resort;
	}
}
