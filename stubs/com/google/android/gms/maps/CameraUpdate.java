// Stand-in for CameraUpdate of the Google Maps Android SDK (play-services-maps), which Maven Central does not serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
