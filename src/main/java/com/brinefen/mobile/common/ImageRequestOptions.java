package com.brinefen.mobile.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.i_2;

/**
 * Request options whose methods return this type.
 */
public final class ImageRequestOptions extends com.a.a.g.e_2 implements Cloneable
{

	/**
	 * Each one-letter override forwards to a named final method. Those methods must call the super
	 * version, because an unqualified call would land back in the override and recurse forever.
	 */
	@Override
	public com.a.a.g.e_2 b(float multiplier)
	{
		return setSizeMultiplier(multiplier);
	}

	@Override
	public com.a.a.g.e_2 b(int resourceId)
	{
		return setPlaceholderResource(resourceId);
	}

	@Override
	public com.a.a.g.e_2 b(int width, int height)
	{
		return setOverrideSize(width, height);
	}

	@Override
	public com.a.a.g.e_2 b(com.a.a.c.b.i strategy)
	{
		return setDiskCacheStrategy(strategy);
	}

	@Override
	public com.a.a.g.e_2 b(com.a.a.c.b_2 signature)
	{
		return setSignature(signature);
	}

	@Override
	public com.a.a.g.e_2 b(com.a.a.c.d.a.j downsampleStrategy)
	{
		return setDownsample(downsampleStrategy);
	}

	@Override
	public com.a.a.g.e_2 b(com.a.a.c.h optionKey)
	{
		return setDecodeOption(optionKey);
	}

	/**
	 * This raw override drops the generic link between option and value that setOption enforces.
	 */
	@Override
	public com.a.a.g.e_2 b(com.a.a.c.i option, Object value)
	{
		return setOption(option, value);
	}

	/**
	 * This raw override passes any transformation through unchecked, although setTransformation
	 * declares a Bitmap one.
	 */
	@Override
	public com.a.a.g.e_2 b(com.a.a.c.m transformation)
	{
		return setTransformation(transformation);
	}

	@Override
	public com.a.a.g.e_2 b(com.a.a.g.e_2 other)
	{
		return applyOptions(other);
	}

	@Override
	public com.a.a.g.e_2 b(i_2 priority)
	{
		return setPriority(priority);
	}

	@Override
	public com.a.a.g.e_2 b(Class resourceClass)
	{
		return setResourceClass(resourceClass);
	}

	@Override
	public com.a.a.g.e_2 c(Drawable drawable)
	{
		return setErrorPlaceholder(drawable);
	}

	@Override
	public com.a.a.g.e_2 c(boolean flag)
	{
		return setOnlyRetrieveFromCache(flag);
	}

	/**
	 * Returns copyOptions, which is super.p(), not Object.clone.
	 */
	@Override
	public Object clone()
	{
		return copyOptions();
	}

	@Override
	public com.a.a.g.e_2 d(Drawable drawable)
	{
		return setPlaceholder(drawable);
	}

	@Override
	public com.a.a.g.e_2 d(boolean isCacheable)
	{
		return setCacheEnabled(isCacheable);
	}

	@Override
	public com.a.a.g.e_2 i()
	{
		return optionalFitCenter();
	}

	@Override
	public com.a.a.g.e_2 j()
	{
		return optionalCenterCrop();
	}

	@Override
	public com.a.a.g.e_2 k()
	{
		return circleCrop();
	}

	@Override
	public com.a.a.g.e_2 l()
	{
		return fitCenter();
	}

	@Override
	public com.a.a.g.e_2 m()
	{
		return centerCrop();
	}

	@Override
	public com.a.a.g.e_2 n()
	{
		return dontAnimate();
	}

	@Override
	public com.a.a.g.e_2 o()
	{
		return dontTransition();
	}

	@Override
	public com.a.a.g.e_2 p()
	{
		return copyOptions();
	}

	/**
	 * Each cast holds only if the super call returns an ImageRequestOptions; otherwise
	 * ClassCastException is thrown at the caller.
	 */
	public final ImageRequestOptions setSizeMultiplier(float multiplier)
	{
		return (ImageRequestOptions) super.b(multiplier);
	}

	public final ImageRequestOptions setCacheEnabled(boolean isCacheable)
	{
		return (ImageRequestOptions) super.d(isCacheable);
	}

	public final ImageRequestOptions setDiskCacheStrategy(com.a.a.c.b.i strategy)
	{
		return (ImageRequestOptions) super.b(strategy);
	}

	public final ImageRequestOptions setPriority(i_2 priority)
	{
		return (ImageRequestOptions) super.b(priority);
	}

	public final ImageRequestOptions setPlaceholder(Drawable drawable)
	{
		return (ImageRequestOptions) super.d(drawable);
	}

	public final ImageRequestOptions setPlaceholderResource(int resourceId)
	{
		return (ImageRequestOptions) super.b(resourceId);
	}

	public final ImageRequestOptions setErrorPlaceholder(Drawable drawable)
	{
		return (ImageRequestOptions) super.c(drawable);
	}

	public final ImageRequestOptions setOnlyRetrieveFromCache(boolean flag)
	{
		return (ImageRequestOptions) super.c(flag);
	}

	public final ImageRequestOptions setOverrideSize(int width, int height)
	{
		return (ImageRequestOptions) super.b(width, height);
	}

	public final ImageRequestOptions setDecodeOption(com.a.a.c.h optionKey)
	{
		return (ImageRequestOptions) super.b(optionKey);
	}

	public final ImageRequestOptions copyOptions()
	{
		return (ImageRequestOptions) super.p();
	}

	/**
	 * T ties the value's type to the option's type at compile time.
	 */
	public final <T> ImageRequestOptions setOption(com.a.a.c.i<T> option, T value)
	{
		return (ImageRequestOptions) super.b(option, value);
	}

	public final ImageRequestOptions setResourceClass(Class<?> resourceClass)
	{
		return (ImageRequestOptions) super.b(resourceClass);
	}

	public final ImageRequestOptions setSignature(com.a.a.c.b_2 signature)
	{
		return (ImageRequestOptions) super.b(signature);
	}

	public final ImageRequestOptions setDownsample(com.a.a.c.d.a.j downsampleStrategy)
	{
		return (ImageRequestOptions) super.b(downsampleStrategy);
	}

	public final ImageRequestOptions dontTransition()
	{
		return (ImageRequestOptions) super.o();
	}

	public final ImageRequestOptions dontAnimate()
	{
		return (ImageRequestOptions) super.n();
	}

	public final ImageRequestOptions centerCrop()
	{
		return (ImageRequestOptions) super.m();
	}

	public final ImageRequestOptions fitCenter()
	{
		return (ImageRequestOptions) super.l();
	}

	public final ImageRequestOptions setTransformation(com.a.a.c.m<Bitmap> transformation)
	{
		return (ImageRequestOptions) super.b(transformation);
	}

	public final ImageRequestOptions circleCrop()
	{
		return (ImageRequestOptions) super.k();
	}

	public final ImageRequestOptions applyOptions(com.a.a.g.e_2 other)
	{
		return (ImageRequestOptions) super.b(other);
	}

	public final ImageRequestOptions optionalCenterCrop()
	{
		return (ImageRequestOptions) super.j();
	}

	public final ImageRequestOptions optionalFitCenter()
	{
		return (ImageRequestOptions) super.i();
	}
}
