/*
 * Loads images into ImageViews off the UI thread. loadImage first checks an in-memory cache of
 * soft references; on a miss or a cleared entry it queues a request and shows a black placeholder.
 * One background thread takes requests in order, decodes the disk cache file or downloads it
 * through ImageDownloader, caches the bitmap and posts a ZoomImageSetter to the UI thread. The
 * setter hides the progress bar and shows the bitmap either in an ImageViewTouch or in a
 * ZoomImageView with a pan and zoom listener. The request stack is shared by both threads and
 * always locked on its own instance.
 */
package com.brinefen.mobile.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.image.ZoomImageView;
import com.brinefen.mobile.image.ZoomState;
import com.brinefen.mobile.image.ZoomTouchListener;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.Logger;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Stack;

public class LazyImageLoader {

	/**
	 * Soft references let the garbage collector clear bitmaps under memory pressure, so an entry
	 * may exist while its bitmap is gone; failed loads are stored as references to null.
	 */
	protected HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	private Boolean scaleDisabled = false;
	private ImageLoaderThread loaderThread = new ImageLoaderThread();
	private ImageQueue queue = new ImageQueue();
	private Activity activity = null;
	private ArrayList<ZoomImageSetter> updaters = null;
	/**
	 * Smallest side length, in pixels, that subsampling will keep; 70 when the constructor gets no
	 * size.
	 */
	private Integer targetSize = null;
	private Context context;
	/**
	 * NaN in the centre and zoom fields means not set; a NaN zoom makes the setter reset to 1x.
	 */
	private float centerX = Float.NaN;
	private float centerY = Float.NaN;
	private Boolean touchMode = false;
	private float zoom = Float.NaN;
	private ZoomImageSetter pendingUpdate;
	private Boolean subsample;
	private String cacheDir;

	public LazyImageLoader(Context context, String externalCacheDir, String cacheDir,
			Boolean subsample, String dummy2, Integer size) {
		// One below normal priority so decoding and downloading yield to the UI thread.
		loaderThread.setPriority(Thread.NORM_PRIORITY - 1);

		this.context = context;

		if (size != null) {
			targetSize = size;
		} else {
			targetSize = 70;
		}

		this.cacheDir = cacheDir;
		this.subsample = subsample;
	}

	public void setTouchMode(Boolean b) {
		this.touchMode = b;
	}

	public void loadImage(String url, Activity activity, ImageView imageView,
			String cacheKey, ProgressBar progress) {

		Boolean forceReload = false;
		Bitmap bitmap = null;
		boolean cached;

		// Only the lookup is locked; the bitmap is checked outside the lock because the loader
		// thread writes this map.
		synchronized (cache) {
			cached = cache.containsKey(cacheKey);
			if (cached) {
				bitmap = cache.get(cacheKey).get();
			}
		}

		if (cached) {
			// A cleared or recycled bitmap is loaded again instead of being shown.
			if (bitmap == null || bitmap.isRecycled()) {
				Logger.debug("Bitmap CACHE FAIL", "REQUEUEING");
				// needsReload always returns false in this class, so a forced reload happens only
				// in subclasses that override it.
				forceReload = needsReload(imageView);
				enqueue(url, activity, imageView, cacheKey, forceReload,
						progress);
			} else if (needsReload(imageView)) {
				enqueue(url, activity, imageView, cacheKey, true, progress);
			} else {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			this.enqueue(url, activity, imageView, cacheKey, forceReload,
					progress);
			// The placeholder shows until the loader posts the real bitmap.
			imageView.setImageResource(R.color.black);
		}
	}

	/**
	 * Hook for subclasses to force a fresh download for a view; the base answer is always no.
	 */
	protected Boolean needsReload(View view) {
		return false;
	}

	private void enqueue(String url, Activity activity, ImageView imageView,
			String cacheKey, Boolean forceReload, ProgressBar progressBar) {

		// Older pending requests for the same view are dropped so only its latest image is loaded.
		queue.removeRequests(imageView);

		ImageRequest request = new ImageRequest(url, imageView, cacheKey,
				forceReload, progressBar);

		synchronized (queue.requests) {
			queue.requests.push(request);
			// notifyAll wakes the loader thread if it is waiting on an empty stack.
			queue.requests.notifyAll();
		}

		// A thread can be started only once, so the state check keeps later requests from starting
		// it again.
		if (loaderThread.getState() == Thread.State.NEW) {
			loaderThread.start();
		}
	}

	/**
	 * Runs on the loader thread and returns a bitmap or null.
	 */
	private Bitmap fetchBitmap(ImageRequest request) {

		File imageFile = null;

		String url = request.url;
		String cacheKey = request.cacheKey;
		ImageView view = request.view;
		Boolean forceReload = request.forceReload;

		// A missing cache file makes decodeFile return null, which leads to the download below.
		Bitmap bitmap = decodeFile(ImageDownloader.getCacheFile(cacheDir,
				cacheKey));

		// A decodable cache file is used unless a reload is forced.
		if (bitmap != null && !forceReload)
			return bitmap;

		try {

			ImageDownloader photoDownloader = new ImageDownloader();

			String path = photoDownloader.downloadImage(url, cacheDir,
					cacheKey, forceReload == true ? true : false);

			if (path != null) {
				imageFile = new File(path);
				bitmap = decodeFile(imageFile);
			} else {
				bitmap = null;
			}

			// The hook runs after every download attempt, with a null file when the download
			// failed.
			onFileReady(url, cacheKey, imageFile, view);

		} catch (Exception e) {
			e.printStackTrace();

			Logger.error("LazyImageLoader getBitmap", e.getMessage());

			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * Decodes in two passes: one reads only the image bounds and one decodes with the chosen
	 * sample size.
	 */
	private Bitmap decodeFile(File file) {
		try {

			BitmapFactory.Options o = AndroidUtils.createBitmapOptions();

			if (!scaleDisabled) {
				BitmapFactory.Options bitmapBounds = AndroidUtils.createBitmapOptions();

				bitmapBounds.inJustDecodeBounds = true;

				FileInputStream inBounds = new FileInputStream(file);

				try {
					BitmapFactory.decodeFileDescriptor(inBounds.getFD(), null,
							bitmapBounds);
				} finally {
					inBounds.close();
				}

				if (subsample) {

					int w = bitmapBounds.outWidth;
					int h = bitmapBounds.outHeight;

					// halve the size while both sides stay at or above the target size
					int scale = 1;
					while (true) {
						// For a 1000x800 image and target 70 the halves are 500x400, 250x200 and
						// 125x100; the next halving would drop below 70, so scale is 8.
						if ((w / 2) < targetSize.intValue()
								|| (h / 2) < targetSize.intValue())
							break;
						w /= 2;
						h /= 2;
						scale *= 2;
					}

					Logger.debug("SCALING", "SCALE: " + scale);

					o.inSampleSize = scale;

				}
			}

			FileInputStream in2 = new FileInputStream(file);
			Bitmap b;
			try {
				b = BitmapFactory
						.decodeFileDescriptor(in2.getFD(), null, o);
			} finally {
				in2.close();
			}

			// An undecodable file is replaced by the missing-image drawable, so null comes only
			// from the exceptions below.
			if (b == null) {

				o = AndroidUtils.createBitmapOptions();

				b = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.missing, o);
			}

			return b;

		}

		catch (FileNotFoundException e) {

			Logger.error("File not found", e.getMessage());

		} 
		catch (OutOfMemoryError e) {

			Logger.error("OUT OF MEMORY!", e.getMessage());
			if (AppConstants.FORCE_REFRESH) {
				e.printStackTrace();
			}

			// Out-of-memory errors are logged and passed on to the caller rather than turned into
			// null.
			throw e;

		}
		catch (Exception e) {
			Logger.error("Problem decoding image file",
					"Decoding file problem => " + file.getPath());
			if (AppConstants.FORCE_REFRESH) {
				e.printStackTrace();
			}

		}

		return null;

	}

	/**
	 * Hook called on the loader thread after a download attempt; the base version does nothing.
	 */
	protected void onFileReady(String url, String cacheKey, File file,
			View view) {

	}

	/** Ends the loader thread, waiting or loading, once its screen is gone. */
	public void stop() {
		// Interrupting wakes a waiting thread through InterruptedException; a busy thread sees the
		// flag at the end of its current request.
		loaderThread.interrupt();
	}

	/**
	 * When set, this activity is used to post UI updates instead of the view's context.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The zoom and centre values are read when each ZoomImageSetter runs, not when it is created.
	 */
	public void setZoom(float zoomLevel) {
		zoom = zoomLevel;
	}

	public void setCenterX(float x) {
		centerX = x;
	}

	public void setCenterY(float y) {
		centerY = y;
	}

	/**
	 * One pending load: source URL, target view, cache key, reload flag and an optional progress
	 * bar to hide.
	 */
	private class ImageRequest {
		public String url;
		public ImageView view;
		public String cacheKey;
		public Boolean forceReload;
		public ProgressBar progressBar;

		public ImageRequest(String url, ImageView view, String cacheKey,
				Boolean forceReload, ProgressBar progressBar) {
			this.url = url;
			this.view = view;
			this.cacheKey = cacheKey;
			this.forceReload = forceReload;
			this.progressBar = progressBar;
		}
	}

	class ImageQueue {
		Stack<ImageRequest> requests = new Stack<ImageRequest>();

		/**
		 * The index advances only when nothing is removed; with views A, B, A and view A, both A
		 * requests go and B stays.
		 */
		public void removeRequests(ImageView view) {
			try {
				synchronized (requests) {

				if (requests.size() > 0) {
					int i = 0;
					while (i < requests.size()) {
						if (requests.get(i).view == view) {
							if (requests.size() > i) {
								requests.remove(i);
							}

						} else {
							i++;
						}
					}

				}
				}

			} catch (ArrayIndexOutOfBoundsException ex) {
				Logger.error("LazyZoomableImageLoader", ex.getMessage());
				ex.printStackTrace();
			}
		}
	}

	class ImageLoaderThread extends Thread {
		@Override
		public void run() {
			// The outer loop restarts the worker after a NullPointerException, so one bad request
			// does not stop later loads.
			while (true) {
			try {
				while (true) {
					synchronized (queue.requests) {
						// A single wait is enough because the size is checked again under the lock
						// before taking a request.
						if (queue.requests.size() == 0)
							queue.requests.wait();
					}

					if (queue.requests.size() != 0) {
						ImageRequest imageToLoad;

						synchronized (queue.requests) {
							if (queue.requests.size() == 0)
								continue;
							// push adds at the end and this takes index 0, so requests are served
							// oldest first.
							imageToLoad = queue.requests.get(0);
							queue.requests.remove(0);
						}

						Bitmap bmp = fetchBitmap(imageToLoad);
						synchronized (cache) {
							cache.put(imageToLoad.cacheKey, new SoftReference<Bitmap>(
									bmp));
						}

						// A view whose tag is now a different URL has been reused for another
						// image, so the stale bitmap is not shown; the tag must be a String.
						String tag = (String) imageToLoad.view.getTag();

						if ((tag == null) || (tag.equals(imageToLoad.url))) {

							Activity a;

							if (activity != null) {
								a = activity;
							} else {
								try {
									a = (Activity) imageToLoad.view
											.getContext();
								} catch (ClassCastException ex) {
									Logger.error("CLASS CAST EXCEPTION",
											ex.getMessage());
									ex.printStackTrace();
									// Without an activity to post to, the bitmap is recycled; its
									// cache entry then counts as recycled and is loaded again next
									// time.
									if (bmp != null) {
										bmp.recycle();
									}
									System.gc();
									continue;
								}
							}

							// Only the most recent setter is kept, both in pendingUpdate and as
							// the single entry in updaters.
							pendingUpdate = new ZoomImageSetter(bmp,
									imageToLoad.view, context,
									imageToLoad.progressBar, touchMode);

							if (updaters == null) {
								updaters = new ArrayList<ZoomImageSetter>();
							}

							updaters.clear();
							updaters.add(pendingUpdate);

							a.runOnUiThread(pendingUpdate);
						}
					}

					// Checking and clearing the interrupt flag here ends the thread after the
					// current request when stop() was called during loading.
					if (Thread.interrupted()) {
						return;
					}
				}
			} catch (InterruptedException e) {
				return;
			} catch (NullPointerException ex) {
				Logger.debug("LazyZoomableImageLoader",
						ex.getMessage());
				ex.printStackTrace();

			}
			}
		}
	}

	/**
	 * Runs on the UI thread to show a loaded bitmap and set up its zoom handling.
	 */
	class ZoomImageSetter implements Runnable, Observer {
		Bitmap bitmap;
		private ImageView imageView;
		Context context;
		ProgressBar progress;
		private Boolean useTouchView;
		private ZoomState zoomState;
		private ZoomTouchListener touchListener;
		ImageViewTouch touchView;

		public ZoomImageSetter(Bitmap b, ImageView iv, Context context,
				ProgressBar progress, Boolean flag) {
			bitmap = b;
			imageView = iv;
			this.context = context;
			this.progress = progress;
			useTouchView = flag;
		}

		@Override
		public void run() {
			View parentView = (View) imageView.getParent();

			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			if (useTouchView) {

				// Touch mode looks up the view with id image in the parent of the target view and
				// shows the bitmap there instead.
				touchView = (ImageViewTouch) parentView.findViewById(R.id.image);

				if (touchView.getParent() instanceof RelativeLayout) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.FILL_PARENT,
							android.view.ViewGroup.LayoutParams.FILL_PARENT);
					touchView.setLayoutParams(layoutParams);
				}

				touchView.setDoubleTapEnabled(true);

				touchView.setImageBitmap(bitmap, null, -1, 10);

			} else {
				// A fresh zoom state is built for each run, so the listener and the view share
				// only the state created here.
				zoomState = new ZoomState();

				touchListener = new ZoomTouchListener(context, zoom, centerX,
						centerY);
				touchListener.setZoomState(zoomState);

				((ZoomImageView) imageView).setZoomState(zoomState);

				zoomState.addObserver(this);

				// A null bitmap leaves the black placeholder in place.
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}

				imageView.setOnTouchListener(touchListener);

				touchListener.setMode(ZoomTouchListener.ZoomMode.PAN);

				// With no stored zoom the image is centred at 1x; otherwise it is centred at the
				// stored zoom level.
				if (Float.isNaN(zoom)) {
					resetZoom();
				} else {
					setCenter(0.5f, 0.5f);
					setZoom(zoom);
					notifyZoomChanged();
				}
			}
		}

		/**
		 * Centres at (0.5, 0.5), sets zoom 1 and then tells observers, in that order so they see
		 * the complete new state.
		 */
		public void resetZoom() {
			setCenter(0.5f, 0.5f);
			setZoom(1f);
			notifyZoomChanged();
		}

		private void setZoom(float zoom) {
			zoomState.setZoom(zoom);
		}

		private void setCenter(float x, float y) {
			zoomState.setPanX(x);
			zoomState.setPanY(y);
		}

		private void notifyZoomChanged() {
			zoomState.notifyObservers();
		}

		@Override
		public void update(Observable arg0, Object arg1) {

		}
	}
}
