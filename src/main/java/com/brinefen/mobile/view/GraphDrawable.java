/*
 * Draws a stroked path through a sparse set of integer values, sized to the width and height given
 * at construction. The constructor stores the values and bounds and calls init, which shifts the
 * min/max range so it starts at zero or above. draw adds the same shift to each value, maps it to
 * a y coordinate scaled by height over the shifted maximum, and spaces the points evenly across
 * the width. Points are joined by quadratic curves so the line is smoothed, and only the
 * translucent stroke paint reaches the canvas.
 */
package com.brinefen.mobile.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.brinefen.mobile.util.Logger;

public class GraphDrawable extends Drawable {

	private final Paint mFillPaint = new Paint();
	private final Paint mStrokePaint = new Paint();
	private final Path mPath = new Path();

	private int mColor;
	private int mMinValue;
	private int mMaxValue;
	private int mWidth;
	private int mHeight;

	private boolean mUseLine = false;
	private boolean mUsePoints = false;
	private SparseArray<Integer> mValues;
	private int mPadding = 0;
	private int mYOffset = 0;
	private int mStartPadding = 0;
	private int startValue;
	private int endValue;

	/**
	 * Instantiates a new graph drawable drawing a smoothed line through the passed values.
	 */
	public GraphDrawable(final int width, final int height, final int minValue, final int maxValue, final SparseArray<Integer> values, final int startPadding, final int yOffset, final int color) {
		mMinValue = minValue;
		mMaxValue = maxValue;
		mWidth = width;
		mHeight = height;
		mValues = values;
		mYOffset = yOffset;
		mStartPadding = startPadding;
		mUsePoints  = true;
		mColor = color;
		init();
	}

	/**
	 * Normalizes the range of passed values from 0 to range
	 */
	public void normalizeRange() {
		// E.g. min -5 and max 10 give mPadding 5 and a range of 0 to 15; a negative maximum of
		// larger magnitude sets the shift instead, and with no negative bound the shift stays 0.
		if(mMinValue<0){
			mPadding = mMinValue*-1;
		}

		if(mMaxValue<0 && mMaxValue*-1>mPadding){
			mPadding = mMaxValue*-1;
		}

		mMinValue = mMinValue+mPadding;
		mMaxValue = mMaxValue+mPadding;
	}

	/**
	 * Inits the drawable.
	 */
	private void init() {
		normalizeRange();


	}

	/* (non-Javadoc)
	 * @see android.graphics.drawable.Drawable#draw(android.graphics.Canvas)
	 */
	@Override
	public void draw(final Canvas canvas) {
		mFillPaint.setARGB(55, 255, 0, 0);
		mFillPaint.setDither(true);
		mFillPaint.setStrokeWidth(1);
		mFillPaint.setStyle(Paint.Style.FILL);
		mFillPaint.setColor(Color.BLACK);

		mStrokePaint.setColor(Color.BLUE);
		// mColor replaces the blue, and setAlpha must come after setColor, because setColor also
		// sets the alpha.
		mStrokePaint.setColor(mColor);
		mStrokePaint.setAlpha(70);
		mStrokePaint.setDither(true);
		mStrokePaint.setAntiAlias(true);
		mStrokePaint.setStyle(Paint.Style.STROKE);
		mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
		mStrokePaint.setStrokeWidth(10);

		if(mUseLine){
			float scaleFactor = mHeight / (float)mMaxValue;

			Float start = (startValue) * scaleFactor;
			Float end = ( endValue) * scaleFactor;

			mPath.moveTo(0, start);
			mPath.lineTo(mWidth, end);

		}else if(mUsePoints){
			float scaleFactor = mHeight / (float)mMaxValue;
			float segmentLength = mWidth / (float)mValues.size();

			// With mWidth 300 and 3 values, segmentLength is 100 and the step is (300 - 50) / 3 ≈
			// 83.3.
			float padding = (mWidth - segmentLength/2) / mValues.size();
			float nextX = mStartPadding;
			float nextY = 0;
			int j =0;
			if (mValues.size() > 0) {

				for(int i=0;i<mValues.size();i++){

					Integer val = mValues.valueAt(i)+mPadding;

					float markerOffset = getMarkerOffset(val);
					// In that example the points sit at x 41, 124.3 and 207.7, and the first one
					// is also shifted by mStartPadding.
					float currentX  =  (float)j*padding + (float)Math.floor(padding/2) + (i==0? mStartPadding : 0);
					// Higher values are drawn higher: with mHeight 150 and a shifted max of 15 the
					// scale is 10, so a value of 15 lands at (15 - 15 + 0.5) * 10 = 5 plus
					// mYOffset.
					float currentY = (mMaxValue - val + markerOffset) * scaleFactor + mYOffset;

					Logger.debug("CustomDrawable", String.format("CustomDrawable ___ %d | %f | %f ", i, currentX, currentY));


					// Middle points are reached by curves that use the previous point as control
					// and end halfway to the current one; two values give a single straight
					// segment.
					if(j==0){
						Logger.debug("CustomDrawable", String.format("CustomDrawable ___ First point)" ));
						mPath.moveTo(currentX,currentY);
					}else if(j==mValues.size()-1){
						Logger.debug("CustomDrawable", String.format("CustomDrawable ___ End point)" ));
						mPath.lineTo(currentX,currentY);
					}else{
						// smooth curve through the midpoint of the previous and current point
						mPath.quadTo(nextX, nextY, (currentX + nextX) / 2, (currentY + nextY) / 2);
					}

					nextX = currentX;
					nextY = currentY;
					j++;
				}

			}




		}else{
			mPath.moveTo(10,10);
			mPath.lineTo(800,30);
		}
		canvas.drawPath(mPath, mStrokePaint);
	}

	/* (non-Javadoc)
	 * @see android.graphics.drawable.Drawable#setAlpha(int)
	 */
	@Override
	public void setAlpha(final int alpha) {
	}

	/* (non-Javadoc)
	 * @see android.graphics.drawable.Drawable#setColorFilter(android.graphics.ColorFilter)
	 */
	@Override
	public void setColorFilter(final ColorFilter cf) {
	}

	/* (non-Javadoc)
	 * @see android.graphics.drawable.Drawable#getOpacity()
	 */
	@Override
	public int getOpacity() {
		// Only a translucent stroke (alpha 70) is drawn; the rest stays transparent.
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * Returns Y offset based on min/max values
	 * 
	 * @param val
	 * @return offset (.5/0/-.5)
	 */
	public float getMarkerOffset(final int val) {
		// Pulls the shifted minimum and maximum half a unit toward the middle of the graph, since
		// draw adds this to the y term.
		return val==mMinValue?-.5f :  (val==mMaxValue?.5f:0);
	}
}
