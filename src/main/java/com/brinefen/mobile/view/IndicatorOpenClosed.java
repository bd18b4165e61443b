/*
 * Horizontal bar divided into an open segment and a closed segment whose widths follow their
 * counts, with a divider that shows only when both counts are non-zero. Both constructors inflate
 * the same layout into this view and look up the two bars and the divider. setValues then sets
 * visibility, writes layout weights and requests a new layout.
 */
package com.brinefen.mobile.view;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinefen.mobile.android.lite.R;

public class IndicatorOpenClosed extends RelativeLayout {
	LinearLayout openBar;
	LinearLayout closedBar;
	View divider;

	public IndicatorOpenClosed(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		final View root = inflater.inflate(
				R.layout.custom_include_indicator_red_green, this);

		openBar = (LinearLayout) findViewById(R.id.open);
		closedBar = (LinearLayout) findViewById(R.id.closed);
		divider = (LinearLayout) root.findViewById(R.id.divider);
	}

	public IndicatorOpenClosed(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		final View root = inflater.inflate(
				R.layout.custom_include_indicator_red_green, this);

		openBar = (LinearLayout) root.findViewById(R.id.open);
		closedBar = (LinearLayout) root.findViewById(R.id.closed);
		divider = (LinearLayout) root.findViewById(R.id.divider);
	}

	public void setValues(int open, int total) {
		// For example, open 3 and total 10 give closed 7, so the weights become 3 and 7 and the
		// open bar takes 30% of the width.
		float closed = total - open;

		if (closed == 0) {
			closedBar.setVisibility(View.INVISIBLE);
			divider.setVisibility(View.GONE);
		} else {
			closedBar.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}

		// The divider shows only when both open and closed are non-zero.
		if (open == 0) {
			// The open check runs after the closed check, so when open is 0 it hides the divider
			// even if the closed branch has just shown it.
			openBar.setVisibility(View.INVISIBLE);
			divider.setVisibility(View.GONE);
		} else {
			openBar.setVisibility(View.VISIBLE);
			if (closed != 0) {
				divider.setVisibility(View.VISIBLE);
			}
		}

		// The cast needs both bars to be direct children of a LinearLayout; the weights are
		// changed on the existing params objects.
		LinearLayout.LayoutParams paramsOpen = (LinearLayout.LayoutParams) openBar
				.getLayoutParams();
		paramsOpen.weight = (float) (open);
		LinearLayout.LayoutParams paramsClosed = (LinearLayout.LayoutParams) closedBar
				.getLayoutParams();
		paramsClosed.weight = closed;

		// The weights are modified in place and never reassigned through setLayoutParams, so this
		// explicit request is what makes the new proportions take effect.
		IndicatorOpenClosed.this.requestLayout();
	}

}
