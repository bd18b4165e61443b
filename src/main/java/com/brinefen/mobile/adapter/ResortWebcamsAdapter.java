/*
 * Shows a resort's webcams as a list with four webcams per row. refresh reloads the webcams for
 * resortId through DaoCommon, keeps the raw list in webcams and one WebcamEntry per webcam in
 * rows, and notifies the list view. getCount turns the webcam count into a row count, and getView
 * hands the whole webcam list and the row index to RowWebcams, whose item clicks open the webcam
 * swipe activity with the referrer.
 */
package com.brinefen.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.view.OnRowItemClickListener;
import com.brinefen.mobile.view.RowWebcams;

import java.util.ArrayList;
import java.util.List;

public class ResortWebcamsAdapter extends BaseAdapter
{
	Context context;
    List<Webcam> webcams;
    ArrayList<WebcamEntry> rows;
	
	/**
	 * Refers to this adapter itself; refresh notifies through it.
	 */
	ResortWebcamsAdapter adapter;
	Long resortId;
	String referrer;
	
	public ResortWebcamsAdapter(Context context, long resortId, String referrer) 
	{
		super();
		
		this.context = context;
		// rows must exist before refresh, which clears and refills it.
		this.rows = new ArrayList<WebcamEntry>();
		this.adapter = this;
		this.resortId = resortId;
		this.referrer = referrer;
		
		// Runs in the constructor, so webcams is loaded before getCount reads its size.
		refresh();
	}
	
	public void refresh()
	{	
		ArrayList<WebcamEntry> wl = loadWebcams();
		
		rows.clear();
		rows.addAll(wl);
		if(adapter != null)
		{
			adapter.notifyDataSetChanged();
		}	
	}
	
	public ArrayList<WebcamEntry> loadWebcams()
	{
		webcams = DaoCommon.getWebcams(resortId.longValue(), 400, DaoProvider.getDaoSession());
    	ArrayList<WebcamEntry> list = new ArrayList<ResortWebcamsAdapter.WebcamEntry>();
    	
    	if(webcams.size() > 0)
    	{ 
    		for(int i=0; i<webcams.size(); i++)
        	{
        		WebcamEntry ei = new WebcamEntry();
        		ei.webcam = webcams.get(i);
        		
        		list.add(ei);
        	}		
    	}
    	
    	return list;
	}
	
	private static class WebcamEntry
    {
    	Webcam webcam;
    }
	
	private static class WebcamsRowHolder 
	{
		RowWebcams row;
		View divider;
    }
	
	@Override
	public int getCount() 
	{
		int count = webcams.size();
		// each row shows four webcams
		int rowCount = (int) Math.ceil(count / 4.0);
		
		if(count > 0 && rowCount == 0)
		{
			rowCount = 1;
		}
		
		return rowCount;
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
	public View getView(int position, View row, ViewGroup parent) 
	{
		WebcamsRowHolder holder = null;
		
		if (row == null)
		{
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    row = inflater.inflate(R.layout.activity_resort_webcams_detail_row, parent, false);
		    
		    // The position tag is written only when the view is inflated, so a recycled row keeps
		    // the position it was first created for.
		    row.setTag(R.id.TAG_POSITION, Integer.valueOf(position));
		    
		    holder = new WebcamsRowHolder();
		    
		    holder.row = (RowWebcams) row.findViewById(R.id.WebcamsContainer);
		    holder.divider = row.findViewById(R.id.divider);
		    
		    holder.row.setOnRowItemlickListener(new OnRowItemClickListener() 
		    {
				
				@Override
				public void onRowItemClick(Integer index, Long resortId, Long webcamId) 
				{
					// Casts context to Activity, so the adapter must be built with an Activity for
					// clicks to open the swipe view.
					ActivityNavigator.startWebcamSwipeActivity((Activity)context, index, resortId, webcamId, referrer);
				}

				@Override
				public void onArchiveClick(String title, String url) 
				{
					
				}
			});
		    
		    row.setTag(holder);
		}
		else
		{
			holder = (WebcamsRowHolder)row.getTag();
		}
		
		// rows has one entry per webcam, so any row index below getCount is also a valid index
		// here.
		WebcamEntry entry = rows.get(position);
        Webcam si = entry.webcam;
				
		// Every row receives the full list, the per-row count 4 and its own row index, and
		// RowWebcams decides which entries to draw.
		holder.row.bindWebcams(webcams, 4, position);
		
		// Both dividers are hidden on every row, the first one included.
		holder.row.setShowDividerBottom(false);
		holder.divider.setVisibility(View.GONE);
		if(position == 0)
		{
			holder.divider.setVisibility(View.GONE);
		}
		
		return row;
	}		
}
