/*
 * Vertical wind legend built at construction from a fixed table. Each entry's code chooses a wind
 * drawable by name, which is loaded through BitmapCache, rotated 90 degrees and shown beside knot
 * and km/h ranges. Rows are appended in table order, one inflated row per entry.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.BitmapCache;

import java.util.ArrayList;
import java.util.List;

public class RowLegend extends LinearLayout {
	LayoutInflater inflater;
	OnRowItemClickListener listener;

	public RowLegend(Context context) {
		super(context);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.setOrientation(VERTICAL);
		init();
	}

	public RowLegend(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.setOrientation(VERTICAL);
		init();
	}
	
	public void setOnRowItemlickListener(OnRowItemClickListener listener) {
		this.listener = listener;
	}

	public void init() {
		populateWindRows();
	}

	public void populateWindRows() {

		// Each entry is an icon code, a knots range and a km/h range; the code is appended to
		// "wind" to form the drawable name, so "05" selects wind05.
		List<WindEntry> wind = new ArrayList<WindEntry>();
		wind.add(new WindEntry("00", "0", "0"));
		wind.add(new WindEntry("01", "1-4", "1-8"));
		wind.add(new WindEntry("05", "5-9", "9-18"));
		wind.add(new WindEntry("10", "10-14", "19-27"));
		wind.add(new WindEntry("15", "15-19", "28-36"));
		wind.add(new WindEntry("20", "20-24", "37-45"));
		wind.add(new WindEntry("25", "25-29", "46-55"));
		wind.add(new WindEntry("30", "30-34", "56-64"));
		wind.add(new WindEntry("35", "35-39", "65-73"));
		wind.add(new WindEntry("40", "40-44", "74-82"));
		wind.add(new WindEntry("45", "45-49", "83-92"));
		wind.add(new WindEntry("50", ">50", ">93"));

		View row = null;
		for (int i = 0; i < wind.size(); i++) {
			row = this.inflater.inflate(R.layout.custom_li_legend_wind, null);

			ImageView icon = (ImageView) row.findViewById(R.id.windIcon);
			TextView knots = (TextView) row.findViewById(R.id.knots);
			TextView kmh = (TextView) row.findViewById(R.id.kmh);

			WindEntry entry = wind.get(i);
			Bitmap cached = loadRotatedIcon(entry.code, 90);
			
			icon.setImageBitmap(cached);
			knots.setText(entry.knots + " kn");
			kmh.setText(entry.kmh + " km/h");

			this.addView(row);
		}

	}

	/**
	 * Plain holder for one legend row; all three fields are strings and are shown exactly as
	 * given.
	 */
	private static class WindEntry {
		String code, knots, kmh;

		public WindEntry(String code, String knots, String kmh) {
			this.code = code;
			this.knots = knots;
			this.kmh = kmh;
		}
	}

	private Bitmap loadRotatedIcon(String key, int angle) {
		
		// The drawable is resolved by name at run time, so an entry whose name has no matching
		// resource gets an id of 0.
		int id = getWindIconId(key);

		// rotate icon
		Bitmap bmp = BitmapCache.getInstance().loadBitmap(getContext(), id);
		
		// A null bitmap is returned without rotation, and the row's icon is then set to null.
		if(bmp == null){
			return bmp;
		}
		
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);

		// createBitmap returns a new rotated bitmap and leaves the cached source unchanged; a
		// 90-degree turn swaps the dimensions, so 40x20 becomes 20x40, and filter=true smooths the
		// result.
		bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
				matrix, true);

		return bmp;
	}
	
	private int getWindIconId(String key) {
		// The package is named inside the identifier, so the lookup ignores the context's own
		// package, and getIdentifier returns 0 when no drawable has that name.
		return getContext().getResources().getIdentifier("com.brinefen.mobile.android.lite:drawable/wind" + key, null, null);
	}
}
