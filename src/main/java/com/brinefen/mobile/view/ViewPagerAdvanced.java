/*
 * A ViewPager whose swiping can be turned off: while pagingEnabled is false it neither intercepts
 * nor handles touches, and while it is true it defers to ViewPager.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.crashlytics.android.Crashlytics;

public class ViewPagerAdvanced extends ViewPager {

	private boolean pagingEnabled = true;

	public ViewPagerAdvanced(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			return super.onTouchEvent(event);
		}
		// Returning false leaves the event unconsumed, so no drag or page change happens.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			// An exception thrown by ViewPager while intercepting is reported to Crashlytics, and
			// the event is treated as not intercepted.
			try {
				return super.onInterceptTouchEvent(event);
			} catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	public void setPagingEnabled(boolean b) {
		pagingEnabled = b;
	}

	public boolean isPagingEnabled() {
		return pagingEnabled;
	}
}
