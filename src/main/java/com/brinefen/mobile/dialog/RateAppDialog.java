/*
 * Keeps all its state in the "rate_app" shared preferences: a use count, a done flag, and the time
 * and use count of the last "later". Because of this, the decision survives restarts and is shared
 * by every instance. Callers set thresholds, texts and the listener, then call show(). show()
 * counts the use, checks the thresholds and builds an AlertDialog with this object as its click
 * and cancel listener. onClick and onCancel write the outcome back and then call the listener
 * without a null check, so the listener must be set before the dialog can open.
 */
package com.brinefen.mobile.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.common.AppUtils;

/**
 * "Rate this app" prompt. Every show() counts one use; the dialog opens once the app has been
 * installed for daysUntilPrompt days and used usesUntilPrompt times. After "later" (or back) it
 * waits for daysUntilRemind more days and usesUntilRemind more uses. "Rate" opens this app's store
 * page (lite or pro); "rate" and "never" end the prompts.
 */
public class RateAppDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
	public interface RateAppListener
	{
		void onRateClicked();

		void onLaterClicked();

		void onCancelClicked();
	}

	/**
	 * 86,400,000 ms; daysSince divides by this, so only whole days count.
	 */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private final Activity activity;
	private final SharedPreferences prefs;
	/**
	 * All four stay 0 until setThresholds runs, and with all of them 0 the first show() already
	 * opens the dialog.
	 */
	private int daysUntilPrompt, usesUntilPrompt, usesUntilRemind, daysUntilRemind;
	private RateAppListener listener;
	private boolean cancelable, showRateButton;
	private String title, message, rateText, neverText, laterText;

	public RateAppDialog(Activity activity)
	{
		this.activity = activity;
		// Private to the app and shared by every RateAppDialog, so counts carry over between
		// screens and launches.
		prefs = activity.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
	}

	public void setThresholds(int daysUntilPrompt, int usesUntilPrompt, int usesUntilRemind, int daysUntilRemind)
	{
		this.daysUntilPrompt = daysUntilPrompt;
		this.usesUntilPrompt = usesUntilPrompt;
		this.usesUntilRemind = usesUntilRemind;
		this.daysUntilRemind = daysUntilRemind;
	}

	public void setRateAppListener(RateAppListener listener) { this.listener = listener; }

	public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }

	public void setTitle(String title) { this.title = title; }

	public void setMessage(String message) { this.message = message; }

	public void setRateText(String rateText) { this.rateText = rateText; }

	public void setNeverText(String neverText) { this.neverText = neverText; }

	public void setLaterText(String laterText) { this.laterText = laterText; }

	public void setShowRateButton(boolean showRateButton) { this.showRateButton = showRateButton; }

	/** Counts a use and shows the dialog when the thresholds are met. */
	public void show()
	{
		// The use is stored before the done check, so uses keep counting after the prompts have
		// ended.
		int uses = prefs.getInt("uses", 0) + 1;
		prefs.edit().putInt("uses", uses).apply();
		// Set by "rate" or "never"; after that no later state can bring the dialog back.
		if (prefs.getBoolean("done", false))
			return;
		long laterAt = prefs.getLong("later_at", 0);
		// Example: with daysUntilPrompt 3 and usesUntilPrompt 5, the fifth show() at least three
		// days after install is due. After "later" at use 7 with usesUntilRemind 4, uses - 7 >= 4
		// first holds on use 11, and daysUntilRemind days must also have passed since later_at.
		boolean due = laterAt == 0
				? daysSince(installTime()) >= daysUntilPrompt && uses >= usesUntilPrompt
				: daysSince(laterAt) >= daysUntilRemind && uses - prefs.getInt("later_uses", 0) >= usesUntilRemind;
		if (!due)
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setCancelable(cancelable).setOnCancelListener(this)
				.setNeutralButton(laterText, this).setNegativeButton(neverText, this);
		// Without this button the dialog offers only "later" and "never".
		if (showRateButton)
			builder.setPositiveButton(rateText, this);
		builder.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Sends "later" through the same path as back or touching outside, so both set the remind
		// baseline.
		if (which == DialogInterface.BUTTON_NEUTRAL)
		{
			onCancel(dialog);
			return;
		}
		// Stored before the listener runs, for both "rate" and "never".
		prefs.edit().putBoolean("done", true).apply();
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			// The lite build opens its own store page; the full build goes through openPlayStore
			// with an empty argument.
			if (ApplicationBrinefen.isLiteVersion())
				AppUtils.openLitePlayStore(activity);
			else
				AppUtils.openPlayStore(activity, "");
			listener.onRateClicked();
		}
		else
			listener.onCancelClicked();
	}

	/** "Later" and back: ask again after the remind thresholds. */
	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Saves the current time and use count as the baseline that show() measures the remind
		// thresholds from.
		prefs.edit().putLong("later_at", System.currentTimeMillis()).putInt("later_uses", prefs.getInt("uses", 0)).apply();
		listener.onLaterClicked();
	}

	private long installTime()
	{
		try
		{
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Falls back to now, which makes daysSince 0 on every call, so the first prompt is
			// then due only when daysUntilPrompt is 0.
			return System.currentTimeMillis();
		}
	}

	private static long daysSince(long millis)
	{
		// Integer division truncates, so 47 hours since the given time counts as 1 day.
		return (System.currentTimeMillis() - millis) / DAY_MILLIS;
	}
}
