/*
 * Shows a rate dialog again and again over one activity whose install time is set 11 days back,
 * presses "later" and then "rate", and checks when a new dialog appears. It also checks the store
 * link the rate button opens and the listener calls. ShadowAlertDialog.getLatestDialog tells
 * whether a show() produced a new dialog: if it still returns the earlier one, nothing new was
 * shown.
 */
package com.brinefen.mobile.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.brinefen.mobile.dialog.RateAppDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

	/**
	 * Listener calls in call order, compared at the end of the test.
	 */
	final List<String> clicks = new ArrayList<>();
	final RateAppDialog.RateAppListener listener = new RateAppDialog.RateAppListener() {
		public void onRateClicked() { clicks.add("rate"); }

		public void onLaterClicked() { clicks.add("later"); }

		public void onCancelClicked() { clicks.add("never"); }
	};

	/**
	 * Builds a new RateAppDialog on every call, so whatever decides between calls whether to show
	 * must persist outside the instance; only the last two thresholds vary between calls.
	 */
	private RateAppDialog dialog(Activity activity, int usesUntilRemind, int daysUntilRemind) {
		RateAppDialog rate = new RateAppDialog(activity);
		rate.setThresholds(10, 2, usesUntilRemind, daysUntilRemind);
		rate.setRateAppListener(listener);
		rate.setRateText("Rate");
		rate.setLaterText("Later");
		rate.setNeverText("Never");
		rate.setShowRateButton(true);
		return rate;
	}

	private static void click(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		// Runs what the click posted to the main looper before the caller checks the result.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void asksOnTheSecondUseAfterTenDaysLaterPostponesAndRateOpensTheLiteStoreOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 11 × 24 × 3600 = 950400 fits an int, and the 1000L factor makes the product, 950400000,
		// a long.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime =
				System.currentTimeMillis() - 11 * 24 * 3600 * 1000L;

		dialog(activity, 100, 30).show();
		// The first show after install brings no dialog; the second one does.
		assertNull(ShadowAlertDialog.getLatestDialog());
		dialog(activity, 100, 30).show();
		Dialog first = ShadowAlertDialog.getLatestDialog();
		click(first, DialogInterface.BUTTON_NEUTRAL);
		// "later": not again before 100 more uses and 30 days
		dialog(activity, 100, 30).show();
		assertSame(first, ShadowAlertDialog.getLatestDialog());

		// With thresholds 1 and 0, the postponement from "later" no longer holds back a new
		// dialog.
		dialog(activity, 1, 0).show();
		Dialog second = ShadowAlertDialog.getLatestDialog();
		assertNotSame(first, second);
		click(second, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://details?id=com.brinefen.mobile.android.lite"), shadowOf(activity).getNextStartedActivity().getData());
		dialog(activity, 1, 0).show();
		// After "rate" no further dialog appears, even with these lowest thresholds.
		assertSame(second, ShadowAlertDialog.getLatestDialog());
		assertEquals(Arrays.asList("later", "rate"), clicks);
	}
}
