/*
 * Horizontal legend rebuilt from the items list on every setData call: each kept entry becomes an
 * inflated cell containing its value as text and its colour as a swatch, and one unit cell is
 * appended after the last entry. Cell widths are taken from the display width minus this view's
 * left and right margins, so setData requires an Activity context and RelativeLayout parameters
 * already assigned to this view.
 */
package com.brinefen.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.IncaColorEntry;
import com.brinefen.mobile.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class RowIncaLegend extends LinearLayout {

	LayoutInflater inflater;
	Context context;
	List<IncaColorEntry> items = new ArrayList<IncaColorEntry>();

	public RowIncaLegend(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		initInflater();
	}

	public RowIncaLegend(Context context) {
		super(context);
		this.context = context;

		initInflater();
	}

	public void initInflater() {
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(boolean precip) {
		
		int numItems = items.size();
		
		// The cast assumes this view's parent is a RelativeLayout and that layout params are
		// already set; without them the margins used below cannot be read.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
		
		WindowManager wm = ((Activity)context).getWindowManager();
		Display display = wm.getDefaultDisplay();
	
		int displayWidth = 0;
		
		// API 13 and later read the size through getSize, while older levels fall back to
		// getWidth.
		if(AndroidUtils.getApiLevel(this.context) >= 13){
			Point size = new Point();
			display.getSize(size);
			displayWidth = (  size.x - params.leftMargin - params.rightMargin) ;
		}else{	
			displayWidth = display.getWidth() - params.leftMargin - params.rightMargin;  // deprecated
		}
		
		// Existing children are cleared first, so repeated calls replace the legend rather than
		// append to it.
		this.removeAllViews();
		this.removeAllViewsInLayout();

		LinearLayout row = null;

		int index = 0;
		for (int i = 0; i < numItems; i++) {
			
			// keep only first, last and every second item
			if (precip == false) {
				// Without precip, the first and last entries are always kept, odd indices are
				// kept, and even indices in between are skipped; with 7 items, indices 0, 1, 3, 5
				// and 6 remain.
				if (i != 0 && i != numItems - 1) {
					if (i % 2 == 0) {
						continue;
					}
				}
			}

			IncaColorEntry entry = items.get(i);

			row = (LinearLayout) this.inflater.inflate(
					R.layout.custom_li_inca_legend, null);

			TextView label = (TextView) row.findViewById(R.id.label);
			View container = row.findViewById(R.id.colorContainer);

			label.setText((entry.getValue()) + "");
			// Color.parseColor throws IllegalArgumentException when the entry's colour string
			// cannot be parsed.
			container.setBackgroundColor(Color.parseColor(entry.getColor()));

			this.addView(row, index);

			// Cell width is displayWidth divided by numItems + 2 with precip, or numItems / 2 + 4
			// without; for 7 items and a width of 1080, that is 1080 / (3 + 4) = 154 px per cell.
			int divider = numItems + 2;
			if(precip == false){
				divider = numItems / 2 + 4;
			}
			
			row.setLayoutParams(new LinearLayout.LayoutParams(displayWidth / divider, LinearLayout.LayoutParams.WRAP_CONTENT));

			//
			// final item
			//
			if (i == numItems - 1) {
				// The index is advanced here and again below, so the unit cell occupies its own
				// slot and the next position stays free.
				index++;

				row = createFinalItem(precip);

				this.addView(row, index);

				row.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}

			index++;

		}

	}

	private LinearLayout createFinalItem(boolean precip) {
	
		LinearLayout row = (LinearLayout) this.inflater.inflate(
				R.layout.custom_li_inca_legend_final, null);

		TextView finalLabel = (TextView) row.findViewById(R.id.labelFinal);

		String finalText = precip ? "mm / 15min" : "˚C";
		
		finalLabel.setText(finalText);
	
		return row;
	}

}
