/*
 * Concrete HeaderListAdapter for regions, whose row 0 shows a fixed region-choice title. Each row
 * view stores its position as a view tag, and item rows also store the region id and name. The
 * click listener on each view reads these tags and passes them to the OnRegionClickListener.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.view.OnRegionClickListener;

import java.util.List;

/**
 * Region list with one header row followed by one row per SnowforecastBase. getName supplies the
 * displayed name.
 */
public class RegionOverviewAdapter extends HeaderListAdapter<SnowforecastBase> { 
	
	/**
	 * Optional, and clicks are ignored while it is null. It is read at click time, so setting it
	 * after rows exist still takes effect.
	 */
	OnRegionClickListener listener;

	public RegionOverviewAdapter(Activity activity, List<SnowforecastBase> items, String header) {
		super(activity, items, header);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View target = convertView;
		ItemHolder holder = null;
		
		final int itemType = this.getItemViewType(position);
	
		if (target == null) {
			// Create new view
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (itemType == VIEW_TYPE_HEADER) {
				target = inflater.inflate(R.layout.li_general_h3, parent, false);

			} else {
				target = inflater.inflate(R.layout.li_weatherforecast_region_overview_item, parent, false);
			}
			
			// Create view holder
			holder = new ItemHolder();
			holder.title = (TextView) target.findViewById(R.id.title);
			// Attached once per inflated view; it reads the tags at click time, so a recycled view
			// reports the row it currently shows. A view that has only shown the header has no
			// TAG_ID, so null is passed as the id.
			target.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onRegionClick((Integer) v.getTag(R.id.TAG_POSITION), (Long) v.getTag(R.id.TAG_ID), null);
					}
				}
			});
		
			// Store view holder
			target.setTag(holder);
		} else {
			// Get view holder
			holder = (ItemHolder) target.getTag();
		}
		
		// Set on every bind, because a recycled view may have shown another position.
		target.setTag(R.id.TAG_POSITION, position);
		if (itemType == VIEW_TYPE_HEADER) {
			holder.title.setText(context.getString(R.string.titleChooseRegionTitle));
		} else {
			// getItem maps position n to item n-1, so row 1 is the first region.
			SnowforecastBase region = getItem(position);
			target.setTag(R.id.TAG_ID, region.getId());
			target.setTag(R.id.TAG_NAME, region.getName());
			holder.title.setText(region.getName());
		}
		
		return target;
	}	
	
	public void setOnRegionClickListener(OnRegionClickListener listener) {
		this.listener = listener;
	}
}
