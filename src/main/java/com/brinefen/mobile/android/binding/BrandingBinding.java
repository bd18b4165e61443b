/*
 * Stores the three image views of a branding layout in public final fields, so code reaches them
 * without id lookups; BrandingBindingImpl and BrandingAltBindingImpl supply them from their mapped
 * view arrays.
 */
package com.brinefen.mobile.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BrandingBinding extends ViewDataBinding {
    public final com.brinefen.mobile.view.ImageViewAspectRatio brandingImage;
    public final android.widget.ImageView proImage;
    public final com.brinefen.mobile.view.ImageViewAspectRatio welcomeImage;

    protected BrandingBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.brinefen.mobile.view.ImageViewAspectRatio brandingImage
        , android.widget.ImageView proImage
        , com.brinefen.mobile.view.ImageViewAspectRatio welcomeImage
        ) {
        // brandingImage and welcomeImage share one type, so swapping them in a caller still
        // compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandingImage = brandingImage;
        this.proImage = proImage;
        this.welcomeImage = welcomeImage;
    }
}
