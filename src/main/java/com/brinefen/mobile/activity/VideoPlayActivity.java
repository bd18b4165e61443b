/*
 * Plays one video full screen, using a local file in place of the streamed URL when one exists.
 * onCreate reads the remote URL from "SECONDARY_DATA_1" and an optional local path from
 * "VIDEO_LOCAL_URL", starts playback and attaches a MediaController. A progress bar stays visible
 * until the player is prepared, or is hidden at once when the local file is used. Touches toggle
 * the controller, and a Back key handled by the controller finishes the activity.
 */
package com.brinefen.mobile.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.util.Logger;

import java.io.File;

public class VideoPlayActivity extends BaseFragmentActivity implements StringCallback {

	VideoView videoView;

	StringCallback syncListener = null;
	boolean controlsVisible;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = ApplicationBrinefen.getInstance();
		context = app.getApplicationContext();
        final VideoPlayActivity videoActivity=this;
		app.persistSetting(null);

		setContentView(R.layout.activity_video_playback);

		videoView = (VideoView) findViewById(R.id.videoView);
		final ProgressBar progress = (ProgressBar)findViewById(R.id.ImageProgress);
		// The remote URL must be present, since Uri.parse below throws on null.
		String mediaUrl = getIntent().getExtras().getString("SECONDARY_DATA_1");
		String localFile = getIntent().getExtras().getString("VIDEO_LOCAL_URL");

		ApplicationBrinefen.trackEvent("video", "ski video playing", mediaUrl,null);

		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		Uri videoUri = Uri.parse(mediaUrl);

		// The local path is used only when it is non-empty and the file exists; otherwise the
		// remote URI stays.
		if ((localFile != null) && (localFile.length() > 0)) {
			File localFileProbe = new File(localFile);

			boolean localFileExists = localFileProbe.exists();

			if (localFileExists) {
				videoUri = Uri.parse(localFile);
				progress.setVisibility(View.GONE);
			}
		}

		videoView.setVideoURI(videoUri);
		// VideoView keeps the start request and begins playback once the media is prepared.
		videoView.start();

        final MediaController mc = new MediaController(this)
        {

            @Override
            public void hide() {
                super.hide();
            }
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // While the controller is shown it takes the key events, so Back has to finish the
                // activity from here.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    ((Activity)videoActivity).finish();

                }

                return super.dispatchKeyEvent(event);
            }

            @Override
            public void setMediaPlayer(MediaController.MediaPlayerControl player) {
                super.setMediaPlayer(player);
            }
        };
		videoView.setMediaController(mc);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Hides the loading indicator for streamed media; for a local file it was already
				// hidden.
				progress.setVisibility(View.GONE);				
			}
		});
		// strict toggle of media controller by touch
		controlsVisible = false;
		videoView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Logger.debug("On touch", "On touch "+(controlsVisible?"visible":"invisible"));

				// Every action other than ACTION_DOWN is consumed and ignored, so one tap toggles
				// the controller once.
				if(event.getAction()!=MotionEvent.ACTION_DOWN){
					return true;
				}
				// The state is read again from the controller because it hides itself after a
				// timeout, which can leave the field out of date.
				controlsVisible= mc.isShowing();
				if(controlsVisible==true){
					mc.hide();
					controlsVisible= false;
				}else{
					mc.show();
					controlsVisible= true;
				}

				// Returning true consumes the event, so the view's own onTouchEvent does not
				// toggle the controller again.
				return true;
			}
		});

	}

	@Override
	protected void onDestroy() {

		app.fetchData((StringCallback) null);
		videoView.setOnPreparedListener(null);

		syncListener = null;
		context = null;
		app = null;

		super.onDestroy();
	}

	@Override
	public void onResult(String result) {
		Logger.debug("Sync finished", "Sync finished");
	}

	@Override
	public void onBackPressed() {

		if (drawerState == STATE_CLOSING) {
			drawerState = STATE_NORMAL;
			toggleDrawer();
			return;
		}

		super.onBackPressed();
		// Plays the slide animations for leaving instead of the default transition.
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

	}

	@Override
	protected void onResume() {
		Logger.debug("On resume", "FavouritesActiviy onResume()");
		super.onResume();
	}

}
