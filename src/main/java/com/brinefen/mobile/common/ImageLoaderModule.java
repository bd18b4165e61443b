/*
 * An empty AppGlideModule subclass that overrides none of Glide's configuration hooks.
 */
package com.brinefen.mobile.common;

public class ImageLoaderModule extends com.bumptech.glide.module.AppGlideModule {
}
