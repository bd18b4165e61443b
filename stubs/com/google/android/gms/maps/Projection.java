// Stand-in for Projection of the Google Maps Android SDK (play-services-maps), which Maven Central does not serve.
// The visible region is worked out from the camera with the web-mercator formula for a fixed view of
// VIEW_WIDTH x VIEW_HEIGHT dp (a 256 dp world tile at zoom 0, doubling with each zoom level).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final int VIEW_WIDTH = 360;
    static final int VIEW_HEIGHT = 640;

    private final VisibleRegion visibleRegion;

    Projection(CameraPosition camera) {
        double worldSize = 256.0 * Math.pow(2.0, camera.zoom);
        double x = (camera.target.longitude + 180.0) / 360.0 * worldSize;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * worldSize;
        double west = x - VIEW_WIDTH / 2.0;
        double east = x + VIEW_WIDTH / 2.0;
        double westLng = worldSize <= VIEW_WIDTH ? -180.0 : west / worldSize * 360.0 - 180.0;
        double eastLng = worldSize <= VIEW_WIDTH ? 180.0 : east / worldSize * 360.0 - 180.0;
        LatLng southwest = new LatLng(latitudeAt(Math.min(worldSize, y + VIEW_HEIGHT / 2.0), worldSize), westLng);
        LatLng northeast = new LatLng(latitudeAt(Math.max(0.0, y - VIEW_HEIGHT / 2.0), worldSize), eastLng);
        visibleRegion = new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    private static double latitudeAt(double y, double worldSize) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize))));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
