/*
 * Base list adapter whose refresh() hook does nothing unless overridden.
 */
package com.brinefen.mobile.adapter;

import android.widget.BaseAdapter;

public abstract class AbstractListAdapter extends BaseAdapter {

	public void refresh() {
		return;
	};
}
