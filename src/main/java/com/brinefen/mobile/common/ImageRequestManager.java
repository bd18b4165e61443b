/*
 * Extends Glide's RequestManager so that image requests come back as the app's ImageRequestBuilder
 * and carry ImageRequestOptions. Callers use the typed methods asBitmap, asDrawable, loadString
 * and loadResourceId. Each of these delegates to the base class, whose builders come through the
 * overridden as(Class). The plain load overrides forward to the typed variants. Options given to
 * the manager are stored as an ImageRequestOptions.
 */
package com.brinefen.mobile.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The casts in this class assume every builder the base class hands back is an
 * ImageRequestBuilder. Routing as(Class) to asType below is what keeps that true.
 */
public class ImageRequestManager extends RequestManager {
    // Route the base class's builder factories to the typed variants below.
    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder load(Integer uri) {
        // loadResourceId calls super.load, so this call does not recurse back into the override.
        return loadResourceId(uri);
    }

    @Override
    public RequestBuilder load(String uri) {
        return loadString(uri);
    }

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // glide and context are protected fields of RequestManager, set by the super constructor.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    public ImageRequestBuilder<Drawable> loadString(String uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    public ImageRequestBuilder<Drawable> loadResourceId(Integer uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Options of any other type are replaced by a new ImageRequestOptions with them
            // applied, so the base class stores the app's options type.
            super.setRequestOptions(new ImageRequestOptions().applyOptions(requestOptions));
        }
    }
}
