/*
 * Static helpers for the app: date parsing and formatting in the default time zone, weekday labels
 * looked up as string resources by a built name, checks for today, yesterday and tomorrow against
 * the current clock, small text and bitmap helpers, and full-screen popups and store links. Dates
 * arrive as Date objects, as epoch milliseconds, or as unix seconds (Long or String), which
 * fromUnixSeconds converts. The formatters get the weekday part from formatDayName or
 * formatDayResource and the rest from formatDate or CalendarUtils. Both popup helpers build their
 * window with createPopup and return quietly when it yields null.
 */
package com.brinefen.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.CalendarUtils;
import com.brinefen.mobile.util.Logger;
import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    /**
     * Parses the yyyy-MM-dd form in the default time zone, giving local midnight of that day, and
     * ignores text after the date. A new SimpleDateFormat is made on each call because that class
     * is not thread-safe. Null input or a parse failure returns null, and the failure is only
     * logged, so callers must handle null.
     */
    public static Date parseDate(String value) {
        SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd");
        if (null == value) {
            return null;
        }
        Date datetime = null;
        try {
            datetime = ss.parse(value);
        } catch (Exception e) {
            Logger.error("Example.util.parseDatetime ", e.getMessage());
        }
        return datetime;
    }

    /**
     * A null date, or a pattern that SimpleDateFormat rejects, gives an empty string rather than
     * an exception. Formatting uses the default locale and time zone.
     */
    public static String formatDate(Date datetime, String pattern) {
        if (datetime == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern).format(datetime);
        } catch (Exception e) {
            Logger.error("returnDateFormat", e.getMessage());
            return "";
        }
    }

    /**
     * If dateString is null or cannot be parsed, both parts come back empty and the result is just
     * the separator. A null separator becomes one space. The today, tomorrow and yesterday labels
     * replace the weekday name.
     */
    public static String formatDayAndDate(Context context, String dateString, boolean shortWeekday, String separator) {
        Date date = parseDate(dateString);
        return formatDayName(context, date, "", true, true, shortWeekday) + (separator == null ? " " : separator) + formatDate(date, "dd.MM.");
    }

    public static String formatDateTimeWithDay(Context context, Date date, boolean shortWeekday) {
        return formatDayName(context, date, "", true, true, shortWeekday) + ", " + formatDate(date, "HH:mm");
    }

    /**
     * When currentHour is true, the fixed dayOfWeekShortCurrent label replaces the day name. The
     * time is still taken from date.
     */
    public static String formatDayAndTime(Context context, Date date, boolean shortWeekday, boolean currentHour) {
        String dateString = !currentHour ? formatDayName(context, date, "", true, true, shortWeekday) : context.getString(R.string.dayOfWeekShortCurrent);
        return dateString + ", " + formatDate(date, "HH:mm");
    }

    /**
     * A null argument throws on unboxing. Example: 90 becomes 90000 ms after the epoch.
     */
    public static Date fromUnixSeconds(Long unixSeconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(unixSeconds * 1000);
        return cal.getTime();
    }

    public static Date parseUnixSeconds(String unixSeconds) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text, and there is
        // no fallback here.
        return fromUnixSeconds(Long.parseLong(unixSeconds));
    }

    public static String formatTimeOfDayFromSeconds(Long unixSeconds) {
        return formatDate(fromUnixSeconds(unixSeconds), "HH:mm");
    }

    /**
     * The checks run in a fixed order: today, tomorrow, yesterday, then the weekday. The isToday
     * flag turns on both the today and the tomorrow labels, and all three labels use the short
     * resources whatever shortWeekday says. A null Boolean flag throws when it is unboxed.
     */
    public static String formatDayName(Context context, Date date, String ifToday, Boolean isToday, Boolean isYesterday, Boolean shortWeekday) {
        if (date == null || context == null) {
            return "";
        }
        String type = "dayOfWeekLong";
        if (shortWeekday) {
            type = "dayOfWeekShort";
        }
        if (isToday && isToday(date).booleanValue()) {
            return context.getString(R.string.dayOfWeekShortToday);
        }
        if (isToday && isTomorrow(date).booleanValue()) {
            return context.getString(R.string.dayOfWeekShortTomorrow);
        }
        if (isYesterday && isYesterday(date).booleanValue()) {
            return context.getString(R.string.dayOfWeekShortYesterday);
        }
        // Date.getDay counts Sunday as 0 through Saturday as 6, so a Sunday with shortWeekday
        // false looks up dayOfWeekLong0. A missing resource makes getIdentifier return 0, and
        // getString then throws.
        int day = date.getDay();
        int res = context.getResources().getIdentifier("com.brinefen.mobile.android.lite:string/" + type + day, null, null);
        Logger.debug("###", "#### string id: com.brinefen.mobile.android.lite:string/" + type + day);
        String weekday = context.getString(res);
        // The ifToday suffix is only added here, after a weekday name; the today, tomorrow and
        // yesterday labels return without it. A null suffix adds nothing.
        return ifToday != null ? weekday + ifToday : weekday;
    }

    public static String formatDayAndDateMillis(Context context, long millis) {
        return String.format("%s, %s", formatDayLong(context, millis), CalendarUtils.formatTime(millis));
    }

    public static String formatDateOfMillis(Context context, long millis) {
        return CalendarUtils.formatDate(millis);
    }

    public static String formatTimeOfDay(Context context, long millis) {
        return CalendarUtils.formatTime(millis);
    }

    public static String formatDayUltraShort(Context context, long millis) {
        return formatDayResource(context, millis, "dayOfWeekUltraShort");
    }

    public static long hoursBetween(long millis, long now) {
        // Divides by 3600, so the result is in hours only when both arguments are in seconds: a
        // gap of 7200 gives 2. Integer division truncates, and the result is negative when
        // millis is after now.
        return (now - millis) / 60 / 60;
    }

    public static String formatDayLong(Context context, long millis) {
        return formatDayResource(context, millis, "dayOfWeekLong");
    }

    public static String formatRelativeDay(Context context, Long millis) {
        String dateString;
        // 0 means the same day bucket and -1 the previous one. Future times give positive values
        // and get the short date, as do times more than a week ago.
        long days = countPeriodsSince(millis, Calendar.DAY_OF_YEAR);
        if (days == 0) {
            dateString = context.getString(R.string.dayOfWeekShortToday) + ", " + CalendarUtils.formatTime(millis);
        } else if (days == -1) {
            dateString = context.getString(R.string.dayOfWeekShortYesterday) + ", " + CalendarUtils.formatTime(millis);
        } else if (days > -2 || days < -7) {
            dateString = formatDateOfMillis(context, millis);
        } else {
            dateString = formatDayAndDateMillis(context, millis);
        }
        return dateString;
    }

    /**
     * Days are numbered by CalendarUtils.getMondayBasedDayOfWeek, not by Date.getDay as in
     * formatDayName, so resource suffixes here follow that method's numbering.
     */
    private static String formatDayResource(Context context, long millis, String type) {
        int day = CalendarUtils.getMondayBasedDayOfWeek(millis);
        return context.getString(context.getResources().getIdentifier("com.brinefen.mobile.android.lite:string/" + type + day, null, null));
    }

    public static int getResourceId(String type, String value, Context context) {
        // Builds a fully qualified name: type drawable and value icon give
        // com.brinefen.mobile.android.lite:drawable/icon. getIdentifier returns 0 when no such
        // resource exists.
        return context.getResources().getIdentifier("com.brinefen.mobile.android.lite:" + type + "/" + value, null, null);
    }

    public static String formatPeriod(String from, String to, Context context, boolean shortWeekday) {
        return formatPeriodHtml(from, to, context, shortWeekday, true);
    }

    /**
     * from and to are unix seconds as text, and a parse error throws from parseUnixSeconds. The
     * false flags make formatDayName give the plain weekday, never a today or yesterday label.
     * Without html the result reads dayFrom, dd.MM. HH:mm, the lblUntil text, then dayTo, dd.MM.
     * HH:mm; with html the two date-times are wrapped in b tags.
     */
    public static String formatPeriodHtml(String from, String to, Context context, boolean shortWeekday, boolean html) {
        Date dateFrom = parseUnixSeconds(from);
        Date dateTo = parseUnixSeconds(to);
        String dayFrom = formatDayName(context, dateFrom, null, false, false, shortWeekday);
        String dayTo = formatDayName(context, dateTo, null, false, false, shortWeekday);
        String timeFrom = formatDate(dateFrom, "dd.MM. HH:mm");
        String timeTo = formatDate(dateTo, "dd.MM. HH:mm");
        String txtUntil = context.getString(R.string.lblUntil);
        return html ? dayFrom + ", <b>" + timeFrom + "</b> " + txtUntil + " " + dayTo + "<b>, " + timeTo + "</b>" : dayFrom + ", " + timeFrom + " " + txtUntil + " " + dayTo + ", " + timeTo;
    }

    public static String formatDateTimeShort(Long unixSeconds, Context context) {
        Date date = fromUnixSeconds(unixSeconds);
        // The today, tomorrow and yesterday labels apply here; otherwise the long weekday is used,
        // followed by the date and time.
        return formatDayName(context, date, null, true, true, false) + ", " + formatDate(date, "dd.MM. HH:mm");
    }

    public static Boolean isToday(Date value) {
        Date now = new Date(System.currentTimeMillis());
        return isSameDay(now, value);
    }

    public static Boolean isYesterday(Date value) {
        // One day is taken as exactly 86400000 ms, 24 hours before now, and then compared by
        // calendar day.
        Date now = new Date(System.currentTimeMillis() - 86400000);
        return isSameDay(now, value);
    }

    public static Boolean isTomorrow(Date value) {
        Date now = new Date(System.currentTimeMillis() + 86400000);
        return isSameDay(now, value);
    }

    public static Boolean isSameDay(Date a, Date b) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(a);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(b);
        if (a.getMonth() != b.getMonth()) {
            return false;
        }
        // Month, day and year must all match, compared in the default time zone. Either argument
        // being null throws.
        if (cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        return a.getYear() != b.getYear() ? false : true;
    }

    public static long daysSince(long millis) {
        // Counts whole 24-hour spans, truncated: 36 hours ago gives 1, and a time 12 hours in the
        // future gives 0.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - millis);
    }

    /**
     * Returns the bucket of millis minus the bucket of now, so past times are negative. Example
     * with DAY_OF_YEAR and a unit of 86400000: 22:00 local yesterday and 10:00 local now fall in
     * adjacent buckets and give -1, even though they are only 12 hours apart.
     */
    public static long countPeriodsSince(long millis, int calendarUnit) {
        // The unit length is measured from the current moment, so it follows the calendar. For
        // DAY_OF_YEAR it is 23 or 25 hours across a daylight-saving change.
        long millisPerDay = millisPerUnit(calendarUnit);
        Calendar now = Calendar.getInstance();
        long todayMillis = now.getTimeInMillis();
        // Both times are shifted by the local zone offset before dividing, so buckets break at
        // local midnight.
        long millisLocal = millis + now.getTimeZone().getOffset(millis);
        long todayLocal = todayMillis + now.getTimeZone().getOffset(todayMillis);
        return (millisLocal / millisPerDay) - (todayLocal / millisPerDay);
    }

    /**
     * Adds one unit of field to the current moment in the default calendar and returns the
     * difference. For MONTH that is the length of the current month, so the result can differ from
     * call to call.
     */
    private static final long millisPerUnit(int field) {
        Calendar calendar = Calendar.getInstance();
        long startMillis = calendar.getTimeInMillis();
        calendar.add(field, 1);
        return calendar.getTimeInMillis() - startMillis;
    }

    /**
     * Removes only trailing whitespace; leading whitespace stays. Example: ab followed by a space
     * and a newline has length 4, end steps through 3, 2 and 1 and stops on b, giving
     * subSequence(0, 2). All-whitespace input leaves end at -1 and returns an empty sequence.
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null)
            return "";
        int end = source.length();

        // loop back to the last non-whitespace character
        while (--end >= 0 && Character.isWhitespace(source.charAt(end))) {
        }

        return source.subSequence(0, end+1);
    }

    /**
     * Recycles the bitmap but leaves the drawable on the view, so the caller must replace or clear
     * it before the view draws again, because drawing a recycled bitmap throws. Drawables that are
     * not bitmaps, and bitmaps already recycled, are left alone.
     */
    public static void recycleImage(ImageView mImageView) {
        if (mImageView==null)
            return;
        Drawable drawable = mImageView .getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Logger.debug("Util", "Recycling image");
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable ;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static void openPlayStore(Context context, String url) {
        // Opens the details page for the fixed package through the market scheme. startActivity
        // throws ActivityNotFoundException when no app handles that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brinefen.mobile.android"));
        if (context == null) {
            return;
        }
        // Required when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLitePlayStore(Activity activity) {
        // There is no null check, and no NEW_TASK flag is needed because an Activity can start
        // activities in its own task.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.brinefen.mobile.android.lite")));
    }

    public static void showUpgradePopup(final Activity activity, String releaseNotes) {
        // Does nothing for a null or finishing activity. The upgrade button opens the store page
        // without dismissing the popup; only the cancel button dismisses it.
        if (activity != null && !activity.isFinishing()) {
            final PopupWindow popupWindow = createPopup(activity, Integer.valueOf(R.layout.popup_upgrade_version));
            if (popupWindow == null) {
                return;
            }
            View popupContent = popupWindow.getContentView();
            ((TextView) popupContent.findViewById(R.id.lblUpgradeVersion)).setText(activity.getString(R.string.lblUpgradeVersion, new Object[]{releaseNotes}));
            Button btnUpgrade = (Button) popupContent.findViewById(R.id.button1);
            Button btnCancel = (Button) popupContent.findViewById(R.id.button2);
            btnUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppUtils.openLitePlayStore(activity);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public static void showWhatsNewPopup(Activity activity, String version) {
        if (activity != null && !activity.isFinishing()) {
            final PopupWindow pw = createPopup(activity, Integer.valueOf(R.layout.popup_whats_new));
            if (pw == null) {
                return;
            }
            View popupContent = pw.getContentView();
            TextView lblHeaderText = (TextView) popupContent.findViewById(R.id.HeaderText);
            View img = popupContent.findViewById(R.id.HeaderMenuIcon);
            TextView lblText = (TextView) popupContent.findViewById(R.id.text);
            Button btnClose = (Button) popupContent.findViewById(R.id.button);
            img.setVisibility(View.GONE);
            // With tracking enabled, both the lite title and the lite text are set. Otherwise only
            // the title is set, formatted with version, and the body keeps the text from the
            // layout.
            if (AppConstants.ENABLE_TRACKING) {
                lblHeaderText.setText(activity.getString(R.string.whatsNewTitleLite));
                lblText.setText(activity.getString(R.string.whatsNewTextLite));
            } else {
                lblHeaderText.setText(activity.getString(R.string.whatsNewTitle, new Object[]{version}));
            }

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v3) {
                    pw.dismiss();
                }
            });
        }
    }

    /**
     * Creates a focusable popup the size of the whole display and shows it centered over the
     * activity's content view. Returns null on BadTokenException, for example when the activity
     * window is gone. Any other exception is logged to Crashlytics and the popup is still
     * returned, possibly without showing.
     */
    public static PopupWindow createPopup(Activity activity, Integer layoutResourceId) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Display display = activity.getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        // Inflating with a null root drops the layout's own root layout params, so the explicit
        // display width and height set the size.
        PopupWindow dialog = new PopupWindow(inflater.inflate(layoutResourceId.intValue(), null, false), w, h, true);
        // On older Android releases, PopupWindow dismisses on the back key or an outside touch
        // only when a background is set; an empty BitmapDrawable supplies one that draws nothing.
        dialog.setBackgroundDrawable(new BitmapDrawable());
        View parent = activity.findViewById(android.R.id.content);
        try {
            dialog.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            Crashlytics.logException(e);
            return null;
        } catch (Exception e2) {
            Crashlytics.logException(e2);
        }
        return dialog;
    }
}
