/*
 * Shows a static map image centred on a coordinate, with a marker on it. initMap prepares the
 * display options and the shared Universal Image Loader instance. loadMap builds a Static Maps
 * request URL with the current map mode and lets the loader fetch the image and fade it in.
 */
package com.brinefen.mobile.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class RowStaticMap extends FrameLayout {
    
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    ImageView mapImage = null;
    private String mapMode = MAP_MODE_ROADMAP;

    public RowStaticMap(Context context) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_static_map, this);
        initMap();
    }

    public RowStaticMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_static_map, this);
        initMap();
    }
    
    public void initMap () {
        // Disk cache only, power-of-two downsampling, a cleared view before each load, a 40 ms
        // delay and a 130 ms fade-in. RGB_565 uses two bytes per pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(40)
            .displayer(new FadeInBitmapDisplayer(130))
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
        // Universal Image Loader requires this singleton to be initialized with a configuration
        // before displayImage is called.
        imageLoader = ImageLoader.getInstance();
        
        mapImage = (ImageView)findViewById(R.id.mapImage);
    }
    
    public void loadMap(Double lat, Double lon) {
        imageLoader.displayImage(buildUrl(lat, lon), mapImage, displayOptions);
    }
    
    /**
     * Latitude 47.5 and longitude 11.2 give center=47.5,11.2 and a blue marker at the same point,
     * at zoom 12 and 600x400 pixels. A null coordinate is written as null.
     */
    private String buildUrl(Double lat, Double lon) {
        String url = STATIC_MAP_URL + "?center=" + lat + "," + lon + "&zoom=12&size=600x400&markers=color:blue|" + lat + "," + lon + "&key=" + MAPS_API_KEY + "&sensor=false&maptype=" + mapMode;
        // the API key is masked before logging
        Logger.log("URL", "Maps url: " + url.replace(MAPS_API_KEY, "***"));
        return url;
    }
    
    /**
     * The value goes into maptype unchecked and takes effect only on the next loadMap.
     */
    public void setMapMode(String mode) {
        mapMode = mode;
    }
    
    public static String MAP_MODE_ROADMAP = "roadmap", MAP_MODE_SATELLITE = "satellite", MAP_MODE_HYBRID = "hybrid", MAP_MODE_TERRAIN = "terrain";
    private static String STATIC_MAP_URL = "http://maps.google.com/maps/api/staticmap";
    private static final String MAPS_API_KEY = "YOUR_API_KEY";
}
