/*
 * Draws each clustered map item as a speech-bubble icon showing its title and, if present, its
 * snippet on a second line. Two icon generators are set up once in the constructor, one with the
 * normal bubble and one with the flipped bubble. For each item the renderer picks one of them from
 * the item's flipped flag. The type parameter only widens which cluster manager the constructor
 * accepts; items are still handled as MarkerItem.
 */
package com.brinefen.mobile.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brinefen.mobile.android.lite.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

public class BubbleMarkerRenderer<T extends ClusterItem> extends
		DefaultClusterRenderer<MarkerItem> {
	private IconGenerator iconGenerator;
	private IconGenerator flippedIconGenerator;

	private final Drawable bubbleDrawable;
	private final Drawable flippedBubbleDrawable;

	public BubbleMarkerRenderer(Context context, GoogleMap map,
			ClusterManager<T> clusterManager) {
		// The double cast through the raw type lets a ClusterManager<T> be passed where the
		// superclass expects ClusterManager<MarkerItem>.
		super(context, map,
				(ClusterManager<MarkerItem>) (ClusterManager) clusterManager);

		bubbleDrawable = context.getResources().getDrawable(
				R.drawable.bubble_transparency_25);

		flippedBubbleDrawable = context.getResources().getDrawable(
				R.drawable.bubble_transparency_25_flipped);

		IconGenerator iconGenerator = new IconGenerator(
				context);

		iconGenerator.setBackground(bubbleDrawable);

		// Both generators get 5 of padding on the left and right and none above or below, so the
		// text sits tight in the bubble vertically.
		iconGenerator.setContentPadding(5, 0, 5, 0);
		
		IconGenerator flippedIconGenerator = new IconGenerator(
				context);

		flippedIconGenerator.setBackground(flippedBubbleDrawable);

		flippedIconGenerator.setContentPadding(5, 0, 5, 0);

		this.iconGenerator = iconGenerator;

		this.flippedIconGenerator = flippedIconGenerator;

	}

	@Override
	protected void onBeforeClusterItemRendered(MarkerItem myItem,
			MarkerOptions markerOptions) {
		// The generator is chosen per item and reused across items, so each generator is shared by
		// every marker of its kind.
		IconGenerator iconGenerator = this.iconGenerator;

		if (myItem.flipped) {
			iconGenerator = this.flippedIconGenerator;
		}

		// The anchor (0.5, 1) puts the bottom centre of the icon on the item's position, so the
		// bubble sits above the point.
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
				iconGenerator.makeIcon(myItem.getTitleWithSnippet())))
				.position(myItem.getPosition()).anchor(0.5f, 1);
	}
}
