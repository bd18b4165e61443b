// Stand-in for Fabric of the Fabric SDK (io.fabric.sdk.android:fabric), which Maven Central does not serve.
// Starting the kits only logs them locally; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                Log.i("Fabric", "Kit started locally: " + kit.getClass().getName());
            }
        }
        return singleton;
    }
}
