/*
 * Header row for a resort that shows its name, a second line holding either a date and time or an
 * elevation range, and a logo loaded lazily by Universal Image Loader. Constructors inflate the
 * layout into this view and call bindViews to build the display options and find the children.
 * bindData fills those children and leaves a view unchanged when its source argument is null.
 */
package com.brinefen.mobile.view;

import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.util.ElevationFormatter;
import com.brinefen.mobile.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class RowResortHeader extends RelativeLayout {

	TextView titleView;
	TextView altitudeView;
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	ImageView logo;
	
	public RowResortHeader(Context context) {
		super(context);
		
		
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_include_li_header_resort, this);

        bindViews();
	}
	
	public RowResortHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
	        inflater.inflate(R.layout.custom_include_li_header_resort, this);

		 bindViews();
	}
	
	/**
	 * Display options cache on disk and in memory, reset the ImageView before each load, decode as
	 * RGB_565 and downsample by integer factors. These settings are created once per row and
	 * reused for every bindData call.
	 */
	public void bindViews(){
		 
		// imageloader
		displayOptions = new DisplayImageOptions.Builder()
		.cacheOnDisk(true)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		imageLoader = ImageLoader.getInstance();
		
		logo = (ImageView) this.findViewById(R.id.logo);
        titleView = (TextView) this.findViewById(R.id.title);
        altitudeView = (TextView) this.findViewById(R.id.altitude);
        
	}
	
	public void bindData(Resort resort, ResortDetail detail, boolean recent, Snowreport report){

		if(resort != null){
			// The name is passed to StringUtils.truncate with a limit of 50 and a "..." suffix.
			titleView.setText(StringUtils.truncate(resort.getName(), 50, "..."));
		}
		
		// In recent mode the altitude view shows a formatted date with the day, taking the value
		// from getResortId as Unix seconds. If report is null, the view keeps its earlier text,
		// because the elevation branch below is also skipped when recent is true.
		if(recent && report != null){
			altitudeView.setText(AppUtils.formatDateTimeWithDay(getContext(), AppUtils.fromUnixSeconds(report.getResortId()), false));
		}
		
		// The logo loads whenever detail is present, in either mode; the string from getAddress is
		// the image URI handed to the loader.
		if(detail != null){
			
			if (!recent) {
				altitudeView.setText(ElevationFormatter.formatElevationRange(detail.getAltitudeBottom(), detail.getAltitudeTop()));
			}
			
			// logo is lazy
			imageLoader.displayImage(detail.getAddress(), logo, displayOptions);			
		}

        
		
	}
	
}
