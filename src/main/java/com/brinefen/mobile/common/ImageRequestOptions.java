/*
 * Glide RequestOptions subclass that lets option chains keep the ImageRequestOptions type. Every
 * Glide setter overridden here hands its arguments to a final named method, and that method calls
 * the RequestOptions version and casts the result back. ImageRequestBuilder creates these objects
 * the first time it changes a builder's options, and merges the existing options in through
 * applyOptions. The class is final, so subclasses cannot alter the forwarding pairs.
 */
package com.brinefen.mobile.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose methods return this type.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable
{

	/**
	 * Each override forwards to a named final method. Those methods must call the super
	 * version, because an unqualified call would land back in the override and recurse forever.
	 */
	@Override
	public RequestOptions sizeMultiplier(float multiplier)
	{
		return setSizeMultiplier(multiplier);
	}

	@Override
	public RequestOptions placeholder(int resourceId)
	{
		return setPlaceholderResource(resourceId);
	}

	@Override
	public RequestOptions override(int width, int height)
	{
		return setOverrideSize(width, height);
	}

	@Override
	public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy)
	{
		return setDiskCacheStrategy(strategy);
	}

	@Override
	public RequestOptions format(DecodeFormat signature)
	{
		return setSignature(signature);
	}

	@Override
	public RequestOptions downsample(DownsampleStrategy downsampleStrategy)
	{
		return setDownsample(downsampleStrategy);
	}

	@Override
	public RequestOptions signature(Key optionKey)
	{
		return setDecodeOption(optionKey);
	}

	@Override
	public RequestOptions set(Option option, Object value)
	{
		return setOption(option, value);
	}

	@Override
	public RequestOptions transform(Transformation transformation)
	{
		return setTransformation(transformation);
	}

	@Override
	public RequestOptions apply(RequestOptions other)
	{
		return applyOptions(other);
	}

	@Override
	public RequestOptions priority(Priority priority)
	{
		return setPriority(priority);
	}

	@Override
	public RequestOptions decode(Class resourceClass)
	{
		return setResourceClass(resourceClass);
	}

	@Override
	public RequestOptions error(Drawable drawable)
	{
		return setErrorPlaceholder(drawable);
	}

	@Override
	public RequestOptions onlyRetrieveFromCache(boolean flag)
	{
		return setOnlyRetrieveFromCache(flag);
	}

	@Override
	public RequestOptions placeholder(Drawable drawable)
	{
		return setPlaceholder(drawable);
	}

	@Override
	public RequestOptions skipMemoryCache(boolean isCacheable)
	{
		return setCacheEnabled(isCacheable);
	}

	@Override
	public RequestOptions dontTransform()
	{
		return dontTransition();
	}

	@Override
	public RequestOptions clone()
	{
		// clone() and copyOptions() both end in RequestOptions.clone, so a copy made either way
		// passes through the same single cast.
		return copyOptions();
	}

	public final ImageRequestOptions setSizeMultiplier(float multiplier)
	{
		// Each cast succeeds only if the RequestOptions call returns an ImageRequestOptions, such
		// as this same instance; any other result throws ClassCastException.
		return (ImageRequestOptions) super.sizeMultiplier(multiplier);
	}

	public final ImageRequestOptions setCacheEnabled(boolean isCacheable)
	{
		return (ImageRequestOptions) super.skipMemoryCache(isCacheable);
	}

	public final ImageRequestOptions setDiskCacheStrategy(DiskCacheStrategy strategy)
	{
		return (ImageRequestOptions) super.diskCacheStrategy(strategy);
	}

	public final ImageRequestOptions setPriority(Priority priority)
	{
		return (ImageRequestOptions) super.priority(priority);
	}

	public final ImageRequestOptions setPlaceholder(Drawable drawable)
	{
		return (ImageRequestOptions) super.placeholder(drawable);
	}

	/**
	 * The int overload takes a resource id; ImageRequestBuilder.setPlaceholderResource calls it
	 * directly, and placeholder(int) above forwards here as well.
	 */
	public final ImageRequestOptions setPlaceholderResource(int resourceId)
	{
		return (ImageRequestOptions) super.placeholder(resourceId);
	}

	/**
	 * ImageRequestBuilder.setErrorPlaceholder and setPlaceholder call these setters directly on
	 * the typed options.
	 */
	public final ImageRequestOptions setErrorPlaceholder(Drawable drawable)
	{
		return (ImageRequestOptions) super.error(drawable);
	}

	public final ImageRequestOptions setOnlyRetrieveFromCache(boolean flag)
	{
		return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
	}

	public final ImageRequestOptions setOverrideSize(int width, int height)
	{
		return (ImageRequestOptions) super.override(width, height);
	}

	public final ImageRequestOptions setDecodeOption(Key optionKey)
	{
		return (ImageRequestOptions) super.signature(optionKey);
	}

	public final ImageRequestOptions copyOptions()
	{
		return (ImageRequestOptions) super.clone();
	}

	public final <T> ImageRequestOptions setOption(Option<T> option, T value)
	{
		// The type parameter T ties value to the option's type for direct callers, while the raw
		// set override above passes any Object through unchecked.
		return (ImageRequestOptions) super.set(option, value);
	}

	public final ImageRequestOptions setResourceClass(Class<?> resourceClass)
	{
		return (ImageRequestOptions) super.decode(resourceClass);
	}

	/**
	 * Both format(DecodeFormat) above and ImageRequestBuilder.format end in this method, which
	 * passes the DecodeFormat to RequestOptions.format.
	 */
	public final ImageRequestOptions setSignature(DecodeFormat signature)
	{
		return (ImageRequestOptions) super.format(signature);
	}

	public final ImageRequestOptions setDownsample(DownsampleStrategy downsampleStrategy)
	{
		return (ImageRequestOptions) super.downsample(downsampleStrategy);
	}

	public final ImageRequestOptions dontTransition()
	{
		return (ImageRequestOptions) super.dontTransform();
	}

	/**
	 * dontAnimate, centerCrop, fitCenter, circleCrop and the two optional crops have no forwarding
	 * override above: these final methods share the inherited names and parameters, so they
	 * override those methods themselves and narrow the return type.
	 */
	public final ImageRequestOptions dontAnimate()
	{
		return (ImageRequestOptions) super.dontAnimate();
	}

	public final ImageRequestOptions centerCrop()
	{
		return (ImageRequestOptions) super.centerCrop();
	}

	public final ImageRequestOptions fitCenter()
	{
		return (ImageRequestOptions) super.fitCenter();
	}

	public final ImageRequestOptions setTransformation(Transformation<Bitmap> transformation)
	{
		return (ImageRequestOptions) super.transform(transformation);
	}

	public final ImageRequestOptions circleCrop()
	{
		// ImageRequestBuilder.circleCrop calls this on its options, so a circle crop set through
		// the builder ends here.
		return (ImageRequestOptions) super.circleCrop();
	}

	public final ImageRequestOptions applyOptions(RequestOptions other)
	{
		// ImageRequestBuilder calls this with the builder's current options as other, right after
		// creating a new instance, so the new object starts from those settings before the
		// requested change is applied.
		return (ImageRequestOptions) super.apply(other);
	}

	public final ImageRequestOptions optionalCenterCrop()
	{
		return (ImageRequestOptions) super.optionalCenterCrop();
	}

	public final ImageRequestOptions optionalFitCenter()
	{
		return (ImageRequestOptions) super.optionalFitCenter();
	}
}
