package com.brinefen.mobile.image;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A pinch scales through ScaleGestureDetector. A single-finger drag either zooms vertically or
 * pans, depending on mode.
 */
public class ZoomTouchListener implements View.OnTouchListener {
	public enum ZoomMode { PAN, ZOOM };

	// The ZoomState to update
	private ZoomState zoomState;
	// What to do on single-finger moves (pan or zoom)
	private ZoomMode mode;
	// Used for detecting multitouch events.
	private ScaleDetectorWrapper scaleHelper;
	
	// Remember the last location of a single-touch event.
	private float lastX, lastY;
	// Current scale while pinching.
	private float scale;
	// Scale to start from on the first pinch.
	private float startScale;
	// True once pinch scaling has started.
	private boolean scaling;
	// Remember if multitouch is supported.
	private boolean multiTouch;
	
	Context context;
	
	float minZoom;
	float maxZoom;
	
	/**
	 * Initialize with start scale and zoom limits
	 * @param context Normal context
	 * @param initialScale Scale to start pinching from
	 * @param min Minimum zoom, or NaN for none
	 * @param max Maximum zoom, or NaN for the default
	 */
	public ZoomTouchListener(Context context, float initialScale, float min, float max) {
		// A NaN minimum keeps the pinch zoom at or above 1 and recentres the pan on reaching 1. A
		// NaN max keeps the default of 5.
		this.minZoom = Float.NaN;
		this.maxZoom = 5.0f;
		this.scaling = false;
		this.mode = ZoomMode.ZOOM;

		// Initialize the scale factor to normal size (100%).
		this.scale = 1.0f;
		
		this.context = context;
		
		multiTouch = Integer.parseInt(Build.VERSION.SDK) > 7;
	    // Create an instance of ScaleGestureDetector if possible.
		if (multiTouch) {			
			this.scaleHelper = new ScaleDetectorWrapper();
		}
		
		this.startScale = initialScale;
		this.minZoom = min;
		if (!Float.isNaN(max)) {
			this.maxZoom = max;
		}
	}
	
	public void setZoomState(ZoomState state) {
		this.zoomState = state;
	}
	
	public void setMode(ZoomMode mode) {
		this.mode = mode;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean retVal = true;
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		
		// Forward event to detectors
		if (scaleHelper != null && scaleHelper.isSupported()) {
			scaleHelper.onTouchEvent(event);
		}
		
		// Return true from the event if multitouch, to signal that the event has been handled.
	    int fingers = multiTouch ? PointerCounter.getPointerCount(event) : 1;
	    if (fingers > 1) {
	    	return retVal;
	    }
	    
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			
			// left point for panning
			lastX = x;
		    lastY = y;
		    break;
		}
		case MotionEvent.ACTION_MOVE: {
			// diff difference with view size
			float diffX = (x - lastX) / view.getWidth();
	        float diffY = (y - lastY) / view.getHeight();
	        
	        if (mode == ZoomMode.ZOOM) {
	        	// exponential zoom from the vertical movement
	        	zoomState.setZoom(zoomState.getZoom() * (float) Math.pow(20, -diffY));
	        	zoomState.notifyObservers();
	        } else {
	        	// panning only if we have zoomed
	        	if (zoomState.getZoom() != 1.0f) {
		        	// On panning events, we simply update the pan fraction.
		    		zoomState.setPanX(zoomState.getPanX() - diffX);
		        	zoomState.setPanY(zoomState.getPanY() - diffY);
		        	zoomState.notifyObservers();
	        	}
	        }

	        // Remember this point.
	    	lastX = x;
	    	lastY = y;
			break;
		}
		// not used atm
		case MotionEvent.ACTION_UP: {
	        break;
		}

		}
		return retVal;
	}
	
	/**
	 * A wrapper class around ScaleGestureDetector, which is only created
	 * on API level 8 and above.
	 */
	class ScaleDetectorWrapper {
		ScaleGestureDetector detector;
	    public ScaleDetectorWrapper() {
	        try {
				// Ensure the class is present.
				Class.forName("android.view.ScaleGestureDetector");
				// Initialize the multitouch detector (API level 8).
				detector = new ScaleGestureDetector(context, new ScaleListener());			
			} catch (Exception e) {
				// class not available on this API level
			}
	    }
	    
	    public Boolean isSupported() {
	    	return Integer.parseInt(Build.VERSION.SDK) > 7;
	    }

	    /**
	     * Forwarded MotionEvent from onTouch method.
	     * @param event The MotionEvent to handle.
	     */
	    void onTouchEvent(MotionEvent event) {
	        detector.onTouchEvent(event);
	    }
	}
	
	/**
	 * Applies pinch scaling to the zoom state, limited by min and max zoom.
	 */
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	    
		@Override
	    public boolean onScale(ScaleGestureDetector detector) {
		 	// Only the first pinch starts from startScale. scaling is never reset, so later
		 	// pinches continue from the last scale.
		 	if (! scaling) {
		 		scale = startScale;
		 		scaling = true;
		 	}

		 	scale *= detector.getScaleFactor();
		 	float min;
		 	if (Float.isNaN(minZoom)) {
		 		min = 1.0f;
		 	} else {
		 		min = minZoom;
		 	}
			// Clamped to [min, maxZoom]. With the defaults that is 1 to 5.
			scale = Math.max(min, Math.min(scale, maxZoom));
			if (Float.isNaN(minZoom)) {
				// With no minimum set, reaching zoom 1 recentres the view.
				if (scale == 1.0f) {
					zoomState.setPanX(0.5f);
					zoomState.setPanY(0.5f);
				}
			} else {
				if (scale < minZoom) {
			    	return true;
				}
			}

			zoomState.setZoom(scale);
			zoomState.notifyObservers();
	    	return true;
	    }
	    
	}
	
	static class PointerCounter {
		/**
		 * Return the number of pointers present. Helpful for multitouch gestures"
		 * @return Number of pointers present in current MotionEvent
		 */
	    static int getPointerCount(MotionEvent motionEvent) {
	        return motionEvent.getPointerCount();
	    }
	}

}
