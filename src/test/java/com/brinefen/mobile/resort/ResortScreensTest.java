package com.brinefen.mobile.resort;

import static com.brinefen.mobile.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinefen.mobile.AppTestSupport;
import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.activity.ResortSnowreportActivity;
import com.brinefen.mobile.activity.ResortWeatherActivity;
import com.brinefen.mobile.activity.UpgradeToProActivityNew;
import com.brinefen.mobile.adapter.MountainSectionsPagerAdapter;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.ResortDetailDao;
import com.brinefen.mobile.db.WeatherInterval;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.stub.server.DataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** Resort 101 "Alpbach Höhe" of the stand-in: snow 95 cm up / 35 cm down, 7 of 8 lifts and 10 of 12 pistes open, stations 501 and 502. */
@RunWith(RobolectricTestRunner.class)
public class ResortScreensTest {
    private ApplicationBrinefen app;
    private DataServer server;
    /** Resort syncs finished, counted through the app's shared sync listener. */
    private final AtomicInteger syncs = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDatabase();
        app = ApplicationBrinefen.getInstance();
        server = AppTestSupport.startServer();
        app.insertDefaultResorts();
        app.fetchData(AppTestSupport.onSyncFinished(syncs::incrementAndGet));
    }

    @After
    public void tearDown() {
        // the weather screen installs its session for DaoCommon; it must not outlive this test's database
        DaoCommon.setDaoSession(null);
        AppTestSupport.stopServer(server);
    }

    private void syncResort(long id) throws Exception {
        int before = syncs.get();
        app.fetchResort(id, null);
        await("resort synced", 10000, () -> syncs.get() > before);
    }

    private static Intent resort(long id) {
        return new Intent().putExtra("SOME_ID", id).putExtra("item_name", "Alpbach Höhe");
    }

    @Test
    public void snowReportShowsTheResortsHeightsAndOpenLifts() throws Exception {
        syncResort(101);
        Activity report = Robolectric.buildActivity(ResortSnowreportActivity.class, resort(101)).setup().get();
        TextView mountain = (TextView) report.findViewById(R.id.snowHeightMountain);
        await("report shown", 10000, () -> mountain.length() > 0);

        assertEquals("95 cm", mountain.getText().toString());
        assertEquals("35 cm", ((TextView) report.findViewById(R.id.snowHeightValley)).getText().toString());
        assertEquals("7 of 8 open", ((TextView) report.findViewById(R.id.liftsDetail)).getText().toString());
        assertEquals("10 of 12 open", ((TextView) report.findViewById(R.id.slopesDetailOpen)).getText().toString());
        // the lifts' header row, then one row per lift
        assertEquals(1 + 8, ((ViewGroup) report.findViewById(R.id.lifteContainer)).getChildCount());
        // the avalanche row leads to the region's avalanche service
        ((View) report.findViewById(R.id.slopesStatus).getParent()).performClick();
        assertTrue(shadowOf(report).getNextStartedActivity().getStringExtra("url").endsWith("/page/avalanche/1"));
    }

    @Test
    public void weatherScreenShowsTheDailyForecastOfMountainAndValley() throws Exception {
        syncResort(101);
        Activity weather = Robolectric.buildActivity(ResortWeatherActivity.class, resort(101)).setup().get();
        await("screen's own sync done", 10000, () -> syncs.get() > 1);
        MountainSectionsPagerAdapter pages = (MountainSectionsPagerAdapter) ((ViewPager) weather.findViewById(R.id.pager)).getAdapter();
        // temperature of the stand-in: -2° at the base, 6° less at the top; a day's maximum is 3° above
        String[] maxOfFirstDay = {"-5˚", "1˚"};
        for (int page = 0; page < 2; page++) {
            ViewGroup daily = (ViewGroup) pages.getFragment(page).getView().findViewById(R.id.weatherDaily);
            // header and divider, then one row and one divider per day
            await("daily forecast of page " + page, 10000, () -> daily.getChildCount() == 2 + 2 * 7);
            assertEquals(maxOfFirstDay[page], ((TextView) daily.getChildAt(2).findViewById(R.id.tmpMax)).getText().toString());
        }
        // lite: the hourly forecast is covered, and the cover leads to the upgrade screen
        pages.getFragment(0).getView().findViewById(R.id.weatherHourlyLiteOverlay).performClick();
        assertEquals(UpgradeToProActivityNew.class.getName(), shadowOf(weather).getNextStartedActivity().getComponent().getClassName());
        // the header icon slides in the wind symbol legend
        weather.findViewById(R.id.HeaderIcon1).performClick();
        assertTrue(weather.findViewById(R.id.helperWindow).isShown());
    }

    @Test
    public void aDaysHoursOpenedAfterAStormyDaysShowTheirWindInDarkTextAgain() throws Exception {
        syncResort(101);
        Activity weather = Robolectric.buildActivity(ResortWeatherActivity.class, resort(101)).setup().get();
        await("screen's own sync done", 10000, () -> syncs.get() > 1);
        ViewGroup daily = (ViewGroup) ((MountainSectionsPagerAdapter) ((ViewPager) weather.findViewById(R.id.pager)).getAdapter())
                .getFragment(0).getView().findViewById(R.id.weatherDaily);
        await("daily forecast", 10000, () -> daily.getChildCount() == 2 + 2 * 7);
        View stormyDay = daily.getChildAt(2);
        View calmDay = daily.getChildAt(4);
        for (WeatherInterval hour : DaoCommon.getWeatherIntervals((Long) stormyDay.getTag(R.id.TAG_ID), DaoProvider.getDaoSession())) {
            hour.setWindStrength(100);
            DaoProvider.getDaoSession().getWeatherIntervalDao().update(hour);
        }
        stormyDay.performClick();
        // the day's hours open below it: storm shows in white on the dark alert colour
        TextView wind = (TextView) daily.getChildAt(4).findViewById(R.id.windSpeed);
        assertEquals(Color.WHITE, wind.getCurrentTextColor());
        // the calm day's hours reuse those rows
        calmDay.performClick();
        assertEquals(0xFF333333, wind.getCurrentTextColor());
    }

    @Test
    public void weatherScreenOpensForAResortWithoutTopAltitude() throws Exception {
        syncResort(101);
        ResortDetailDao details = DaoProvider.getDaoSession().getResortDetailDao();
        ResortDetail detail = details.load(101L);
        detail.setAltitudeTop(null);
        details.update(detail);

        Activity weather = Robolectric.buildActivity(ResortWeatherActivity.class, resort(101)).setup().get();
        MountainSectionsPagerAdapter pages = (MountainSectionsPagerAdapter) ((ViewPager) weather.findViewById(R.id.pager)).getAdapter();
        assertNotNull(pages.getFragment(0).getView());
    }

    @Test
    public void stationsTabOnlyForAResortWithStations() throws Exception {
        // only the bundled resort list: no stations known for 101 yet
        PagerAdapter before = ((ViewPager) Robolectric.buildActivity(ResortWeatherActivity.class, resort(101)).setup().get()
                .findViewById(R.id.pager)).getAdapter();
        assertEquals(2, before.getCount());
        // the screen's own sync brings the resort's stations
        await("screen's own sync done", 10000, () -> syncs.get() > 0);
        Activity second = Robolectric.buildActivity(ResortWeatherActivity.class, resort(101)).setup().get();
        MountainSectionsPagerAdapter after = (MountainSectionsPagerAdapter) ((ViewPager) second.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, after.getCount());
        assertEquals("Weather stations", after.getPageTitle(2));
        ListView stations = (ListView) after.getFragment(2).getView().findViewById(R.id.listView);
        await("stations listed", 10000, () -> stations.getAdapter() != null);
        // the time header, then Alpbach Dorf and Wiedersberger Horn
        assertEquals(1 + 2, stations.getAdapter().getCount());
        // lite: a station's values lead to the upgrade screen
        stations.performItemClick(null, 1, 0);
        assertEquals(UpgradeToProActivityNew.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        await("second screen's sync done", 10000, () -> syncs.get() > 1);
    }
}
