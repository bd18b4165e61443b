/*
 * Glide request builder subclass that lets callers chain typed calls: each Glide override forwards
 * to a named method that calls the super version and casts the result back to ImageRequestBuilder.
 * The placeholder, error, format and circleCrop setters edit the builder's options as an
 * ImageRequestOptions, so after the first of them, later setters find the typed options and take
 * the direct branch. Only code in this package can create instances, through the package-private
 * constructor.
 */
package com.brinefen.mobile.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request builder whose methods return this type and which applies its option changes through ImageRequestOptions.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable
{
	/**
	 * Each override keeps Glide's raw signature so that calls made on a plain RequestBuilder
	 * reference land here, then forwards to a typed method below.
	 */
	@Override
	public RequestBuilder apply(RequestOptions requestOptions)
	{
		return applyRequestOptions(requestOptions);
	}

	@Override
	public RequestBuilder transition(TransitionOptions transitionOptions)
	{
		return setTransitionOptions(transitionOptions);
	}

	/**
	 * load(Integer) and load(String) forward to loadResourceId and loadUrl, whose super calls
	 * reach Glide's own overloads for the same argument types.
	 */
	@Override
	public RequestBuilder load(Integer resourceId)
	{
		return loadResourceId(resourceId);
	}

	@Override
	public RequestBuilder load(String url)
	{
		return loadUrl(url);
	}

	@Override
	public RequestBuilder clone()
	{
		return copyBuilder();
	}

	@Override
	public RequestBuilder addListener(RequestListener requestListener)
	{
		return addRequestListener(requestListener);
	}

	@Override
	public RequestBuilder listener(RequestListener requestListener)
	{
		return setRequestListener(requestListener);
	}

	/**
	 * Package-private; the arguments go straight to Glide's RequestBuilder constructor.
	 */
	ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context)
	{
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * If getMutableOptions() is not already an ImageRequestOptions, a new one is created,
	 * requestOptions is merged into it, and the change is applied on top, so earlier options are
	 * kept. Either way requestOptions is replaced.
	 */
	public ImageRequestBuilder<TranscodeType> setPlaceholder(Drawable placeholder)
	{
		// Example: setPlaceholder followed by circleCrop. The first call finds plain options and
		// builds an ImageRequestOptions; the second finds that instance and takes this branch.
		if (getMutableOptions() instanceof ImageRequestOptions)
		{
			requestOptions = ((ImageRequestOptions) getMutableOptions()).setPlaceholder(placeholder);
		}
		else
		{
			requestOptions = new ImageRequestOptions().applyOptions(requestOptions).setPlaceholder(placeholder);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> setPlaceholderResource(int resourceId)
	{
		if (getMutableOptions() instanceof ImageRequestOptions)
		{
			requestOptions = ((ImageRequestOptions) getMutableOptions()).setPlaceholderResource(resourceId);
		}
		else
		{
			requestOptions = new ImageRequestOptions().applyOptions(requestOptions).setPlaceholderResource(resourceId);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> setErrorPlaceholder(Drawable errorPlaceholder)
	{
		if (getMutableOptions() instanceof ImageRequestOptions)
		{
			requestOptions = ((ImageRequestOptions) getMutableOptions()).setErrorPlaceholder(errorPlaceholder);
		}
		else
		{
			requestOptions = new ImageRequestOptions().applyOptions(requestOptions).setErrorPlaceholder(errorPlaceholder);
		}
		return this;
	}

	/**
	 * The DecodeFormat is handed to setSignature, which reaches RequestOptions.format, the same
	 * path ImageRequestOptions.format follows.
	 */
	public ImageRequestBuilder<TranscodeType> format(DecodeFormat signature)
	{
		if (getMutableOptions() instanceof ImageRequestOptions)
		{
			requestOptions = ((ImageRequestOptions) getMutableOptions()).setSignature(signature);
		}
		else
		{
			requestOptions = new ImageRequestOptions().applyOptions(requestOptions).setSignature(signature);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> circleCrop()
	{
		if (getMutableOptions() instanceof ImageRequestOptions)
		{
			requestOptions = ((ImageRequestOptions) getMutableOptions()).circleCrop();
		}
		else
		{
			requestOptions = new ImageRequestOptions().applyOptions(requestOptions).circleCrop();
		}
		return this;
	}

	/**
	 * These methods must call super, because the overrides above call them and an unqualified
	 * call would recurse forever. The cast fails if super returns another builder type.
	 */
	public ImageRequestBuilder<TranscodeType> applyRequestOptions(RequestOptions requestOptions)
	{
		return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
	}

	public ImageRequestBuilder<TranscodeType> setTransitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions)
	{
		return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
	}

	public ImageRequestBuilder<TranscodeType> setRequestListener(RequestListener<TranscodeType> requestListener)
	{
		return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
	}

	public ImageRequestBuilder<TranscodeType> addRequestListener(RequestListener<TranscodeType> requestListener)
	{
		return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
	}

	/**
	 * Has the same signature as RequestBuilder.load(Object), so it overrides that method without
	 * the annotation and narrows the return type to this builder.
	 */
	public ImageRequestBuilder<TranscodeType> load(Object model)
	{
		return (ImageRequestBuilder<TranscodeType>) super.load(model);
	}

	public ImageRequestBuilder<TranscodeType> loadUrl(String url)
	{
		// super.load(url) selects Glide's String overload at compile time, so the load(String)
		// override above is bypassed.
		return (ImageRequestBuilder<TranscodeType>) super.load(url);
	}

	public ImageRequestBuilder<TranscodeType> loadResourceId(Integer resourceId)
	{
		return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
	}

	/**
	 * Both clone() and copyBuilder() end here, so a copy made through either path comes from
	 * RequestBuilder.clone.
	 */
	public ImageRequestBuilder<TranscodeType> copyBuilder()
	{
		return (ImageRequestBuilder<TranscodeType>) super.clone();
	}
}
