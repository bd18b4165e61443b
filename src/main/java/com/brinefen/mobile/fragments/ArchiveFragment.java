/*
 * Shows a time-lapse of archived images for one date. onCreateView requests a JSON list of
 * entries, and the response fills archiveItems, hides the spinner and enables the seek bar and
 * play button. The seek bar position and the playback index both count back from the end of
 * archiveItems, and loadItemImage turns either one into an entry, sets both labels and displays
 * the picture. Playback is a chain: playArchive loads a frame, then finishPlay moves the bar and
 * posts the next playArchive on a Handler. The playing, paused and playRunnable fields let the
 * button and seek-bar touches stop or resume that chain.
 */
package com.brinefen.mobile.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.BitmapCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ArchiveFragment extends Fragment {

    /**
     * playing gates every queued frame and makes onProgressChanged ignore the bar moves that
     * finishPlay makes. paused is set only when a touch interrupts playback, and it tells
     * onStopTrackingTouch to resume.
     */
    boolean playing = false;
    boolean paused = false;

    ImageLoader imageLoader;

    SeekBar seekBar;
    ImageView archiveImage;
    TextView dateLabel;
    TextView cornerLabel;
    ProgressBar progressBar;

    ImageView playButton;

    View seekContainer;

    RequestQueue requestQueue;

    /**
     * Filled from the JSON response in response order; a position p maps to index size - p.
     */
    ArrayList<ArchiveEntry> archiveItems = new ArrayList<ArchiveEntry>();

    /**
     * playRunnable is the most recently posted frame, kept so the play button and seek-bar touches
     * can remove it before it runs.
     */
    Handler handler;
    Runnable playRunnable;

    /**
     * Recomputed from measured widths on every positionLabel call; nothing carries over between
     * calls.
     */
    int viewWidth;
    float labelHalfWidth;
    float pixelsPerStep;

    boolean labelsVisible = true;

    /**
     * Added to the index after each frame, so playback steps one position down per frame; it is
     * passed along unchanged.
     */
    private static int noPage = -1;

    /**
     * Ensures the zoom attacher is created for the first loaded image only.
     */
    boolean photoZoomReady = false;

    /**
     * src is the image address handed to ImageLoader; fileTime is the text shown in both labels.
     */
    private static class ArchiveEntry {
        String src;
        String fileTime;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_archive, container, false);

        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);
        archiveImage = (ImageView) rootView.findViewById(R.id.image);
        dateLabel = (TextView) rootView.findViewById(R.id.seekLabel);
        cornerLabel = (TextView) rootView.findViewById(R.id.seekLabelCorner);
        playButton = (ImageView) rootView.findViewById(R.id.play_button);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        seekContainer = rootView.findViewById(R.id.seekContainer);

        imageLoader = ImageLoader.getInstance();

        requestQueue = Volley.newRequestQueue(getActivity());

        // Stays off until the archive response arrives, since positions mean nothing while
        // archiveItems is empty.
        seekBar.setEnabled(false);

        // getArguments() is used without a null check, so the fragment must be created with
        // arguments holding archive_base_link and date.
        Bundle args = getArguments();

        String base = args.getString("archive_base_link");
        String date = args.getString("date");

        String archiveUrl = buildArchiveUrl(base, date);

        fetchArchive(archiveUrl);

        playButton.setImageBitmap(BitmapCache.getInstance().loadBitmap(getActivity(), R.drawable.av_play_white));




        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every queued or running request, because the filter accepts all of them, and
        // then stops the queue, so a late response cannot call setupControls on views that are
        // gone.
        if(requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
    }

    /**
     * Runs after a successful response. It shows position 1, which maps to the last entry, and
     * sets the bar range to 0..size; position 0 maps past the list and shows nothing.
     */
    private void setupControls() {
        dateLabel.setVisibility(View.VISIBLE);

        showItemAt(1);

        // find int max
        seekBar.setMax(archiveItems.size());
        seekBar.setEnabled(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Bar moves made by finishPlay during playback are ignored here, so they do not
                // reload the frame that was just shown.
                if(playing) {
                    return;
                }

                showItemAt(seekBar.getProgress());
                positionLabel(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar during playback drops the queued frame and switches to paused,
                // so the chain stops where the user grabbed the bar.
                if(playing) {
                    if(handler != null && playRunnable != null) {
                        handler.removeCallbacks(playRunnable);
                    }

                    setPausedState();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Resumes playback from wherever the user released the bar; the showItemAt below
                // also loads that position directly.
                if(paused) {
                    setPlayingState();
                    playArchive(seekBar.getProgress(), noPage);
                }

                Log.d("Progress", "Progress " + seekBar.getProgress());

                showItemAt(seekBar.getProgress());
                positionLabel(seekBar.getProgress());

            }
        });


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The queued frame is removed before the toggle, so pressing the button never
                // leaves two chains running.
                if(handler != null && playRunnable != null) {
                    handler.removeCallbacks(playRunnable);
                }
                playing = !playing;

                if(playing) {
                    int startPage = seekBar.getProgress();

                    // Position 0 shows nothing, so starting from it jumps to position size, the
                    // first entry. For example, with 10 entries playback starts at index 0 of
                    // archiveItems.
                    if(startPage == 0) {
                        startPage = archiveItems.size();
                    }

                    // Flips label visibility. From the default visible state, this hides the bar
                    // area and date label during playback and shows the corner label.
                    toggleLabels();
                    setPlayingState();
                    playArchive(startPage, noPage);
                } else {
                    setStoppedState();
                }

            }
        });

    }

    /**
     * Used by both the play button and touch-release resume; clearing paused here ends the paused
     * state.
     */
    private void setPlayingState() {
        playing = true;
        paused = false;

        playButton.setImageBitmap(BitmapCache.getInstance().loadBitmap(getActivity(), R.drawable.av_pause_white));

    }

    private void setPausedState() {
        paused = true;
        playing = false;

        playButton.setImageBitmap(BitmapCache.getInstance().loadBitmap(getActivity(), R.drawable.av_play_white));
    }

    /**
     * Unlike setPausedState, this leaves paused as it was.
     */
    private void setStoppedState() {
        playing = false;

        playButton.setImageBitmap(BitmapCache.getInstance().loadBitmap(getActivity(), R.drawable.av_play_white));
    }


    /**
     * Places dateLabel over the bar position by setting its right margin. Example: bar width 1000,
     * max 10 and label width 80 give pixelsPerStep 100 and labelHalfWidth 40. Progress 5 then
     * gives start 460 and end 540. Progress 0 gives start -40, which is clamped to 0. Progress 10
     * gives end 1040, so start becomes 920. The return value is always 0.
     */
    private int positionLabel(int progress) {
        // With no entries the max is 0, and the integer division below would throw, so nothing is
        // placed.
        if(seekBar.getMax() == 0) {
            return 0;
        }

        viewWidth = seekBar.getMeasuredWidth();
        labelHalfWidth = dateLabel.getMeasuredWidth() / 2;
        pixelsPerStep = viewWidth / seekBar.getMax();


        float start = pixelsPerStep * progress;

        start = start - labelHalfWidth;
        float end = start + (2f * labelHalfWidth);


        // keep the label within the seek bar's width
        if (start <= 0f) {
            start = 0f;
        } else if (end > viewWidth) {
            start = viewWidth - (2f * labelHalfWidth);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dateLabel.getLayoutParams();

        params.setMargins(0,0, Math.round(start), 0);
        dateLabel.setLayoutParams(params);


        return 0;
    }

    /**
     * Appends to archiveItems without clearing it. A missing src or sfiletime becomes an empty
     * string through optString. An element that is not an object is logged and skipped, so the
     * entries after it move up one index.
     */
    private void loadItems(JSONArray items) {
        if(items == null) {
            return;
        }

        // read array
        for(int i = 0; i < items.length(); i ++) {

            try {
                JSONObject item = items.getJSONObject(i);

                ArchiveEntry entry = new ArchiveEntry();
                entry.src = item.optString("src");
                entry.fileTime = item.optString("sfiletime");

                archiveItems.add(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }



        }


    }

    /**
     * Returns false when the position maps outside the list, for example position 0.
     */
    private boolean showItemAt(int position) {
        return loadItemImage(position, null);
    }


    /**
     * Maps position to index size - position: with 10 entries, position 1 is index 9 and position
     * 10 is index 0. Labels are set before the image loads, and the caller's listener is called
     * from the wrapper after the wrapper's own handling.
     */
    private boolean loadItemImage(int position, final ImageLoadingListener listener) {

        // positions count back from the end of the list
        int offset = archiveItems.size() - position;

        // Position 0, where offset equals size, returns false, as does an empty list. A position
        // above size gives a negative offset, which the catch below turns into false.
        if(archiveItems.size() == 0 || offset >= archiveItems.size()) {
            return false;
        }

        try {
            final ArchiveEntry entry = archiveItems.get(offset);

            dateLabel.setText(entry.fileTime);

            cornerLabel.setText(entry.fileTime);


            ImageLoadingListener adapter = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                    if(listener != null) {
                        listener.onLoadingStarted(s, view);
                    }

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                    // On failure the same address is requested once more without a listener, so
                    // the view may still fill in while the caller hears of the failure.
                    imageLoader.displayImage(entry.src, archiveImage);


                    if(listener != null) {
                        listener.onLoadingFailed(s, view, failReason);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    // The attacher is created on the first completed image only; its tap listener
                    // swaps label visibility.
                    if(!photoZoomReady) {
                        PhotoViewAttacher zoomer = new PhotoViewAttacher(archiveImage);
                        zoomer.setScale(1f);
                        zoomer.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public void onViewTap(View view, float v, float v1) {
                                toggleLabels();
                            }
                        });


                        photoZoomReady = true;
                    }






                    if(listener != null) {
                        listener.onLoadingComplete(s, view, bitmap);
                    }

                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    if(listener != null) {
                        listener.onLoadingCancelled(s, view);
                    }
                }
            };


            if(listener == null) {
                imageLoader.displayImage(entry.src, archiveImage, adapter);
            } else {
                imageLoader.displayImage(entry.src, archiveImage, adapter);
            }






        } catch (IndexOutOfBoundsException e) {
            return false;
        }


        return true;
    }

    /**
     * Switches between two layouts: bar area and date label shown with the corner label hidden, or
     * the reverse. labelsVisible records which one is current.
     */
    private void toggleLabels() {

        Log.d("Container", "ImageView tap on view");

        if(labelsVisible) {
            labelsVisible = false;

            seekContainer.setVisibility(View.INVISIBLE);
            dateLabel.setVisibility(View.INVISIBLE);
            cornerLabel.setVisibility(View.VISIBLE);
        } else {
            labelsVisible = true;
            seekContainer.setVisibility(View.VISIBLE);
            dateLabel.setVisibility(View.VISIBLE);
            cornerLabel.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Shows the frame at index and hands completion to finishPlay; once playing is false, the
     * chain ends here. A load failure stops playback and brings the labels back. A cancelled load
     * requests the same index again.
     */
    private void playArchive(final int index, final int nextIndex) {

        if(!playing) {
            return;
        }

        // Taken before the load, so finishPlay can subtract the load time from the 500 ms frame
        // period.
        final long start = System.currentTimeMillis();

        Map<String, String> headers = new HashMap<String, String>();


        boolean success = loadItemImage(index, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {



            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

                Log.d("Problem", "playArchive: Problem loading img, stopping");
                setStoppedState();
                if(!labelsVisible) {
                    toggleLabels();
                }

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                Log.d("Loading complete", "playArchive: Loading complete");
                finishPlay(start, index, nextIndex);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                playArchive(index, nextIndex);
                Log.d("Loading canceled", "playArchive: Loading canceled");
            }
        });



        // An index outside the list stops playback. With nextIndex -1, this is how the chain ends
        // after position 1, when index 0 is requested.
        if(!success) {
            setStoppedState();
        }

    }

    /**
     * Runs after each frame loads: it moves the bar to index - 1 and schedules playArchive(index +
     * nextIndex). With 10 entries, the frame at index 10 sets progress 9 and schedules index 9.
     * The frame at index 1 sets progress 0 and restores the labels, and the index 0 call that
     * follows stops playback.
     */
    private void finishPlay(long start,final int index, final  int nextIndex) {

        // A new Handler is made per frame and playRunnable is replaced too, so only the latest
        // posted frame can be removed.
        handler = new Handler();

        long end = System.currentTimeMillis();
        long delta = end - start;

        int finishedIndex = index - 1;

        positionLabel(finishedIndex);
        seekBar.setProgress(finishedIndex);
        // Index 1 is the final frame, so the labels come back before the chain ends.
        if(index < 2) {
            if(!labelsVisible) {
                toggleLabels();

            }

        }


        // Frames are paced at one per 500 ms, counted from the start of the load. A 120 ms load
        // waits 380 ms more; a load of 500 ms or longer continues after 10 ms.
        if(delta >= 500) {

            Log.d("Delay", "Delay too big (" + delta + ")");

            playRunnable = new Runnable() {
                @Override
                public void run() {
                    playArchive(index + nextIndex, nextIndex);
                }
            };

            handler.postDelayed(playRunnable, 10);
        } else {

            // delta is below 500 here, so toInt cannot throw.
            int extraTimeToWait = 500 - toInt(delta);

            Log.d("Delay", "Delay " + extraTimeToWait);

            playRunnable = new Runnable() {
                @Override
                public void run() {
                    playArchive(index + nextIndex, nextIndex);
                }
            };

            handler.postDelayed(playRunnable, extraTimeToWait);
        }


    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    private void fetchArchive(final String url) {

        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {


                Log.d("Volley", "Volley response: " + jsonArray.toString());

                // Order matters: items must be loaded before setupControls, which sets the bar
                // range from the list size and shows position 1.
                loadItems(jsonArray);
                hideProgress();
                setupControls();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                volleyError.printStackTrace();
                Log.e("PROBLEM", "Volley PROBLEM " + volleyError.getMessage());


                // Once the retry policy gives up, the spinner is hidden and the controls stay disabled.
                hideProgress();


            }
        });


        // Initial timeout 60 s, up to 5 retries, backoff multiplier 1.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 5, 1f);
        request.setRetryPolicy(retryPolicy);

        requestQueue.add(request);

    }

    /**
     * The date is appended with &, so base must already contain a query string.
     */
    private String buildArchiveUrl(String base, String date) {
        String url = base;

        url += "&date=" + date;

        return url;
    }

    /**
     * Narrows a long to int, throwing IllegalArgumentException instead of wrapping when the value
     * is outside the int range.
     */
    public static int toInt(long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException
                    (value + " cannot be cast to int without changing its value.");
        }
        return (int) value;
    }

}
