/*
 * Cluster manager for MarkerItems that, each time the camera stops moving, first reports the
 * current camera position to an optional listener and then lets the base class recluster.
 */
package com.brinefen.mobile.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

public class ClusterMarkerManager extends ClusterManager<MarkerItem> implements
		GoogleMap.OnCameraIdleListener {

	GoogleMap map;
	private GoogleMap.OnCameraChangeListener cameraListener;

	public ClusterMarkerManager(Context context,
			GoogleMap map) {
		super(context, map);
		this.map = map;
	}

	@Override
	public void onCameraIdle() {
		if (cameraListener != null) {
			cameraListener.onCameraChange(map.getCameraPosition());
		}

		// The base call is still needed so that clusters are recomputed for the new view.
		super.onCameraIdle();

	}

	/**
	 * Holds one listener; a new call replaces the old one and null turns the callback off.
	 */
	public void setCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
		this.cameraListener = listener;

	}

}
