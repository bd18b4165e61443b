/*
 * Shows one snow report as a list row: the snow depth range, new snow, open lifts with an
 * indicator, and a relative date, or else a no-report panel. setData decides everything from one
 * Snowreport and records in hasData whether the report panel stayed visible, which callers read
 * through getHasData. The divider and icon methods each toggle one child view.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.Snowreport;

public class RowSnowreport extends LinearLayout {
	Context context;
	View container;
	View noReportContainer;
	View dividerBottom;
	View dividerBottomWide;
	View detailIconRight;
	TextView snowCm;
	TextView snowCmNew;
	TextView liftsOpenText;
	IndicatorOpenClosed liftsIndicator;
	TextView dateText;
	String newLabel; 
	String liftsLabel;
	Boolean hasData = true;

    public RowSnowreport(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    
    public RowSnowreport(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
    /**
     * A value counts as present unless it is null or -1, so 0 is valid.
     */
    private static boolean isValidValue(Integer val) {
        return val != null && val != -1;
    }
    
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.custom_li_snowreport, this);
        
        container = findViewById(R.id.snowreportContainer);
    	dividerBottom = findViewById(R.id.dividerBottom);
        dividerBottomWide = findViewById(R.id.dividerBottomWide);
       
        detailIconRight = findViewById(R.id.detailIconRight);
        
        snowCm = (TextView)findViewById(R.id.snowCm);
        snowCmNew = (TextView)findViewById(R.id.snowCmNew);
        liftsOpenText = (TextView)findViewById(R.id.snowLiftsOpen);
        liftsIndicator = (IndicatorOpenClosed)findViewById(R.id.snowLiftsIndicator);
        dateText = (TextView)findViewById(R.id.snowDate);
        
        noReportContainer = findViewById(R.id.noReportAvailableContainer);
        
        newLabel = context.getResources().getString(R.string.lblNewLowercase);
        liftsLabel = context.getResources().getString(R.string.lblLiftsOpen);
    }
    
    /**
     * hasData is reset first so a reused row does not keep a false from an earlier report. A null
     * report, or one whose getResortId value is more than ten days old, shows the no-report panel.
     */
    public void setData(Snowreport snowreportData) {
    	hasData = true;
    	
    	if(snowreportData == null || isOutdated(snowreportData.getResortId())) {
    		showNoReport();
    		hasData = false;
    		return;
    	}
    	
    	container.setVisibility(VISIBLE);
        noReportContainer.setVisibility(GONE);
        
        Integer liftsOpen = snowreportData.getLiftsTotal();
        Integer trailsKm = snowreportData.getTrailsOpenKm();
        
        Integer peakCm = snowreportData.getSnowHeightMountain();
        Integer valleyCm = snowreportData.getSnowHeightValley();
        Integer maxCm = snowreportData.getSnowHeightMax();
        Integer newCmValley = snowreportData.getNewSnowValley();
        
        boolean hasSnow = true;
        boolean hasLifts = true;
        
        String peak = "0";
        String valley = "0";
        
        // Peak depth falls back to the maximum depth: with peak -1, max 150 and valley 30, the
        // text is "150-30 cm".
        if(isValidValue(peakCm)) peak = peakCm + "";
        else if(isValidValue(maxCm)) {
        	peak = maxCm + "";
        	peakCm = maxCm;
        }
        if(isValidValue(valleyCm)) valley = valleyCm + "";
        
        // A missing depth is null or -1. For
        // example, peak 120 and valley 30 show "120-30 cm".
        if(!isValidValue(peakCm) && !isValidValue(valleyCm)) {
        	hasSnow = false;
        	snowCm.setVisibility(INVISIBLE);
        }
        else {
        	snowCm.setVisibility(VISIBLE);
        	if(!isValidValue(peakCm)) {
        		snowCm.setText(valley + " cm");
        	}
        	else if(!isValidValue(valleyCm)) {
        		snowCm.setText(peak + " cm");
        	}
        	else {
        		snowCm.setText(peak + "-" + valley + " cm");
        	}
        }
        
        // New snow of 0 is hidden too; a value of 5 shows " - 5cm " followed by the new-snow
        // label.
        if(newCmValley == null || newCmValley == -1 || newCmValley == 0) {
        	snowCmNew.setVisibility(GONE);
        } else {
        	snowCmNew.setVisibility(VISIBLE);
        	snowCmNew.setText(" - " + newCmValley + "cm " + this.newLabel);
        }
        
        View liftsIndicatorBox = (View) liftsOpenText.getParent();
        
        // With 3 and 10 the text is "3/10" plus the lifts label, and the indicator gets both
        // values. With a trails value of 0 only the count shows and the indicator is hidden. A
        // null or -1 count marks no lifts but leaves the box's visibility as it was.
        if(liftsOpen == null || liftsOpen == -1) {
        	hasLifts = false;
        }
        else if((liftsOpen > 0 || liftsOpen == 0) && trailsKm != null && trailsKm > 0) {
        	liftsIndicatorBox.setVisibility(VISIBLE);
        	liftsIndicator.setVisibility(VISIBLE);
        	liftsOpenText.setText(liftsOpen + "/" + trailsKm + " " + this.liftsLabel);
        	liftsIndicator.setValues(liftsOpen, trailsKm);
        }
        else if(trailsKm != null && trailsKm >= 0) {
        	liftsIndicatorBox.setVisibility(VISIBLE);
        	liftsOpenText.setText(liftsOpen + " " + this.liftsLabel);
        	liftsIndicator.setVisibility(GONE);
        }
        else {
        	liftsIndicatorBox.setVisibility(GONE);
        	hasLifts = false;
        }
        
        // The same getResortId value is read as seconds and formatted as a relative day.
        dateText.setText(AppUtils.formatRelativeDay(context, 1000L * Long.valueOf(snowreportData.getResortId())));
        
        // With neither snow nor lift data, the row switches to the no-report panel after all the
        // fields have been written.
        if(!hasLifts && !hasSnow) {
        	showNoReport();
        	hasData = false;
        }
    }
    
	/**
	 * Treats the value as Unix seconds, and 864000 is ten days of 86400 seconds. With now at
	 * 1,000,000 the cutoff is 136,000, so 135,999 is outdated and 136,000 is not.
	 */
	public Boolean isOutdated(Long timestamp) {
		if(timestamp == null) return true;
		
		Long tenDays = 864000L;
		Long nowApprox = Math.round(1.0*System.currentTimeMillis() / 1000);
		Long nowApproxSub10 = nowApprox - tenDays;
		
		if (timestamp < nowApproxSub10) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * hideDivider and showDivider act on two different views, the normal divider and the wide one.
	 */
	public void hideDivider() {
		dividerBottom.setVisibility(GONE);
	}
	
	public void showDivider() {
		dividerBottomWide.setVisibility(VISIBLE);
	}
    
    public void hideDetailIcon() {
    	detailIconRight.setVisibility(GONE);
    }

    public Boolean getHasData() {
        return hasData;
    }

    private void showNoReport() {
        container.setVisibility(GONE);
        noReportContainer.setVisibility(VISIBLE);
    }

}
