/*
 * Backs a ViewPager with one page per webcam of a resort, read from the database in refresh(),
 * which the constructor already calls. instantiateItem inflates a fresh page for each position,
 * loads the still image with Universal Image Loader, retries failed downloads, and makes the image
 * zoomable with PhotoViewAttacher. Webcams with a video link get a play button that inflates a
 * VideoView from a ViewStub, plays the stream muted and sends a tracking request on a Volley queue
 * shared by all instances. Taps, zoom changes and video starts go to listeners set through
 * setters; these are read when each event happens, so they can be set after pages exist.
 */
package com.brinefen.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.BitmapCache;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.view.OnResultListener;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class WebcamDetailPagerAdapter extends PagerAdapter {

    final int viewTypeCount = 1;

    /**
     * Holds the views of one page. videoView and controller stay null until the first play on that
     * page, and once set they tell playVideo to reuse them.
     */
    private static class WebcamDetailHolder {
        ImageView image;
        ImageView playButton;
        ViewStub videoStub;
        ProgressBar progress;
        VideoView videoView;
        MediaController controller;

    }

    public static class WebcamItem {
        public Webcam webcam;
    }

    Context context;
    ArrayList<WebcamItem> items;
    WebcamDetailPagerAdapter selfAdapter;
    /**
     * Called with refresh() each time a play button is tapped, after playVideo returns.
     */
    com.brinefen.mobile.sync.Refreshable videoListener;

    Integer imageWidth;

    /**
     * Resort ID the webcams should be loaded for
     */
    Long resortId;

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    com.brinefen.mobile.view.OnResultListener listener;

    /**
     * Because it is static, one queue serves all instances; it is created when the first video is
     * prepared.
     */
    static RequestQueue requestQueue;

    View.OnClickListener clickListener;

    /**
     * Every successful image load overwrites these with the left and right edges of that image's
     * display rectangle, so they hold the values from whichever page loaded last.
     */
    float imageLeft;
    float imageRight;

    public WebcamDetailPagerAdapter(Context context, long resortId, Integer screenWidth) {
        super();
        this.context = context;
        items = new ArrayList<WebcamDetailPagerAdapter.WebcamItem>();
        selfAdapter = this;
        this.resortId = resortId;
        imageWidth = screenWidth;

        displayOptions = new DisplayImageOptions.Builder()
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .resetViewBeforeLoading(true)
        .build();
        // ImageLoader is a singleton that must be initialised with a configuration before
        // displayImage runs, or the library throws.
        imageLoader = ImageLoader.getInstance();

        refresh();

    }

    /**
     * Will re-load data from DB and update the UI
     */
    public void refresh() {

        ArrayList<WebcamItem> mWebcams;

        // The new list is built fully before items is cleared, so a failing query leaves the
        // current data in place.
        mWebcams = loadWebcams();

        items.clear();
        items.addAll(mWebcams);

        if (selfAdapter != null) {
            selfAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<WebcamItem> loadWebcams() {
        // The DAO query is given a fixed width of 400.
        Integer screenWidth = 400;
        List<Webcam> weatherWebcams = DaoCommon.getWebcams(resortId, screenWidth, DaoProvider.getDaoSession());

        ArrayList<WebcamItem> webcams = new ArrayList<WebcamDetailPagerAdapter.WebcamItem>();

        if (weatherWebcams.size() > 0) {
            for (int i = 0; i < weatherWebcams.size(); i++) {
                WebcamItem item = new WebcamItem();
                item.webcam = weatherWebcams.get(i);
                webcams.add(item);
            }
        }
        return webcams;
    }

    /**
     * Will create a new view for a webcam page
     * @param position	Current page position of this new view
     * @param convertView	The misnamed converView for this page
     * @param container	The container the view will be added into
     * @return the filled in view
     */
    public View createPageView(int position, View convertView, ViewGroup container) {

        WebcamDetailHolder holder;

        Logger.debug("CONVERT VIEW", "CONVERT VIEW IS NULL, LOADING WHOLE VIEW!");

        LayoutInflater vi =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Whatever convertView was passed is replaced, because each call inflates a new page;
        // instantiateItem always passes null.
        convertView = vi.inflate(R.layout.webcams_detail_item, container, false);

        convertView.setTag(R.id.TAG_POSITION, position);

        holder = new WebcamDetailHolder();

        holder.image = (ImageView) convertView.findViewById(R.id.WebcamDetailImageView);
        holder.playButton = (ImageView) convertView.findViewById(R.id.WebcamDetailVideoPlayButton);
        holder.videoStub = (ViewStub) convertView.findViewById(R.id.WebcamDetailVideoViewStub);

        holder.progress = (ProgressBar) convertView.findViewById(R.id.ImageProgress);

        final Webcam webcam = items.get(position).webcam;

        // The retry counter lives on the image view and starts at 0 for each new page; the failure
        // handler in loadImage reads and increments it.
        holder.image.setTag(R.id.TAG_DOWNLOAD_RETRIES, Integer.valueOf(0));

        loadImage(webcam.getImage(), holder);

        ((RelativeLayout)holder.image.getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.debug("Click on root", "Click on root");

                if (clickListener != null) {
                    clickListener.onClick(null);
                }
            }
        });

        // The image's parent, which must be a RelativeLayout, and the image itself both forward
        // taps to clickListener with a null view, and the listener is looked up at tap time.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.debug("Click on image", "Click on image");

                if (clickListener != null) {
                    clickListener.onClick(null);
                }
            }
        });

        // Only webcams with a non-empty getVideoLink() get a play handler. playVideo uses that
        // value as the video URL. A null value throws here.
        if (!webcam.getVideoLink().equals("")) {

            // For video webcams the progress bar is hidden at once and the play button gets its
            // bitmap from BitmapCache. Other webcams keep the progress bar until the image
            // finishes loading.
            holder.progress.setVisibility(ProgressBar.INVISIBLE);
            holder.playButton.setImageBitmap(BitmapCache.getInstance().loadBitmap(context, R.drawable.play));

            holder.playButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // playVideo can return early when there is no network, yet videoListener and
                    // the tracking event below are still called.
                    playVideo(webcam, holder);

                    if (videoListener != null) {
                        videoListener.refresh();
                    }
                    ApplicationBrinefen.trackEvent("button", "start video webcams", null, null);

                }
            });
        }

        return convertView;
    }

    /**
     * Will load webcam image into given webcamDetailHolder 
     * @param resource Resource URL to load webcam image from
     * @param holder Holder whose views are updated once the image is loaded
     */
    private void loadImage(String resource, final WebcamDetailHolder holder) {

        imageLoader.displayImage(resource, holder.image, new ImageLoadingListener() {

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                // Only IO and decoding failures are logged, but every failure type goes on to the
                // retry check.
                if (failReason.getType() == FailReason.FailType.IO_ERROR) {
                    Logger.debug("Webcams", "Problem loading webcams (IO ERROR) " + imageUri);
                } else if (failReason.getType() == FailReason.FailType.DECODING_ERROR){
                    Logger.debug("Webcams", "Problem loading webcams (DECODING ERROR) " + imageUri);
                }

                Integer tries = (Integer) view.getTag(R.id.TAG_DOWNLOAD_RETRIES);

                // Example: the tag starts at 0, so failures at 0 and 1 retry and a failure at 2
                // stops, which allows at most three attempts per page.
                if (tries < 2) {
                    Logger.debug("Webcams", "... Retrying download of image #" + (tries + 1));
                    view.setTag(R.id.TAG_DOWNLOAD_RETRIES, Integer.valueOf(tries + 1));

                    loadImage(imageUri, holder);
                }

            }


            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // Each successful load wraps the image in a new attacher, which makes it zoomable
                // and routes its taps and matrix changes to the handlers below.
                final PhotoViewAttacher attacher = new PhotoViewAttacher(holder.image);
                attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                    @Override
                    public void onPhotoTap(View view, float x, float y) {

                        // Taps are ignored while this page's video is playing, so they reach
                        // clickListener only when no playback is running.
                        if (holder.videoView != null) {
                            if (holder.videoView.isPlaying()) {
                                return;
                            }
                        }


                        if (clickListener != null) {

                            clickListener.onClick(null);

                        }
                    }

                });
                attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

                    @Override
                    public void onViewTap(View view, float x, float y) {
                        if (holder.videoView != null) {
                            if (holder.videoView.isPlaying()) {
                                return;
                            }
                        }
                        if (clickListener != null) {
                            clickListener.onClick(null);
                        }
                    }
                });


                // The display rectangle is read right after the attacher is created.
                imageLeft = attacher.getDisplayRect().left;
                imageRight = attacher.getDisplayRect().right;

                attacher.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {

                    @Override
                    public void onMatrixChanged(RectF rect) {

                        // The result listener receives true whenever attacher.getScale() returns anything
                        // other than 1, together with the attacher itself.
                        boolean shouldIntercept = (attacher.getScale() != 1);

                        if (getListener() != null) {
                            getListener().onResult(shouldIntercept, attacher);
                        }
                    }

                });

                holder.progress.setVisibility(ProgressBar.INVISIBLE);

            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Will create a new video view to play a video from a given webcam
     * @param webcam Webcam to receive video URL from
     * @param holder webcam detail holder. either creates a new video view or uses existing one
     */
    private void playVideo(final Webcam webcam, final WebcamDetailHolder holder) {

        // Without network a message is shown and nothing on the page changes.
        if (!AndroidUtils.isNetworkAvailable(context)) {
            AndroidUtils.showMessage(context, context.getString(R.string.exceptionMsgNoNetworkGeneral));
            return;
        }

        VideoView videoView;

        // ViewStub.inflate() can run only once, because the stub removes itself from the layout.
        // The inflated VideoView and a MediaController anchored to its parent are therefore kept
        // in the holder for later plays.
        if (holder.videoView == null) {

            View inflated = holder.videoStub.inflate();

            videoView = (VideoView) inflated.findViewById(R.id.WebcamVideoView);

            holder.videoView = videoView;

            MediaController controller = new MediaController(context);
            controller.setAnchorView((View) videoView.getParent());

            holder.controller = controller;
        } else {
            // On a later play, the view that the completion or error handler hid is made visible
            // again.
            videoView = holder.videoView;
            MediaController controller = holder.controller;
            videoView.setVisibility(View.VISIBLE);
        }


        holder.playButton.setVisibility(View.INVISIBLE);
        Logger.debug("Playing video", "Playing video: " + webcam.getVideoLink());
        String url = webcam.getVideoLink();

        Uri uri = Uri.parse(url);
        videoView.setMediaController(holder.controller);
        videoView.setVideoURI(uri);

        videoView.start();

        // The progress bar stays visible until onPrepared or onError hides it.
        holder.progress.setVisibility(View.VISIBLE);

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                Logger.debug("OnError", "OnError video ");

                ApplicationBrinefen.trackEvent("video", "video error webcams", null, null);

                holder.progress.setVisibility(ProgressBar.GONE);
                holder.videoView.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);

                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mp) {
                holder.progress.setVisibility(ProgressBar.GONE);

                // Volume 0 on both channels plays the stream muted.
                mp.setVolume(0, 0);

                // getVideoTrackingLink() is requested once per prepare as a tracking call, and
                // both the response and the error are ignored. With debug logging on, a fixed test
                // address with the webcam id and getIdResort() is used instead.
                String getUrl = webcam.getVideoTrackingLink();

                if (AppConstants.ENABLE_DEBUG_LOG) {
                    getUrl = "http://www.skiapp.example/development/android/video_tracking_test.php?webcamId=" + webcam.getId() + "&id_resort=" + webcam.getIdResort();
                }

                ApplicationBrinefen.trackEvent("video", "video playing webcams", null, null);

                // Method 0 is Volley's GET.
                StringRequest stringRequest = new StringRequest(0, getUrl,
                        new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

                if (requestQueue == null) {
                    // The queue is created from the application context, so this shared static
                    // queue does not keep a reference to the page's context.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
                requestQueue.add(stringRequest);

            }
        });

        // A final copy of videoView that the completion handler captures.
        final VideoView completionView = videoView;

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                holder.progress.setVisibility(ProgressBar.GONE);
                // Hiding the view and restoring the play button lets the next tap take the reuse
                // branch in playVideo.
                completionView.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == (View) object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A new page is built for every instantiation, and pages are never recycled.
        View converView = createPageView(position, null, container);


        ((ViewPager) container).addView(converView);
        return converView;
    }


    /**
     * The page root must be a RelativeLayout, because the key object is cast to one before
     * removal.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    public WebcamItem getWebcamItem(int position) {
        if (items == null) {
            return null;
        }

        // Example: with 3 items, position 3 returns null. Negative positions are not checked and
        // make items.get throw.
        if (position > (items.size() - 1)) {
            return null;
        }
        return items.get(position);
    }

    public OnResultListener getListener() {
        return listener;
    }

    /**
     * The listener is read on each matrix change, so replacing it also affects pages already
     * shown.
     */
    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    /**
     * This listener is also read at tap time, and it always receives a null view.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setVideoListener(
            com.brinefen.mobile.sync.Refreshable refreshable) {
        videoListener = refreshable;
    }


}
