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

public class RowResortHeader extends RelativeLayout {

	TextView titleView;
	TextView altitudeView;
	
	com.c.a.b.d_2 imageLoader;
	com.c.a.b.c_2 displayOptions;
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
	
	public void bindViews(){
		 
		// imageloader
		displayOptions = new com.c.a.b.c_2.a_2()
		.c(true)
		.a(true)
		.b(true)
		.a(Bitmap.Config.RGB_565)
		.a(com.c.a.b.a.d_2.IN_SAMPLE_INT)
		.a();
		
		imageLoader = com.c.a.b.d_2.a();
		
		logo = (ImageView) this.findViewById(R.id.logo);
        titleView = (TextView) this.findViewById(com.facebook.stetho.R.id.title);
        altitudeView = (TextView) this.findViewById(R.id.altitude);
        
	}
	
	public void bindData(Resort resort, ResortDetail detail, boolean recent, Snowreport report){

		// A null argument leaves that view's earlier text in place.
		if(resort != null){
			titleView.setText(StringUtils.truncate(resort.getName(), 50, "..."));
		}
		
		// altitudeView holds either the report time (recent) or the elevation range; when recent
		// is set but the report is null, its text is left unchanged.
		if(recent && report != null){
			altitudeView.setText(AppUtils.formatDateTimeWithDay(getContext(), AppUtils.parseDate(report.getResortId()), false));
		}
		
		// With a null detail neither the elevation nor the logo is updated, so the logo keeps its
		// previous image.
		if(detail != null){
			
			if (!recent) {
				altitudeView.setText(ElevationFormatter.formatElevationRange(detail.getAltitudeBottom(), detail.getAltitudeTop()));
			}
			
			// logo is lazy
			imageLoader.a(detail.getAddress(), logo, displayOptions);			
		}

        
		
	}
	
}
