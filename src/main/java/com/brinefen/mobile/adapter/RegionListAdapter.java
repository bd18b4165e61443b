/*
 * Feeds a list with one heading row followed by one row per region, and opens the weather forecast
 * screen for the tapped region. setItems stores the list and refreshes the view. getCount,
 * getRegion and getItemViewType all treat position 0 as the heading and shift later positions down
 * by one. getView fills each row by its type and stores the region id and name as view tags, which
 * the row's click listener reads.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinefen.mobile.activity.WeatherforecastMainActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionListAdapter extends TitleAdapter {
	/**
	 * The caller's list, used for lookups by position; items holds its own copy of the same
	 * elements and is used only to test for emptiness.
	 */
	List<Region> regions;
	final int typeItem = 1;
	final int typeLabel = 2;
	ArrayList<Region> items;
	RegionListAdapter self;

	@Override
	public Object getItem(int position) {
		return getRegion(position);
	}

	public RegionListAdapter(final Activity context, List<Region> regionList) {
		super();
		this.context = context;
		this.items = new ArrayList<Region>();
		this.self = this;

        setItems(regionList);
	}
	
	public void setItems(List<Region> regionList) {
		this.items.clear();
		this.regions = regionList;
		if (regionList == null) {
			if (self!=null) self.notifyDataSetChanged();
			self.notifyDataSetChanged();
			return;
		}
		this.items.addAll(regionList);
		if (self!=null) self.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty or missing list still yields 1 row, so the heading always shows; with 3 regions
		// the count is 4.
		if (!hasItems()) return 1;
		return regions.size() + 1;
	}
	
	public Region getRegion(int position) {
        if (!hasItems()) return null;
        if (getCount() < 2) return null;
        // The heading row maps to no region, so getView fills it from a string resource instead.
        if (position == 0) return null;

        // Row positions are one ahead of list indices: position 1 maps to regions[0], position 3
        // to regions[2].
        int index = position - 1;
        return regions.get(index);
	}
	
	private boolean hasItems() {
		return items != null && items.size() != 0;
	}
	
	@Override
	public long getItemId(int position) {
		// Positions past the last row and the heading row both get id 0.
		if (getCount() - 1 < position) return 0l;
        if (getRegion(position) == null) return 0l;
        return getRegion(position).getId();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		int type = getItemViewType(position);
		RegionViewHolder holder;
		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (type == typeLabel) {
				rowView = inflater.inflate(R.layout.li_general_h3, parent, false);
            } else {
				rowView = inflater.inflate(R.layout.li_weatherforecast_region_overview_item, parent, false);
			}
			
			// configure view holder
			holder = new RegionViewHolder();
			holder.titleView = (TextView) rowView.findViewById(R.id.title);

			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only content rows get a TAG_ID tag, so tapping a row without one, such as a
					// freshly inflated heading row, starts nothing.
					if (v.getTag(R.id.TAG_ID) == null) return;
					Intent intent = new Intent((Activity)context, WeatherforecastMainActivity.class);
					intent.putExtra("SOME_ID", (Long)v.getTag(R.id.TAG_ID));
					intent.putExtra("section_name", (String)v.getTag(R.id.TAG_NAME));
					context.startActivity(intent);
					((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			});
			
			rowView.setTag(holder);
		} else {
			holder = (RegionViewHolder) rowView.getTag();
		}
			
		// fill data
		if (type == typeLabel) {
			holder.titleView.setText(context.getString(R.string.regionAustria));
		} else {
			Region region = getRegion(position);

			// The tags are set on every bind because a recycled view may still carry another
			// region's id and name.
			rowView.setTag(R.id.TAG_ID, region.getId());
			rowView.setTag(R.id.TAG_NAME, region.getName());
			holder.titleView.setText(region.getName());
		}
		
		return rowView;
	}
	
	private static class RegionViewHolder {
		TextView titleView;
	}

	@Override
	public View getRootView() {
		View rootView = super.getRootView();
		titleView.setText(context.getString(R.string.titleWeatherforecasts).toUpperCase());
		return rootView;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? typeLabel : typeItem;
	}

}
