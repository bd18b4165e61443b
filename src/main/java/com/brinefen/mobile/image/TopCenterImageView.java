package com.brinefen.mobile.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that scales its drawable to the view width, anchored at the top left, through the
 * image matrix.
 */
public class TopCenterImageView extends android.support.v7.widget.AppCompatImageView {

	// extra top wanted    
	private int extraTop = 0;
	// extra bottom wanted
	private int extraBottom = 0;

	public TopCenterImageView(Context context) {
		super(context);
		// MATRIX scale type is required, or setImageMatrix would have no effect.
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	public TopCenterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	public TopCenterImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		if (getDrawable() == null) {
			return super.setFrame(l, t, r, b);
		}

		Matrix matrix = getImageMatrix();
		float scaleFactor;
	    /*
	     * Do scaling of image, so that image width will be scaled to fit screen width
	     */
		scaleFactor = (float)(r - l)/(float)getDrawable().getIntrinsicWidth();

		// set matrix scale
		matrix.setScale(scaleFactor, scaleFactor, 0, 0);
		setImageMatrix(matrix);

		// the requested frame, widened by the extra top and bottom wanted
		return super.setFrame(l, t - extraTop, r, b + extraBottom);
	}
}
