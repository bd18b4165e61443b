/*
 * Stateless static helpers that wrap Android calls. Several are aliases: three return the same SDK
 * level, and isNetworkAvailable, disableHardwareAcceleration, prepareView and prepareImageView
 * forward to another helper. Version lookups share getPackageInfo, which logs a failure and
 * returns null, and the callers turn that null into "" or 0 instead of throwing.
 */
package com.brinefen.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppUtils;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Android version, display, network, bitmap and view layer helpers.
 */
public class AndroidUtils {

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * The context is not used; the result equals getSdkVersion().
	 */
	public static int getApiLevel(Context context) {
		return Build.VERSION.SDK_INT;
	}

	public static BitmapFactory.Options createBitmapOptions() {
		return new BitmapFactory.Options();
	}

	/**
	 * Each call returns a new Options object with default fields, so callers can change it without
	 * affecting other callers.
	 */
	public static BitmapFactory.Options getBitmapOptions() {
		return createBitmapOptions();
	}

	public static int getScreenWidth(Activity activity) {
		return getDisplayMetrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return getDisplayMetrics(activity).heightPixels;
	}

	/**
	 * Queries the display again on each call, so the result follows the current orientation.
	 */
	private static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// An empty string means the package lookup failed.
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * Looks up this app's own package with no extra flags and logs a failure under the
	 * "AndroidUtils" tag.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("AndroidUtils", "No package info: " + e.getMessage());
			return null;
		}
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager or no active network both count as offline, and a network that is
		// still connecting also gives false.
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isOnline(context);
	}

	public static void showNoConnectionMessage(Context context) {
		// Shown as a long toast; the text comes from the lite build's resources.
		showMessage(context, context.getString(R.string.exceptionMsgNoNetworkGeneral));
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void applyBackground(Activity activity, View view, int drawableRes) {
		// Replaces the whole background of the view with the drawable resource.
		view.setBackground(activity.getResources().getDrawable(drawableRes));
	}

	public static void setEditTextBackground(Context context, EditText editText, int drawableRes) {
		editText.setBackground(context.getResources().getDrawable(drawableRes));
	}

	/**
	 * Views that are rotated or scaled draw on a software layer.
	 */
	public static void prepareView(View view) {
		setSoftwareLayer(view);
	}

	public static void prepareImageView(ImageView imageView) {
		prepareView(imageView);
	}

	/**
	 * The view draws into an off-screen bitmap on the CPU; a null paint means no layer paint is
	 * applied.
	 */
	public static void setSoftwareLayer(View view) {
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public static void disableHardwareAcceleration(View view) {
		setSoftwareLayer(view);
	}

	public static void enableHardwareAcceleration(View view) {
		// Reverses setSoftwareLayer by drawing the view on a GPU layer.
		view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	public static void recycleImage(ImageView imageView) {
		AppUtils.recycleImage(imageView);
	}

	/**
	 * Detaches the drawable from the view, so the view no longer keeps its bitmap.
	 */
	public static void unbindDrawable(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			// The callback is cleared first so the drawable stops invalidating this view, and then
			// the view drops its reference.
			drawable.setCallback(null);
		}
		imageView.setImageDrawable(null);
	}

	/**
	 * A panorama fills the view's height and can be panned sideways.
	 */
	public static void configureScaleView(SubsamplingScaleImageView view) {
		// With center crop as the minimum, zooming out stops once the image covers both the width
		// and the height of the view.
		view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
	}
}
