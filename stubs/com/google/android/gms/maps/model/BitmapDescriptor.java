// Stand-in for BitmapDescriptor of the Google Maps Android SDK (play-services-maps), which Maven Central does not serve.
// The stand-in map draws nothing, so the image itself is not kept.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
