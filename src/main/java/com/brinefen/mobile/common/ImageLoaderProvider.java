/*
 * Returns Glide's request manager for the context, cast to ImageRequestManager.
 */
package com.brinefen.mobile.common;

import android.content.Context;

public final class ImageLoaderProvider
{

	public static ImageRequestManager getImageLoader(Context context)
	{
		return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
	}

}
