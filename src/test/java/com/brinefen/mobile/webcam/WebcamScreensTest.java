package com.brinefen.mobile.webcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinefen.mobile.activity.WebcameArchiveDetailActivity;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Webcam 1022 of the stand-in; its archive has a frame every half hour from 08:00 to 16:00. */
@RunWith(RobolectricTestRunner.class)
public class WebcamScreensTest {

	DataServer server;
	String base;

	@Before
	public void startServer() throws Exception {
		server = new DataServer();
		base = server.start(0);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void archiveDayLoadsItsFramesFromTheServer() throws Exception {
		// the extras ActivityNavigator.startWebcameArchiveDetailActivity puts
		Intent day = new Intent().putExtra("SOME_ID", "").putExtra("item_name", "")
				.putExtra("archive_base_link", base + "/archive/list?cam=1022").putExtra("date", "2026-01-05");
		Activity detail = Robolectric.buildActivity(WebcameArchiveDetailActivity.class, day).setup().get();
		SeekBar seekBar = (SeekBar) detail.findViewById(R.id.seekBar);
		long end = System.currentTimeMillis() + 10000;
		while (!seekBar.isEnabled() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(seekBar.isEnabled());
		TextView label = (TextView) detail.findViewById(R.id.seekLabel);
		// position 1 is the day's last frame, position max its first
		assertEquals(17, seekBar.getMax());
		assertEquals("16:00", label.getText().toString());
		seekBar.setProgress(17);
		assertEquals("08:00", label.getText().toString());
	}
}
