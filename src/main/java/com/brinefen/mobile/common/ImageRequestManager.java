package com.brinefen.mobile.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The casts in this class assume every builder the base class hands back is an
 * ImageRequestBuilder. Routing b(Class) to asType below is what keeps that true.
 */
public class ImageRequestManager extends com.a.a.l {
    // Route the base class's builder factories to the typed variants below.
    @Override
    public com.a.a.k b(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public com.a.a.k b(Integer uri) {
        return loadResourceId(uri);
    }

    @Override
    public com.a.a.k b(String uri) {
        return loadString(uri);
    }

    @Override
    public com.a.a.k c() {
        return asDrawable();
    }

    @Override
    public com.a.a.k d() {
        return asBitmap();
    }

    public ImageRequestManager(com.a.a.e_2 glide, com.a.a.d.h lifecycle, com.a.a.d.m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder) super.d();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder) super.c();
    }

    public ImageRequestBuilder<Drawable> loadString(String uri) {
        return (ImageRequestBuilder) super.b(uri);
    }

    public ImageRequestBuilder<Drawable> loadResourceId(Integer uri) {
        return (ImageRequestBuilder) super.b(uri);
    }

    /**
     * Options that are not already ImageRequestOptions are copied into a new ImageRequestOptions
     * first, so the base class only ever receives the typed variant.
     */
    @Override
    protected void a(com.a.a.g.e_2 requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new ImageRequestOptions().applyOptions(requestOptions));
        }
    }
}
