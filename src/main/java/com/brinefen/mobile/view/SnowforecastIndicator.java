/*
 * Inflates a layout of nine time indicator views into this LinearLayout, keeps them in a list
 * ordered by their ids 0 to 8, and loads two progress colors from resources.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinefen.mobile.android.lite.R;

import java.util.ArrayList;

public class SnowforecastIndicator extends LinearLayout {

	LinearLayout container;
	ArrayList<View> indicators;
	int progressRedColor;
	int progressGreyColor;

	public SnowforecastIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this as the root, inflate attaches the layout and returns this, so container is the
		// view itself.
		container = (LinearLayout) inflater.inflate(R.layout.custom_snowforecast_indicator, this);
		initIndicators();
	}

	private void initIndicators() {
		indicators = new ArrayList<View>();
		// List position i holds TimeIndicator i; an id missing from the layout adds null.
		indicators.add(container.findViewById(R.id.TimeIndicator0));
		indicators.add(container.findViewById(R.id.TimeIndicator1));
		indicators.add(container.findViewById(R.id.TimeIndicator2));
		indicators.add(container.findViewById(R.id.TimeIndicator3));
		indicators.add(container.findViewById(R.id.TimeIndicator4));
		indicators.add(container.findViewById(R.id.TimeIndicator5));
		indicators.add(container.findViewById(R.id.TimeIndicator6));
		indicators.add(container.findViewById(R.id.TimeIndicator7));
		indicators.add(container.findViewById(R.id.TimeIndicator8));
		
		progressRedColor = this.getResources().getColor(R.color.progressRed);
		progressGreyColor = this.getResources().getColor(R.color.progressGrey);

	}
}
