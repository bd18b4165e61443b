package com.brinefen.mobile.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

public class ClusterMarkerManager extends ClusterManager<MarkerItem> implements
		GoogleMap.b_2 {

	GoogleMap map;
	private GoogleMap.a_2 cameraListener;

	public ClusterMarkerManager(Context context,
			GoogleMap map) {
		super(context, map);
		this.map = map;
	}

	@Override
	public void a() {
		// The stored listener, if any, is called with the map value before the superclass handling
		// runs.
		if (cameraListener != null) {
			cameraListener.a(map.a());
		}

		super.a();

	}

	/**
	 * Only one listener is kept: a new call replaces it, and null removes it.
	 */
	public void setCameraChangeListener(GoogleMap.a_2 listener) {
		this.cameraListener = listener;

	}

}
