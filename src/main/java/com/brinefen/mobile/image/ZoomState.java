package com.brinefen.mobile.image;

import java.util.Observable;

/**
 * Observable zoom and pan. Setters only mark the state changed, so callers must call
 * notifyObservers for views to redraw.
 */
public class ZoomState extends Observable {
	
	// Zoom level 1 is fit to screen, with black bars on any side
	// where the image's aspect ratio does not match the screen's. 
	// So if the aspect ratios are the same, the image will fill the screen (no black bars).
	private float zoom;
	private float panX;
	private float panY;

	/**
	 * Pan values are fractions of the bitmap size that give the view centre. 0.5 is the middle.
	 */
	public float getPanX() {
		return panX;
	}

	public float getPanY() {
		return panY;
	}

	public float getZoom() {
		return zoom;
	}

	/*
	 * Zoom along each axis for the given image/view aspect ratio.
	 */
	public float getScaledX(float aspect) {
		return Math.min(zoom, zoom * aspect);
	}

    public float getScaledY(float aspect) {
    	return Math.min(zoom, zoom / aspect);
    }

	public void setPanX(float panX){
		if(panX != this.panX){
			// Values below 0 become 0 and values above 1 become 1.
			if(panX > 0.0 && panX < 1.0){
				this.panX = panX;
			}else if(panX <= 0.0){
				this.panX = 0;
			}else{
				this.panX = 1;
			}
			setChanged();
		}
	}

	public void setPanY(float panY){
		if(panY != this.panY){
			if(panY > 0.0 && panY < 1.0){
				this.panY = panY;
			}else if(panY <= 0.0){
				this.panY = 0;
			}else{
				this.panY = 1;
			}
			setChanged();
		}
	}

	/**
	 * Zoom is not bounded here. Limits are applied only by callers.
	 */
	public void setZoom(float zoom){
		if(zoom != this.zoom){
			this.zoom = zoom;
			setChanged();
		}
	}
}
