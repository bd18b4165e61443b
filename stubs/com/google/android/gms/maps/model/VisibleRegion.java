// Stand-in for VisibleRegion of the Google Maps Android SDK (play-services-maps), which Maven Central does not serve.
// Only the bounding box is kept (the stand-in map is never tilted or rotated).
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
