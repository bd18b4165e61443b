/*
 * Cluster item holding a fixed map position plus a title, marker id, flipped flag, sort order and
 * optional snippet. The renderer uses flipped and the combined title-and-snippet text.
 */
package com.brinefen.mobile.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MarkerItem implements ClusterItem {

	private final LatLng position;
	private String title;
	private String markerId;
	public boolean flipped;
	public Long sortOrder;
	public String snippet;


	public MarkerItem(double lat, double lng, String title, String markerId, Boolean flipped, Long sortOrder, String snippet) {
		this.position = new LatLng(lat, lng);
		this.title = title;
		this.markerId = markerId;
		// Unboxing the Boolean means a null flipped argument throws NullPointerException here.
		this.flipped = flipped;
		this.sortOrder = sortOrder;
		this.snippet = snippet;
	}

	@Override
	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return this.title;
	}
	
	@Override
	public String getSnippet() {
		return this.snippet;
	}

	public String getTitleWithSnippet() {
		// Title "Pier" with snippet "12 kn" gives "Pier\n12 kn"; with a null snippet the result is
		// just "Pier", and a null title prints as "null".
		return this.title + (snippet == null ? "" : "\n" + snippet);
	}

	public String getMarkerId() {
		return this.markerId;
	}

	@Override
	public String toString() {
		String posAsString = position.toString() + " ID: " + this.getMarkerId()
				+ " Title: " + this.getTitle();
		return posAsString;
	}

}
