/*
 * Draws a bitmap zoomed and panned according to a shared ZoomState, which this view observes. Any
 * change notified by the state calls update, which invalidates, so onDraw recomputes which part of
 * the bitmap to draw and where. setImage stores the bitmap and recomputes the image-to-view aspect
 * ratio. onLayout recomputes that ratio once the view has its real size. Nothing is drawn until
 * both a bitmap and a state are set. setImageResource is ignored.
 */
package com.brinefen.mobile.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.Observable;
import java.util.Observer;

public class ZoomImageView extends android.support.v7.widget.AppCompatImageView implements Observer {
	private Bitmap bitmap;
	/**
	 * The state must be set through setZoomState before onDraw draws anything.
	 */
	private ZoomState zoomState;
	private Rect srcRect = new Rect(), dstRect = new Rect();
	private Paint paint;
	/**
	 * The image aspect ratio divided by the view aspect ratio; getScaledX and getScaledY use it to
	 * fit the image inside the view.
	 */
	private float aspect;

	protected ZoomImageView() {
		super(null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		updateScale();
		// re-render
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		setImage(bitmap);
	}

	@Override
	public void setImageResource(int resid) {
	}


	/**
	 * The state must be non-null. Removing this view from the previous state stops that state from
	 * triggering redraws here.
	 */
	public void setZoomState(ZoomState state) {
		if (this.zoomState != null) {
			this.zoomState.deleteObserver(this);
		}
		
		this.zoomState = state;
		this.zoomState.addObserver(this);
		// invalidate on zoomstate changed!
		invalidate();
	}
	
	/**
	 * Before layout getWidth and getHeight return zero, so the ratio only becomes meaningful when
	 * onLayout calls this again.
	 */
	private void updateScale() {
		if (bitmap != null) {
			float viewAspect = (float)getWidth() / (float) getHeight();
			float imageAspect = (float) bitmap.getWidth() / bitmap.getHeight();
			aspect = imageAspect / viewAspect;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null || zoomState == null) {
			return;
		}
		if (bitmap.isRecycled()) {
			return;
		}
		// Render in view
        final int vWidth = getWidth();
        final int vHeight = getHeight();
        final int bWidth = bitmap.getWidth();
        final int bHeight = bitmap.getHeight();
        final float panX = zoomState.getPanX();
        final float panY = zoomState.getPanY();
        // scale & translate accordingly to the zoomstate
        // scale amount of the bitmap width\height based on zoom and panning
        float scaleX = zoomState.getScaledX(aspect) * vWidth / bWidth;
        float scaleY = zoomState.getScaledY(aspect) * vHeight / bHeight;
		// fix source rect starting positions, this can be translated and scaled right away
		srcRect.left = (int) (panX * bWidth - vWidth / (scaleX * 2));
		srcRect.top = (int) (panY * bHeight - vHeight / (scaleY * 2));
		srcRect.right = (int) (srcRect.left + vWidth / scaleX);
		srcRect.bottom = (int) (srcRect.top + vHeight / scaleY);
		// draw starting at top left
		dstRect.left = 0;
		dstRect.top = 0;
		dstRect.right = vWidth;
		dstRect.bottom = vHeight;
		// clamp source rect to the bitmap bounds and shrink the destination accordingly
		if (srcRect.left < 0) {
			dstRect.left += -srcRect.left * scaleX;
			srcRect.left = 0;
		}
		if (srcRect.right > bWidth) {
			dstRect.right -= (srcRect.right - bWidth) * scaleX;
			srcRect.right = bWidth;
		}
		if (srcRect.top < 0) {
			dstRect.top += -srcRect.top * scaleY;
			srcRect.top = 0;
		}
		if (srcRect.bottom > bHeight) {
			dstRect.bottom -= (srcRect.bottom - bHeight) * scaleY;
			srcRect.bottom = bHeight;
		}
		// render image canvas
		canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		updateScale();
	}

	/**
	 * Called by notifyObservers. ZoomState setters only mark the state as changed, so a redraw
	 * needs notifyObservers after them.
	 */
	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
	
}
