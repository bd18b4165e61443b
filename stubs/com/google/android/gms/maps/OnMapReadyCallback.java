// Stand-in for OnMapReadyCallback of the Google Maps Android SDK (play-services-maps), which Maven Central does not serve.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
