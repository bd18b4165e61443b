/*
 * Shows a resort's snow report. onCreate reads the resort id and name from the launching intent,
 * sets up the header and title, then calls loadSnowReport. That method reads the report, resort
 * detail, lift list and slope list from the local database on a background thread and stores them
 * in shared fields. When the task completes, updateViews fills the bound layout from those fields
 * on the UI thread and hides rows whose values are missing. It then calls populateLists, which
 * appends a legend row and one row per entry for lifts and for slopes.
 */
package com.brinefen.mobile.activity;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinefen.mobile.android.binding.SnowReportDrawerBinding;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.ActivityNavigator;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.AppUtils;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.db.SnowreportPistesLifts;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.view.b.ForecastEntry;
import com.brinefen.mobile.view.blocks.DateView;
import com.brinefen.mobile.view.blocks.LiftView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.crashlytics.android.Crashlytics;

import java.util.List;

public class ResortSnowreportActivity extends BaseFragmentActivity {

    SnowReportDrawerBinding binding;
    ApplicationBrinefen application;
    ImageLoader imageLoader;

    Long resortId = null;
    String title;

    Snowreport snowReport;
    ResortDetail resort;
    List<SnowreportPistesLifts> slopes;
    List<SnowreportPistesLifts> lifts;

    /**
     * Treats null, the literal text "null", "0" and the empty string all as no data, so a field
     * holding the word null counts as empty.
     */
    private static boolean isFilled(final String string) {
        return (string != null && !string.equals("null") && !string.equals("0") && !string.equals(""));
    }

    /**
     * Besides null, -1 is treated as the no-value marker for integer report fields.
     */
    private static boolean hasValidValue(final Integer value) {
        return (value != null && value != -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.application = ApplicationBrinefen.getInstance();
        application.setCacheKeyPrefix(null);
        this.imageLoader = ImageLoader.getInstance();
        // Binding is created here, before updateViews and populateLists read any view through it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_resort_snowreport_old);
        initDrawer();
        String item_name = "";

        if (getIntent() != null && getIntent().getExtras() != null) {

            // Without extras resortId stays null; with extras but no id entry it falls back to 0,
            // and the name falls back to an empty string.
            resortId = getIntent().getExtras().containsKey("SOME_ID") ? getIntent().getExtras()
                    .getLong("SOME_ID") : 0;
            item_name = getIntent().getExtras().containsKey("item_name") ? getIntent().getExtras()
                    .getString("item_name") : "";
        }

        // The name is cut by StringUtils.truncate with limit 22 and suffix "...". This shortened
        // title is both displayed and passed to the detail and weather activities.
        title = StringUtils.truncate(item_name, 22, "...");

        TextView headerText = (TextView) findViewById(R.id.HeaderText);
        headerText.setText(getString(R.string.titleSnowreport));
        // Tapping the header opens the resort detail screen for the same id and shortened title.
        headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startResortDetailActivity(ResortSnowreportActivity.this, resortId, title);
            }
        });

        binding.resortName.setText(title);

        initHeader();
        // The load runs asynchronously, so onCreate returns before any report data is on screen.
        loadSnowReport();

        ApplicationBrinefen.trackPageView("SnowReportDetailPage");
    }

    void loadSnowReport() {
        // The String result is only a completion signal; the loaded data travels through the
        // activity's fields, which updateViews reads after the task finishes.
        new AsyncTask<Void, Integer, String>() {

            @Override
            protected void onPostExecute(String s) {
                runUpdateViews(s);
            }

            @Override
            protected String doInBackground(Void... params) {
                return loadInBackground(params);
            }

            // Four database reads run in sequence, each assigning one field. The returned empty
            // string carries no data.
            protected String loadInBackground(Void... voids) {
                snowReport = fetchSnowReport(resortId);
                resort = fetchResort(resortId);
                lifts = fetchLifts(resortId);
                slopes = fetchSlopes(resortId);
                return "";
            }

            // onPostExecute already runs on the UI thread, so runOnUiThread executes updateViews
            // immediately rather than queueing it.
            protected void runUpdateViews(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViews();
                    }
                });
            }
        }.execute();
    }

    /**
     * Rows with no valid value are mostly hidden by setting their parent to GONE rather than being
     * left blank; a few rows instead show empty text or a no-data label.
     */
    void updateViews() {

        // When the report is missing, nothing is filled and populateLists is never reached, so the
        // lift and slope sections stay empty.
        if (snowReport == null) {
            return;
        }

        try {

            // The resort's address value is given to the image loader as the image URI for the
            // logo; null or empty skips loading.
            if (resort != null && resort.getAddress() != null && !resort.getAddress().equals("")) {
                this.imageLoader.displayImage(resort.getAddress(), binding.resortLogo);
            }

            if (snowReport.getResortId() != null) {
                // The stored value is multiplied by 1000 before formatting as a relative day, e.g.
                // 1200 becomes 1200000.
                final String date = AppUtils.formatRelativeDay(context, snowReport.getResortId() * 1000);
                binding.date.setText(date);
            }

            final Integer heightValley = snowReport.getSnowHeightValley();
            final Integer heightMountain = snowReport.getSnowHeightMountain();
            final Integer heightMax = snowReport.getSnowHeightMax();

            final Integer slopesOpen = snowReport.getSlopesOpen();
            final Integer slopesTotal = snowReport.getSlopesTotal();
            final Integer liftsOpen = snowReport.getLiftsOpen();

            final Integer newSnowMountain = snowReport.getNewSnowValley();
            final Integer newSnowValley = snowReport.getNewSnowMountain();
            final Integer newSnowMax = snowReport.getNewSnowMax();

            // Each of the three depth rows shows the total and, beside it, a new-snow figure, e.g.
            // 120 gives "120 cm" plus "(label: 15 cm)" for 15 new. An invalid depth hides the
            // whole row, new-snow text included.
            if (hasValidValue(heightValley)) {
                binding.snowHeightMountain.setText(heightValley + " cm");
                binding.snowHeightMountainNew.setText(formatSnowDepth(newSnowMountain));

            } else {
                // Here the parent is passed in, so setParentVisibility hides the text view's
                // grandparent, one level above what the direct calls below hide.
                setParentVisibility((View) binding.snowHeightMountain.getParent(), View.GONE);
            }

            if (hasValidValue(heightMountain)) {
                binding.snowHeightValley.setText(heightMountain + " cm");
                binding.snowHeightValleyNew.setText(formatSnowDepth(newSnowValley));

            } else {
                setParentVisibility((View) binding.snowHeightValley.getParent(), View.GONE);
            }

            if (hasValidValue(heightMax)) {
                binding.snowHeightOrt.setText(heightMax + " cm");
                binding.snowHeightOrtNew.setText(formatSnowDepth(newSnowMax));

            } else {
                setParentVisibility((View) binding.snowHeightOrt.getParent(), View.GONE);
            }

            if (isFilled(snowReport.getValleyNote())) {
                binding.snowType.setText(snowReport.getValleyNote());
            } else {
                // Here the text view itself is passed, so only its direct parent is hidden.
                setParentVisibility(binding.snowType, View.GONE);
            }

            // An invalid value clears the text instead of hiding the row. Valid numbers go through
            // StringUtils.formatNumber and get an "m" suffix.
            if (hasValidValue(slopesOpen)) {
                binding.snowHeightMountainElevation.setText(StringUtils.formatNumber(slopesOpen) + "m");

            } else {
                binding.snowHeightMountainElevation.setText("");
            }

            if (hasValidValue(slopesTotal)) {
                binding.snowHeightValleyElevation.setText(StringUtils.formatNumber(slopesTotal) + "m");

            } else {
                binding.snowHeightValleyElevation.setText("");
            }

            if (hasValidValue(liftsOpen)) {
                binding.snowHeightOrtElevation.setText(StringUtils.formatNumber(liftsOpen) + "m");

            } else {
                binding.snowHeightOrtElevation.setText("");
            }

            // The stored string is formatted by AppUtils.formatDayAndDate using ", " as the
            // separator.
            if (isFilled(snowReport.getWindSpeed())) {
                binding.dayAndDate
                        .setText(AppUtils.formatDayAndDate(application, snowReport.getWindSpeed(), false, ", "));
            } else {
                setParentVisibility(binding.dayAndDate, View.GONE);
            }

            // Unlike the rows above, missing data shows a no-data message here and the row stays
            // visible.
            if (isFilled(snowReport.getDate())) {
                binding.slopesStatus.setText(snowReport.getDate());
            } else {
                binding.slopesStatus.setText(getString(R.string.NoDataAvailableAvalanche));
            }

            // The click handler is attached only when a link value is present. A tap logs a page
            // view and opens that link in the web view activity.
            final String url = snowReport.getCodeC();
            final ResortSnowreportActivity activity = this;
            if (isFilled(url)) {
                ((LinearLayout) binding.slopesStatus.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApplicationBrinefen.trackPageView("AvalancheReportPage");
                        ActivityNavigator.startWebViewActivity(activity, url, null);
                    }
                });
            }

            setStatusText(binding.icon, snowReport.getLabelB());
            setStatusText(binding.avalancheStatus, snowReport.getSnowTypeValley());
            setStatusText(binding.valleyRunStatus, snowReport.getSkiPassUrl());

            final Integer liftsTotal = snowReport.getLiftsTotal();
            final Integer liftsOpenKm = snowReport.getTrailsOpenKm();

            // Both values must be non-null and non-negative, and zero passes. For example, 0 and
            // 12 give the formatted text and an indicator with those values, while -1 in either
            // field shows the no-data label and hides the indicator.
            if (liftsTotal == null || liftsTotal < 0 || liftsOpenKm == null || liftsOpenKm < 0) {
                binding.liftsDetail.setText(getString(R.string.lblNoData));
                binding.liftsDetailIndicator.setVisibility(View.GONE);

            } else {
                binding.liftsDetail.setText(getString(R.string.lblLiftsOpenParameters, Integer.toString(liftsTotal),
                        Integer.toString(liftsOpenKm)));
                binding.liftsDetailIndicator.setValues(snowReport.getLiftsTotal(), snowReport.getTrailsOpenKm());
            }

            final Float tempMin = snowReport.getTemperatureMin();
            final Float tempMax = snowReport.getTemperatureMax();

            // Floats are printed with Float.toString and the point replaced by a comma, e.g. 2.5
            // becomes "2,5". The indicator is then fed two other report fields, not the values
            // checked here.
            if (tempMin == null || tempMin < (float) 0 || tempMax == null || tempMax < (float) 0) {
                binding.slopesDetail.setText(getString(R.string.lblNoData));
                binding.slopesDetailIndicator.setVisibility(View.GONE);

            } else {
                binding.slopesDetail.setText(getString(R.string.lblSlopesOpenParameters, Float.toString(tempMin)
                        .replace(".", ","), Float.toString(tempMax).replace(".", ",")));
                binding.slopesDetailIndicator.setValues(snowReport.getTrailsTotalKm(), snowReport.getTrailsOpenCount());
            }

            final Integer trailsOpenCount = snowReport.getTrailsTotalCount();
            final Integer trailsTotalCount = snowReport.getSunHours();

            // This check also rejects zero, unlike the lift check above, so 0 open out of 10 total
            // shows no data.
            if (trailsOpenCount == null || trailsOpenCount <= 0 || trailsTotalCount == null || trailsTotalCount <= 0) {
                binding.slopesDetailOpen.setText(getString(R.string.lblNoData));
                binding.slopesDetailOpenIndicator.setVisibility(View.GONE);

            } else {
                binding.slopesDetailOpen.setText(getString(R.string.lblLiftsOpenParameters,
                        trailsOpenCount.toString(), trailsTotalCount.toString()));
                binding.slopesDetailOpenIndicator.setValues(trailsOpenCount, trailsTotalCount);
            }

            setStatusText(binding.facilityStatus, snowReport.getNoteA());
            setStatusText(binding.otherFacilityStatus, snowReport.getNoteB());

            setStatusText(binding.funpark, snowReport.getNoteC());
            setStatusText(binding.halfpipe, snowReport.getNoteD());
            setStatusText(binding.eislaufplatz, snowReport.getNoteE());

            // Only null and the text "null" hide the remarks row; an empty string is still set as
            // text.
            final String remarks = snowReport.getLabelA();
            if (remarks != null && !remarks.equals("null")) {
                binding.remarks.setText(remarks);
            } else {
                setParentVisibility(binding.remarks, View.GONE);
            }

            // v counts the visible cross-country rows; the divider after them is shown only when
            // at least one row is visible.
            byte v = 0;

            final String loipenKlassisch = snowReport.getNoteF();
            final String loipenKlassischRank = snowReport.getNoteG();
            if (loipenKlassisch == null || loipenKlassisch.equals("null")) {
                setParentVisibility(binding.loipenKlassisch, View.GONE);
            } else {
                v++;

                // A rank is appended in parentheses when present. For example, value "12.5" with
                // rank "3" puts "12,5 km" into the lblLoipenGespurt text, followed by " (3)".
                final String rank = loipenKlassischRank == null || loipenKlassischRank.equals("null") ? "" : " ("
                        + loipenKlassischRank + ")";
                binding.loipenKlassisch.setText(getString(R.string.lblLoipenGespurt, loipenKlassisch.replace(".", ",")
                        + " km")
                        + rank);
            }

            final String loipenSkating = snowReport.getCodeA();
            final String loipenSkatingRank = snowReport.getCodeB();
            if (loipenSkating == null || loipenSkating.equals("null")) {
                setParentVisibility(binding.loipenSkating, View.GONE);
            } else {
                v++;

                final String rank = loipenSkatingRank == null || loipenSkatingRank.equals("null") ? "" : " ("
                        + loipenSkatingRank + ")";
                binding.loipenSkating.setText(getString(R.string.lblLoipenGespurt, loipenSkating.replace(".", ",")
                        + " km")
                        + rank);
            }

            if (v == 0) {
                binding.loipenDivider.setVisibility(View.GONE);
            } else {
                binding.loipenDivider.setVisibility(View.VISIBLE);
            }

            binding.weatherMountain.setText(snowReport.getDescription().equals("null") ? "" : snowReport
                    .getDescription());
            binding.weatherValley.setText(snowReport.getIcon().equals("null") ? "" : snowReport.getIcon());

        } catch (NullPointerException npe) {
            // A null field anywhere in the try block stops the remaining view updates. The
            // exception is reported to Crashlytics, and the method still goes on to the listener,
            // menu and list steps below.
            Crashlytics.logException(npe);
            npe.printStackTrace();
        }
        final ResortSnowreportActivity activity = this;
        // Because this listener is set outside the try block, it is attached even when filling the
        // report stops partway.
        binding.operatingHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startResortWeatherActivity(activity, resortId, title);
            }
        });

        // When the resort is a favourite, its index plus AppConstants.MAX_RETRY_COUNT is passed to
        // setMenuSelection; a null index leaves the menu unchanged.
        Integer favouriteIndex = DaoCommon.indexOfFavouriteResort(DaoProvider.getDaoSession(), resortId);
        if (favouriteIndex != null) {
            setMenuSelection(favouriteIndex + AppConstants.MAX_RETRY_COUNT);
        }

        // Each call to populateLists appends to the containers without clearing them first.
        populateLists();
    }

    private void populateLists() {

        // A section is shown only when its list is non-empty and its first entry's timestamp,
        // multiplied by 1000, is at most 5 days old by AppUtils.daysSince. For example, a first
        // entry 6 days old hides the whole lift section.
        boolean displayLifts = lifts != null && lifts.size() > 0 && AppUtils.daysSince(lifts.get(0).getTimestamp() * 1000) <= 5;
        // stays true when the age check of the slopes fails with an exception
        boolean displayPistes = true;

        try {
            displayPistes = slopes != null && slopes.size() > 0 && AppUtils.daysSince(slopes.get(0).getTimestamp() * 1000) <= 5;

            // The lift section starts with a legend row built as a ForecastEntry inside a
            // DateView, followed by one LiftView per lift with its zero-based position taken from
            // k.
            if (displayLifts) {
                ForecastEntry lf = new ForecastEntry();

                lf.setValue(getString(R.string.legendOperation));
                lf.setLabel(getString(R.string.Lifts));
                lf.setDate(lifts.get(0).getTimestamp());
                lf.setUnit(getString(R.string.legendLift));
                lf.setNote(getString(R.string.legendType));

                DateView v = new DateView(context);
                v.setData(lf);
                binding.lifteContainer.addView(v);

                int k = 0;
                for (SnowreportPistesLifts l : lifts) {
                    LiftView lv = new LiftView(context);
                    lv.setCount(k);
                    lv.setData(l);

                    binding.lifteContainer.addView(lv);
                    k++;
                }

            } else {
                // For lifts only the divider is hidden, while the slope branch below hides the
                // whole container.
                binding.lifteDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        try {
            if (displayPistes) { //Running piste header code

                // Uses the same layout as the lift section, but the legend note is null and the
                // date comes from the first slope.
                ForecastEntry lf = new ForecastEntry();

                lf.setValue(getString(R.string.legendOperation));
                lf.setLabel(getString(R.string.Slopes));
                lf.setDate(slopes.get(0).getTimestamp());
                lf.setUnit(getString(R.string.legendPiste));
                lf.setNote(null);

                DateView v = new DateView(context);
                v.setData(lf);
                binding.pistenContainer.addView(v);

                int k = 0;
                for (SnowreportPistesLifts lf2 : slopes) {
                    LiftView lv = new LiftView(context);
                    lv.setCount(k);
                    lv.setData(lf2);

                    binding.pistenContainer.addView(lv);
                    k++;
                }
            } else {
                binding.pistenContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns an empty string for null, -1 and 0, so only other values produce text. For example,
     * 15 gives "(label: 15 cm)", with the label taken from lblNewLowercase.
     */
    private String formatSnowDepth(final Integer newSnow) {
        if (newSnow == null || newSnow == -1 || newSnow == 0 || !hasValidValue(newSnow)) {
            return "";
        }
        return String.format("(%s: %d cm)", getString(R.string.lblNewLowercase), newSnow);
    }

    /**
     * Changes the visibility of the view's direct parent, so a label and its value change
     * together. The parent must be a View, or the cast fails.
     */
    private void setParentVisibility(final View view, final int visibility) {
        ((View) view.getParent()).setVisibility(visibility);
    }

    /**
     * Maps "1" to the open label and "0" to the closed label, and shows any other text as it is;
     * null or the text "null" hides the parent row.
     */
    private void setStatusText(final TextView view, final String status) {
        if (status != null && !status.equals("null")) {
            if (status.equals("1")) {
                view.setText(getString(R.string.lblOpen));
            } else if (status.equals("0")) {
                view.setText(getString(R.string.lblClosed));
            } else {
                view.setText(status);
            }
        } else {
            setParentVisibility(view, View.GONE);
        }
    }

    /**
     * Each fetch unboxes the id with longValue, so resortId must be non-null when the background
     * task runs.
     */
    private Snowreport fetchSnowReport(final Long resortId) {
        return DaoCommon.getSnowreport(resortId.longValue(), DaoProvider.getDaoSession());
    }

    private ResortDetail fetchResort(final Long resortId) {
        return DaoCommon.getResortDetail(resortId.longValue(), DaoProvider.getDaoSession());
    }

    /**
     * The boolean selects the list: false gives the slopes and true gives the lifts, as paired in
     * loadInBackground.
     */
    private List<SnowreportPistesLifts> fetchSlopes(final Long resortId) {
        return DaoCommon.getSnowreportPistesLifts(resortId.longValue(), false);
    }

    private List<SnowreportPistesLifts> fetchLifts(final Long resortId) {
        return DaoCommon.getSnowreportPistesLifts(resortId.longValue(), true);
    }
}
