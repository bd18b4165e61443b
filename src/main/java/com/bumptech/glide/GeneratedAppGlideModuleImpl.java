/*
 * Wraps a single ImageLoaderModule and forwards options, component registration and the
 * manifest-parsing setting to it. It excludes no modules. Its factory makes every RequestManager
 * that Glide builds an ImageRequestManager, so app code that calls Glide.with(...) receives that
 * subclass.
 */
package com.bumptech.glide;

import android.content.Context;

import com.brinefen.mobile.common.ImageLoaderModule;
import com.brinefen.mobile.common.ImageRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's module (ImageLoaderModule). Glide looks this
 * class up by name and takes its factory, so Glide.with(...) hands out ImageRequestManagers.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
	/**
	 * Created together with this object; all three forwarding calls use this same instance.
	 */
	private final ImageLoaderModule appGlideModule = new ImageLoaderModule();

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		appGlideModule.applyOptions(context, builder);
	}

	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		appGlideModule.registerComponents(context, glide, registry);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return appGlideModule.isManifestParsingEnabled();
	}

	@Override
	Set<Class<?>> getExcludedModuleClasses() {
		// An empty set means no discovered module is skipped.
		return Collections.emptySet();
	}

	@Override
	RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
		return new RequestManagerRetriever.RequestManagerFactory() {
			@Override
			public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
				// The four arguments are passed through unchanged to the subclass.
				return new ImageRequestManager(glide, lifecycle, treeNode, context);
			}
		};
	}
}
