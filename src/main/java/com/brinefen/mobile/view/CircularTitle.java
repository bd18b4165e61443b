/*
 * Compound view that inflates a title layout into itself and shows HTML-formatted text in a
 * TextView that sits on a circular background whose colour can be changed. The XML-attribute
 * constructor reads a boolean styleable attribute to choose between a regular and a big layout,
 * while the plain constructor always uses the regular one. Both constructors inflate first and
 * then call bindViews, so titleView and root exist before setData or either colour setter is
 * called.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;

public class CircularTitle extends RelativeLayout {
	Context context;
	LayoutInflater inflater;
	RelativeLayout root;
	TextView titleView;
	Boolean big = false;

	public CircularTitle(Context context) {
		super(context);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.root = (RelativeLayout) this.inflater.inflate(
				R.layout.circular_title_view, this);
		bindViews();
	}

	public CircularTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		big = readBigFlag(attrs);

		// Because this is passed as the parent, the layout is attached and inflate returns this
		// view itself, so root and this are the same object and later lookups search the inflated
		// children.
		this.root = (RelativeLayout) this.inflater.inflate(
				readBigFlag(attrs) ? R.layout.circular_title_view_big
						: R.layout.circular_title_view, this);
		bindViews();
	}

	/**
	 * Returns false unless the attribute is present and true, so a missing attribute and an
	 * explicit false both give the regular layout.
	 */
	private boolean readBigFlag(AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				com.brinefen.mobile.android.R.styleable.CircularTitle);

		Boolean result = false;
		// When big is unset the regular layout is used.
		if (a.hasValue(com.brinefen.mobile.android.R.styleable.CircularTitle_big)) {
			result = a.getBoolean(com.brinefen.mobile.android.R.styleable.CircularTitle_big, false);
		}

		// The TypedArray is recycled only after the value has been read; reading from it
		// afterwards is not allowed.
		a.recycle();
		return result;

	}

	public void bindViews() {
		titleView = (TextView) this.root.findViewById(R.id.circularTitle);

	}

	public void setData(String result) {

		// as html
		titleView.setText(Html.fromHtml(result));

		// Only text beginning with "144" or "120" is switched to 20dip; any other text keeps the
		// size set by the inflated layout, and a size set earlier is not reset.
		if (result.startsWith("144") || result.startsWith("120")) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
		}
	}

	public void setBackgroundCircleColor(int color) {

		View round = this.root.findViewById(R.id.circularTitleRoot);

		// The cast requires the circularTitleRoot background to be a GradientDrawable; setColor
		// then replaces its fill colour in place.
		GradientDrawable bgShape = (GradientDrawable) round
				.getBackground();

		bgShape.setColor(color);

	}

	public void setLabelColor(int color) {

		this.titleView.setTextColor(color);

	}


}
