// Stand-in for Kit of the Fabric SDK (io.fabric.sdk.android:fabric), which Maven Central does not serve.
package io.fabric.sdk.android;

public abstract class Kit {
}
