/*
 * Image view that takes the width it is offered and sets its height from the drawable's
 * proportions, and drops its drawable when detached from the window. Every constructor passes the
 * view to AndroidUtils.prepareView before the first measure.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.Logger;

public class ImageViewAspectRatio extends AppCompatImageView {

	public ImageViewAspectRatio(Context context) {
		super(context);

		initAspectRatio();
	}
	public ImageViewAspectRatio(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        initAspectRatio();
    }

	public ImageViewAspectRatio(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initAspectRatio();
	}

	private void initAspectRatio() {
		AndroidUtils.prepareView(ImageViewAspectRatio.this);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows the drawable's aspect ratio for the given width
        int originalWidth= MeasureSpec.getSize(widthMeasureSpec);

        if (getDrawable() != null) {
        	// Multiplying before dividing keeps integer precision; for example, width 750 and a
        	// 300x175 drawable give 750*175/300 = 437, with the fraction discarded. The height
        	// mode in heightMeasureSpec is not consulted.
        	int originalHeight = originalWidth * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();

        	setMeasuredDimension(originalWidth, originalHeight);
        } else {
        	// Without a drawable there is no ratio to use, so the normal ImageView measuring
        	// applies.
        	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    
	@Override
	protected void onDetachedFromWindow() {
	    Logger.debug("ImageViewAspectRatio", "ImageViewAspectRatio onDetachedFromWindow() ... setting image drawable to null");
		// The drawable is cleared before the superclass call, so the view no longer holds the
		// image once it leaves the window, and a reattached view stays blank until a drawable is
		// set again.
		setImageDrawable(null);
		
	    super.onDetachedFromWindow();
	}

}
