/*
 * Receives parsed import batches through ImportListener callbacks and writes each batch into its
 * greenDAO table through one DaoSession taken from DaoProvider at construction. Three write
 * patterns appear. Some tables are wiped and refilled with the new list (status, forecast
 * categories, countries, regions, snow forecasts, IncaSnowImage, IncaColorTable, forecast
 * locations). Others are upserted by key with no wipe (resorts, details, snow reports, weather,
 * weather stations). The rest lose only the rows whose idResort matches incoming data before the
 * insert (resort weather stations, webcams, weather parts, slope updates); each of those deletes
 * bypasses the session cache and is followed by database.clear(). Most callbacks are timed with
 * the shared Stopwatch, and timings are logged only when AppConstants.ENABLE_DEBUG_LOG is set.
 */
package com.brinefen.mobile.db.importer;

import de.greenrobot.dao.query.QueryBuilder;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.BrandingHelper;
import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.db.BrandingDao;
import com.brinefen.mobile.db.Country;
import com.brinefen.mobile.db.CountryDao;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.ErgoDao;
import com.brinefen.mobile.db.IncaColorTableDao;
import com.brinefen.mobile.db.IncaSnowImageDao;
import com.brinefen.mobile.db.IncaSnowImage;
import com.brinefen.mobile.db.NotificationDao;
import com.brinefen.mobile.db.Region;
import com.brinefen.mobile.db.RegionDao;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.ResortDetailDao;
import com.brinefen.mobile.db.ResortDetailItem;
import com.brinefen.mobile.db.ResortsWeatherStationsDao;
import com.brinefen.mobile.db.SnowforecastBaseDao;
import com.brinefen.mobile.db.SnowforecastDao;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.db.SnowreportDao;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.db.SnowreportPistesLiftsDao;
import com.brinefen.mobile.db.SnowreportPistesLifts;
import com.brinefen.mobile.db.Status;
import com.brinefen.mobile.db.StatusDao;
import com.brinefen.mobile.db.Track;
import com.brinefen.mobile.db.VideoCategoryDao;
import com.brinefen.mobile.db.VideoCategory;
import com.brinefen.mobile.db.VideoDao;
import com.brinefen.mobile.db.Video;
import com.brinefen.mobile.db.Weather;
import com.brinefen.mobile.db.WeatherDao;
import com.brinefen.mobile.db.WeatherForecast;
import com.brinefen.mobile.db.WeatherForecastDao;
import com.brinefen.mobile.db.WeatherForecastsLocation;
import com.brinefen.mobile.db.WeatherForecastsLocationsDao;
import com.brinefen.mobile.db.WeatherInterval;
import com.brinefen.mobile.db.WeatherIntervalDao;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.db.WeatherLongDao;
import com.brinefen.mobile.db.WeatherShort;
import com.brinefen.mobile.db.WeatherShortDao;
import com.brinefen.mobile.db.WeatherStation;
import com.brinefen.mobile.db.WeatherStationDao;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.db.Webcam2;
import com.brinefen.mobile.db.WebcamDao;
import com.brinefen.mobile.db.IncaColorEntry;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.Stopwatch;

import java.util.ArrayList;
import java.util.HashSet;

public class DatabaseImporter implements ImportListener {

    /**
     * Fetched once in the constructor and shared by every callback; database.clear() empties the
     * cached entities of every DAO in this session, not only the one just written.
     */
    DaoSession database = null;
    /**
     * One stopwatch serves all callbacks, so each logged figure is the time since the most recent
     * restartTimer call, wherever that call happened.
     */
    Stopwatch timer = new Stopwatch("DatabaseImporter");

    public DatabaseImporter() {
        database = DaoProvider.getDaoSession();
    }

    @Override
    public void onImportStarted() {
        // nothing to prepare before an import
    }

    @Override
    public void onStatusImported(Status status) {
        restartTimer();
        // A null status skips every write below, but the timing line is still logged.
        if (status != null) {
            StatusDao statusDao = database.getStatusDao();
            // Wiping before the insert leaves the status table holding only the row just written,
            // even when its key differs from the previous one.
            statusDao.deleteAll();
            statusDao.insertOrReplaceInTx(status);
            // Both ad intervals go to BrandingHelper rather than to a DAO, and they are saved
            // before any of the branding, ergo or notification writes below.
            BrandingHelper.saveRotationInterval(status.getAdInterval(), ApplicationBrinefen.getInstance());
            BrandingHelper.saveViewInterval(status.getAdViewInterval(), ApplicationBrinefen.getInstance());

            //FORECAST BRANDING
            Branding forecastBranding = status.getBranding();
            if (forecastBranding != null) {
                BrandingDao branding = database.getBrandingDao();
                // Looks up a branding already known under the same key. If one is found, its id is
                // copied onto the incoming object before the insert; if none is found, the id
                // from the parsed status stays as it is.
                Branding old = DaoCommon.getBranding(forecastBranding.getCampainId());
                if (old != null) {
                    forecastBranding.setId(old.getId());
                }
                branding.insertOrReplaceInTx(forecastBranding);
            }

            Webcam2 ergo = status.getErgo();
            ErgoDao ergoDao = database.getErgoDao();
            // With an ergo record, it is stored; without one, the table is emptied instead, so a
            // null ergo is never passed on.
            if (ergo != null) {
                ergoDao.insertOrReplaceInTx(ergo);
            } else {
                ergoDao.deleteAll();
            }

            // Unlike ergo, a missing notification leaves any previously stored notifications in
            // place.
            NotificationDao notificationDao = database.getNotificationDao();
            if (status.getNotification() != null) {
                notificationDao.insertOrReplaceInTx(status.getNotification());
            }

        }
        logTiming("Status Insert");
    }

    @Override
    public void onCategoriesImported(ArrayList<WeatherForecast> categories) {
        restartTimer();
        //delete all existing weather forecasts
        WeatherForecastDao dao = database.getWeatherForecastDao();
        // The wipe is unconditional, so a null or empty list leaves the table empty. insertInTx is
        // a plain insert, so two categories with the same primary key make the insert fail instead
        // of replacing one another; the false argument tells greenDAO not to write assigned keys
        // back into the objects.
        dao.deleteAll();
        if (categories != null && categories.size() > 0) {
            dao.insertInTx(categories, false);
        }
        logTiming("WeatherForecast Insert");
    }

    @Override
    public void onCountriesImported(ArrayList<Country> countries) {
        restartTimer();
        //delete all existing countries
        CountryDao dao = database.getCountryDao();
        // Countries missing from the new list disappear, because the wipe runs whatever the list
        // holds.
        dao.deleteAll();

        // Restarting again here means the logged time covers only the insert, not the deleteAll call
        // above.
        restartTimer();
        if (countries != null && countries.size() > 0) {
            dao.insertOrReplaceInTx(countries, false);
        }
        logTiming("countries insert");
    }

    @Override
    public void onRegionsImported(ArrayList<Region> regions) {
        restartTimer();
        //delete all existing regions
        RegionDao dao = database.getRegionDao();
        dao.deleteAll();

        if (regions != null && regions.size() > 0) {
            // Regions follow the same wipe-then-insert rule as countries, but here the logged time
            // covers both steps.
            dao.insertOrReplaceInTx(regions, false);
        }
        logTiming("regions insert");
    }

    @Override
    public void onDeletedIds(ArrayList<Long> deletedIds) {
        restartTimer();
        ResortDao dao = database.getResortDao();
        if (deletedIds != null && deletedIds.size() > 0) {
            // Only resort rows are removed by key; detail, weather, webcam and slope rows stored
            // for those resorts are not touched here.
            dao.deleteByKeyInTx(deletedIds);
        }
        logTiming("locationsDeleted delete");
    }

    @Override
    public void onItemsImported(ArrayList<Resort> resorts) {
        restartTimer();
        ResortDao dao = database.getResortDao();
        // Upserts by key with no wipe, so resorts absent from this list stay stored; rows are
        // removed only through onDeletedIds.
        if (resorts != null && resorts.size() > 0) {
            dao.insertOrReplaceInTx(resorts, false);
        }
        logTiming("locationsModified insert");
    }

    @Override
    public void onDetailsImported(ArrayList<ResortDetail> details) {

        restartTimer();
        ResortDetailDao dao = database.getResortDetailDao();
        if (details != null && details.size() > 0) {
            dao.insertOrReplaceInTx(details);
            dao.insertOrReplaceInTx(details, false);
            // Weather-station links are rebuilt from the same details, and only when at least one
            // detail arrived.
            importResortWeatherStations(details);
        }

        logTiming("detailsReady insert");
    }

    private void importResortWeatherStations(ArrayList<ResortDetail> details) {
        // This restart also resets the timer for onDetailsImported, so the detailsReady figure
        // logged there measures only this station import, not the detail upsert.
        restartTimer();

        // Entries from every detail are merged into one list. A resort whose detail has no entries
        // is never queried below, so its earlier station rows stay.
        ArrayList<ResortDetailItem> items = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            ResortDetail detail = details.get(i);
            ArrayList<ResortDetailItem> weatherStationDetails = detail.getEntries();
            if (weatherStationDetails != null && weatherStationDetails.size() > 0) {
                items.addAll(weatherStationDetails);
            }
        }

        if (items.size() == 0) {
            //No weather stations in the details.
            //In this case old WeatherStations would not be deleted
            return;
        }

        ResortsWeatherStationsDao dao = database.getResortsWeatherStationsDao();


        // Items are grouped by runs of equal idResort. The query runs once at the start of each
        // run, before that run's first item is stored. For example, resort ids 100,100,200 give a
        // query for 100 before item 0 and one for 200 before item 2. A resort id that reappears
        // after a different one is not queried again.
        long lastResortId = -1;
        HashSet<Long> deletedResortIds = new HashSet<>();
        for (int i = 0; i < items.size(); i++) {
            long resortId = items.get(i).getIdResort();
            if (lastResortId != resortId && deletedResortIds.add(resortId)) {
                lastResortId = resortId;
                // The delete bypasses the session's cached entities, so database.clear() follows
                // to stop stale objects for the removed rows from being returned by the cache.
                dao.queryBuilder().where(ResortsWeatherStationsDao.Properties.IdResort.eq(resortId)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                database.clear();
            }
            // Items are written one at a time, so a run's delete always comes before that run's
            // own items are stored.
            dao.insertOrReplace(items.get(i));
        }

        logTiming("resortWeatherStationsReady insert");
    }


    @Override
    public void onSnowreportsImported(ArrayList<Snowreport> snowreports) {
        restartTimer();
        SnowreportDao dao = database.getSnowreportDao();

        // Upsert only: snow reports missing from this list keep their stored rows.
        if (snowreports != null && snowreports.size() > 0) {
            dao.insertOrReplaceInTx(snowreports, false);
        }
        logTiming("snowreportsReady insert");

    }

    @Override
    public void onLocationsImported(ArrayList<Snowforecast> snowForecasts,
            ArrayList<SnowforecastBase> snowReports) {

        // snowReports holds the SnowforecastBase rows and goes to snowforecastBaseDao, while
        // snowForecasts goes to snowforecastDao. Both tables are wiped even when both lists are
        // null.
        SnowforecastBaseDao snowforecastBaseDao = database.getSnowforecastBaseDao();
        SnowforecastDao snowforecastDao = database.getSnowforecastDao();

        //delete all snowforecasts
        snowforecastBaseDao.deleteAll();
        snowforecastDao.deleteAll();

        // The timer restarts only after both deleteAll calls, so the logged time covers just the two
        // inserts.
        restartTimer();
        if (snowReports != null && snowReports.size() > 0) {
            snowforecastBaseDao.insertOrReplaceInTx(snowReports, false);
        }

        if (snowForecasts != null && snowForecasts.size() > 0) {
            snowforecastDao.insertOrReplaceInTx(snowForecasts, false);
        }

        logTiming("Snowforecasts insert");
    }

    

    @Override
    public void onIncaSnowImported(ArrayList<IncaSnowImage> incaSnowImages) {
        restartTimer();
        IncaSnowImageDao dao = database.getIncaSnowImageDao();

        // Replace-all: the wipe runs first and regardless of input, so a null list leaves no
        // images stored.
        dao.deleteAll();
        if (incaSnowImages != null && incaSnowImages.size() > 0) {
            dao.insertOrReplaceInTx(incaSnowImages, false);
        }

        logTiming("IncaSnowImages insert");
    }

    @Override
    public void onIncaImported(ArrayList<IncaColorEntry> points) {
        restartTimer();
        IncaColorTableDao dao = database.getIncaColorTableDao();

        // Same replace-all pattern as the snow images; an empty point list clears the colour
        // table.
        dao.deleteAll();
        if (points != null && points.size() > 0) {
            dao.insertOrReplaceInTx(points, false);
        }

        logTiming("IncaColorTable insert");
    }

    @Override
    public void onWeatherForecastLocationsImported(
            ArrayList<WeatherForecastsLocation> weatherForecastsLocations) {
        // There is no restartTimer call here, so the logged figure also includes the time since
        // whichever earlier callback last restarted the timer.
        WeatherForecastsLocationsDao dao = database.getWeatherForecastsLocationsDao();

        //delete all weatherForecastsLocations
        dao.deleteAll();

        // Forecast locations are wiped and reinserted, so the table holds only the last list
        // received and is empty after a null one.
        if (weatherForecastsLocations != null && weatherForecastsLocations.size() > 0) {
            dao.insertOrReplaceInTx(weatherForecastsLocations, false);
        }

        logTiming("weatherForecastsLocationsReady insert");
    }

    @Override
    public void onWebcamsImported(ArrayList<Webcam> webcams) {
        // webcams must be non-null, because size() is called on it with no check. Only resorts
        // that appear in the list have their rows deleted first; every other resort keeps its
        // stored webcams.
        WebcamDao dao = database.getWebcamDao();

        restartTimer();

        // Same run grouping as the resort weather stations, keyed on getIdResort(). Resort ids
        // 10,10,20 give two query runs and three insertOrReplace calls.
        long lastCamId = -1;
        HashSet<Long> deletedCamIds = new HashSet<>();
        for (int i = 0; i < webcams.size(); i++) {
            long camId = webcams.get(i).getIdResort();
            if (lastCamId != camId && deletedCamIds.add(camId)) {
                lastCamId = camId;
                // Removes every stored webcam of this resort before the first new one is written;
                // the cache is cleared for the same reason as in the station import.
                dao.queryBuilder().where(WebcamDao.Properties.IdResort.eq(camId)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                database.clear();
            }
            dao.insertOrReplace(webcams.get(i));
        }

        logTiming("Webcams insert");
    }

    @Override
    public void onWeatherImported(ArrayList<Weather> weathers) {
        WeatherDao dao = database.getWeatherDao();
        restartTimer();
        if (weathers != null && weathers.size() > 0) {
            // Weather rows are upserted, then their short, long and interval children are rebuilt;
            // nothing is written when the list is null or empty.
            dao.insertOrReplaceInTx(weathers, false);
            importWeatherParts(weathers);
        }
        logTiming("Weather insert");
    }

    private void importWeatherParts(ArrayList<Weather> weathers) {
        if (weathers == null || weathers.size() == 0) { return; }
        // getSummaries(), getDays() and getAllHours() must each return a non-null list for every
        // weather, since addAll is called on them directly.
        ArrayList<WeatherShort> weatherShorts = new ArrayList<>();
        ArrayList<WeatherLong> weatherLongs = new ArrayList<>();
        ArrayList<WeatherInterval> weatherIntervals = new ArrayList<>();
        for (int i = 0; i < weathers.size(); i++) {
            Weather weather = weathers.get(i);
            weatherShorts.addAll(weather.getSummaries());
            weatherLongs.addAll(weather.getDays());
            weatherIntervals.addAll(weather.getAllHours());
        }

        //Delete previous rows
        ArrayList<Long> ids = new ArrayList<>();
        // Collects each run's idResort once. Because the start value is 0, a leading run with
        // idResort 0 is never added, so its old rows are not deleted. For ids 5,5,7,5 the list
        // becomes 5,7,5, and the repeat is harmless inside an IN clause.
        long lastParentId = 0;
        for (int i = 0, lim = weatherShorts.size(); i < lim; i++) {
            long parentId = weatherShorts.get(i).getIdResort();
            if (lastParentId != parentId) {
                ids.add(parentId);
                lastParentId = parentId;
            }
        }

        WeatherShortDao shortDao = database.getWeatherShortDao();
        if (ids.size() > 0) {
            // One IN delete covers all collected resorts before any insert. Unlike the station and
            // webcam loops, a resort id that reappears later therefore keeps every row of this
            // batch.
            shortDao.queryBuilder().where(WeatherShortDao.Properties.idResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
            // The next two sections reuse ids, so it is cleared here; when no delete ran, the list
            // was already empty.
            ids.clear();
            database.clear();
        }
        shortDao.insertOrReplaceInTx(weatherShorts, false);


        //LONG
        long lastLongParentId = 0;
        // The day rows use the same run collection; the delete removes all stored days of those
        // resorts before the batch insert.
        for (int i = 0, lim = weatherLongs.size(); i < lim; i++) {
            long parentId = weatherLongs.get(i).getIdResort();
            if (lastLongParentId != parentId) {
                ids.add(parentId);
                lastLongParentId = parentId;
            }
        }

        WeatherLongDao longDao = database.getWeatherLongDao();
        if (ids.size() > 0) {
            longDao.queryBuilder().where(WeatherLongDao.Properties.idResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
            ids.clear();
            database.clear();
        }
        longDao.insertOrReplaceInTx(weatherLongs, false);

        //INTERVAL
        long lastIntervalParentId = 0;
        // The hourly rows follow the same pattern. ids is not cleared afterwards because no later
        // section reads it.
        for (int i = 0, lim = weatherIntervals.size(); i < lim; i++) {
            long parentId = weatherIntervals.get(i).getIdResort();
            if (lastIntervalParentId != parentId) {
                ids.add(parentId);
                lastIntervalParentId = parentId;
            }
        }

        WeatherIntervalDao intervalDao = database.getWeatherIntervalDao();
        if (ids.size() > 0) {
            intervalDao.queryBuilder().where(WeatherIntervalDao.Properties.IdResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
            database.clear();
        }
        intervalDao.insertOrReplaceInTx(weatherIntervals, false);


        // A final clear drops any cached child entities added by the three inserts.
        database.clear();
    }

    @Override
    public void onWeatherStationsImported(ArrayList<WeatherStation> stations) {
        WeatherStationDao dao = database.getWeatherStationDao();
        restartTimer();
        if (stations != null && stations.size() > 0) {
            dao.insertOrReplaceInTx(stations, false);
        }
        logTiming("WeatherStation insert");
    }

    @Override
    public void onVideosImported(ArrayList<VideoCategory> videoCategories) {
        restartTimer();
        VideoCategoryDao dao = database.getVideoCategoryDao();
        // deleteAll runs only when at least one category arrived, so a null or empty list leaves the
        // stored categories untouched.
        if (videoCategories != null && videoCategories.size() > 0) {
            dao.deleteAll();
            dao.insertOrReplaceInTx(videoCategories, false);
            // Videos are taken from each category's pending list, so they are handled after the
            // categories themselves are stored.
            importVideos(videoCategories);
        }
        logTiming("VideoCategory insert");
    }

    private void importVideos(ArrayList<VideoCategory> videoCategories) {
        ArrayList<Video> videos = new ArrayList<>();
        if (videoCategories != null && videoCategories.size() > 0) {
            for (int i = 0, lim = videoCategories.size(); i < lim; i++) {
                VideoCategory videoCategory = videoCategories.get(i);
                ArrayList<Video> categoryVideos = videoCategory.getPendingVideos();
                if (categoryVideos != null && categoryVideos.size() > 0) {
                    videos.addAll(categoryVideos);
                }
            }
            // The videos' deleteAll is reached only when at least one category contained videos, so
            // categories with no videos leave the stored videos untouched.
            if (videos.size() > 0) {
                VideoDao dao = database.getVideoDao();
                dao.deleteAll();
                // Plain insert after the wipe, so two videos sharing a primary key make the insert
                // fail.
                dao.insertInTx(videos);
            }
        }
    }

    @Override
    public void onSlopesImported(ArrayList<SnowreportPistesLifts> slopes, boolean isUpdate,
            ArrayList<Long> ids) {
        // slopes must be non-null, because the loop iterates it directly. The timer is not
        // restarted here, so the logged figure includes the time since the last restart in another
        // callback.
        SnowreportPistesLiftsDao dao = database.getSnowreportPistesLiftsDao();
        ArrayList<Long> idResortRanges = new ArrayList<>();
        ArrayList<SnowreportPistesLifts> children = new ArrayList<>();

        //Slopes contains various categories of children, so they need to be merged for the SQLLite IN query
        for (SnowreportPistesLifts slope : slopes) {
            // All children from every slope are merged into one list, so a single insert call
            // receives them all.
            if (slope.getChildren() != null) {
                children.addAll(slope.getChildren());
            }
            // Only the first child's idResort is collected for each slope. Other children of the
            // same slope add nothing to the IN list, even if their values differ.
            if (slope.getChildren() != null && slope.getChildren().size() > 0) {
                idResortRanges.add(slope.getChildren().get(0).getIdResort());
            }
        }

        QueryBuilder<SnowreportPistesLifts> deleteQuery = dao.queryBuilder();

        // The query runs only for updates that collected at least one idResort. Otherwise the
        // children are inserted with no query first.
        if (isUpdate && idResortRanges.size() > 0) {
            //removes all existing pistes/lifts/etc matching the collected values
            deleteQuery.where(SnowreportPistesLiftsDao.Properties.IdResort.in(idResortRanges))
                       .buildDelete()
                       .forCurrentThread()
                       .executeDeleteWithoutDetachingEntities();
            // Cleared for the same stale-cache reason as the other scoped deletes.
            database.clear();
        }

        // Runs whether or not the delete ran, so a non-update call only upserts children by key.
        dao.insertOrReplaceInTx(children, false);
        logTiming("SnowreportPistesLifts insert");
    }

    private void restartTimer() {
        timer.restart();
    }

    private void logTiming(String where) {
        // The elapsed time is read and the message built only when debug logging is enabled.
        if (AppConstants.ENABLE_DEBUG_LOG) {
            Logger.debug("Timing",
                     "Timing " + where + " " + timer.getElapsed());
        }
    }
}
