package com.brinefen.mobile.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Request builder whose methods return this type and which applies its option changes through ImageRequestOptions.
 */
public class ImageRequestBuilder<TranscodeType> extends com.a.a.k<TranscodeType> implements Cloneable
{
	@Override
	public com.a.a.k b(com.a.a.g.e_2 requestOptions)
	{
		return applyRequestOptions(requestOptions);
	}

	@Override
	public com.a.a.k b(com.a.a.m transitionOptions)
	{
		return setTransitionOptions(transitionOptions);
	}

	@Override
	public com.a.a.k b(Integer resourceId)
	{
		return loadResourceId(resourceId);
	}

	@Override
	public com.a.a.k b(Object model)
	{
		return load(model);
	}

	@Override
	public com.a.a.k b(String url)
	{
		return loadUrl(url);
	}

	@Override
	public com.a.a.k c()
	{
		return copyBuilder();
	}

	@Override
	public com.a.a.k c(com.a.a.g.d_2 requestListener)
	{
		return addRequestListener(requestListener);
	}

	/**
	 * Returns copyBuilder, which is super.c(), not Object.clone.
	 */
	@Override
	public Object clone()
	{
		return copyBuilder();
	}

	@Override
	public com.a.a.k d(com.a.a.g.d_2 requestListener)
	{
		return setRequestListener(requestListener);
	}

	/**
	 * Package-private, so builders can only be created from this package.
	 */
	ImageRequestBuilder(com.a.a.e_2 glide, com.a.a.l requestManager, Class<TranscodeType> transcodeClass, Context context)
	{
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * If d() is not already an ImageRequestOptions, a new one is created, b is merged into it, and
	 * the change is applied on top, so earlier options are kept. Either way b is replaced.
	 */
	public ImageRequestBuilder<TranscodeType> setPlaceholder(Drawable placeholder)
	{
		if (d() instanceof ImageRequestOptions)
		{
			b = ((ImageRequestOptions) d()).setPlaceholder(placeholder);
		}
		else
		{
			b = new ImageRequestOptions().applyOptions(b).setPlaceholder(placeholder);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> setPlaceholderResource(int resourceId)
	{
		if (d() instanceof ImageRequestOptions)
		{
			b = ((ImageRequestOptions) d()).setPlaceholderResource(resourceId);
		}
		else
		{
			b = new ImageRequestOptions().applyOptions(b).setPlaceholderResource(resourceId);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> setErrorPlaceholder(Drawable errorPlaceholder)
	{
		if (d() instanceof ImageRequestOptions)
		{
			b = ((ImageRequestOptions) d()).setErrorPlaceholder(errorPlaceholder);
		}
		else
		{
			b = new ImageRequestOptions().applyOptions(b).setErrorPlaceholder(errorPlaceholder);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> setSignature(com.a.a.c.b_2 signature)
	{
		if (d() instanceof ImageRequestOptions)
		{
			b = ((ImageRequestOptions) d()).setSignature(signature);
		}
		else
		{
			b = new ImageRequestOptions().applyOptions(b).setSignature(signature);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> circleCrop()
	{
		if (d() instanceof ImageRequestOptions)
		{
			b = ((ImageRequestOptions) d()).circleCrop();
		}
		else
		{
			b = new ImageRequestOptions().applyOptions(b).circleCrop();
		}
		return this;
	}

	/**
	 * These methods must call super, because the one-letter overrides call them and an unqualified
	 * call would recurse forever. The cast fails if super returns another builder type.
	 */
	public ImageRequestBuilder<TranscodeType> applyRequestOptions(com.a.a.g.e_2 requestOptions)
	{
		return (ImageRequestBuilder<TranscodeType>) super.b(requestOptions);
	}

	public ImageRequestBuilder<TranscodeType> setTransitionOptions(com.a.a.m<?, ? super TranscodeType> transitionOptions)
	{
		return (ImageRequestBuilder<TranscodeType>) super.b(transitionOptions);
	}

	public ImageRequestBuilder<TranscodeType> setRequestListener(com.a.a.g.d_2<TranscodeType> requestListener)
	{
		return (ImageRequestBuilder<TranscodeType>) super.d(requestListener);
	}

	public ImageRequestBuilder<TranscodeType> addRequestListener(com.a.a.g.d_2<TranscodeType> requestListener)
	{
		return (ImageRequestBuilder<TranscodeType>) super.c(requestListener);
	}

	public ImageRequestBuilder<TranscodeType> load(Object model)
	{
		return (ImageRequestBuilder<TranscodeType>) super.b(model);
	}

	public ImageRequestBuilder<TranscodeType> loadUrl(String url)
	{
		return (ImageRequestBuilder<TranscodeType>) super.b(url);
	}

	public ImageRequestBuilder<TranscodeType> loadResourceId(Integer resourceId)
	{
		return (ImageRequestBuilder<TranscodeType>) super.b(resourceId);
	}

	public ImageRequestBuilder<TranscodeType> copyBuilder()
	{
		return (ImageRequestBuilder<TranscodeType>) super.c();
	}
}
