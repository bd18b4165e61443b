package com.brinefen.mobile.db.brinefen;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import b.a.a.c.g_2;
import b.a.a.c.i;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.db.BrandingDao;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.db.IncaColorEntry;
import com.brinefen.mobile.db.IncaColorTableDao;
import com.brinefen.mobile.db.IncaSnowImage;
import com.brinefen.mobile.db.IncaSnowImageDao;
import com.brinefen.mobile.db.NotificationDao;
import com.brinefen.mobile.db.Resort;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.ResortDetail;
import com.brinefen.mobile.db.ResortDetailDao;
import com.brinefen.mobile.db.ResortsWeatherStationsDao;
import com.brinefen.mobile.db.SnowforecastBase;
import com.brinefen.mobile.db.SnowforecastBaseDao;
import com.brinefen.mobile.db.Snowforecast;
import com.brinefen.mobile.db.SnowforecastDao;
import com.brinefen.mobile.db.Snowreport;
import com.brinefen.mobile.db.SnowreportPistesLifts;
import com.brinefen.mobile.db.SnowreportPistesLiftsDao;
import com.brinefen.mobile.db.StatusDao;
import com.brinefen.mobile.db.Status;
import com.brinefen.mobile.db.Track;
import com.brinefen.mobile.db.VideoCategory;
import com.brinefen.mobile.db.VideoCategoryDao;
import com.brinefen.mobile.db.VideoDownloadDao;
import com.brinefen.mobile.db.VideoProgress;
import com.brinefen.mobile.db.WeatherDao;
import com.brinefen.mobile.db.WeatherForecast;
import com.brinefen.mobile.db.WeatherForecastDao;
import com.brinefen.mobile.db.WeatherForecastsLocationsDao;
import com.brinefen.mobile.db.WeatherForecastsLocation;
import com.brinefen.mobile.db.WeatherIntervalDao;
import com.brinefen.mobile.db.WeatherInterval;
import com.brinefen.mobile.db.WeatherLong;
import com.brinefen.mobile.db.WeatherLongDao;
import com.brinefen.mobile.db.WeatherShort;
import com.brinefen.mobile.db.WeatherShortDao;
import com.brinefen.mobile.db.WeatherStation;
import com.brinefen.mobile.db.WeatherStationDao;
import com.brinefen.mobile.db.Webcam;
import com.brinefen.mobile.db.Webcam2;
import com.brinefen.mobile.db.WebcamDao;
import com.brinefen.mobile.db.ResortDetailItem;
import com.brinefen.mobile.sync2.SyncClient;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.util.Stopwatch;
import com.brinefen.mobile.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the generated DAOs. Some take the session as an argument; others fetch it
 * from DaoProvider on each call.
 */
public class DaoCommon {
    /**
     * Returns whether the given resort is a favourite
     */
    public static boolean isFavourite(DaoSession ds, Long id) {
        ds.onImportStarted();

        return ds.getResortDao().g()
            .a(ResortDao.Properties.Favourite.a(true), new i[]{ResortDao.Properties.Id.a(id)})
            .a().d() != null;
    }

    /**
     * Returns whether the status flag is set
     */
    public static boolean isStatusActive() {
        Status s = getStatus();
        // The null checks come before the comparison, so a missing row or a null field gives false
        // instead of failing on unboxing. Only the value 1 counts as active.
        return s != null && s.getWindSpeed() != null && s.getWindSpeed() == 1;
    }

    /**
     * Gets the status entry with id 0
     */
    public static Status getStatus() {
        DaoSession ds = DaoProvider.getDaoSession();
        StatusDao dao = ds.getStatusDao();

        // The status entry is always looked up by the fixed id 0.
        return dao.g()
            .a(StatusDao.Properties.Id.a(0L), new i[0])
            .a().d();
    }

    /**
     * Gets list of favourite resort ids
     */
    public static List<Long> getFavouriteResortIds(DaoSession ds) {
        ds.onImportStarted();

        ResortDao dao = ds.getResortDao();

        List<Resort> resorts = dao.g()
            .a(ResortDao.Properties.Favourite.a(true), new i[0])
            .a(ResortDao.Properties.Position)
            .a().c();

        // The result is never null; it is empty when there are no favourites. Ids keep the order
        // of the query.
        List<Long> ids = new ArrayList<Long>();
        if (resorts != null) {
            for (int i = 0, n = resorts.size(); i < n; i++) {
                ids.add(resorts.get(i).getId());
            }
        }

        return ids;
    }

    /**
     * The %d placeholder is filled by getExpiredResortIds with a cutoff in epoch seconds. The join
     * matches the detail Id with the resort Id, but the selected value is the detail's IdResort. A
     * detail row with no matching resort has a NULL favourite flag, and NULL != 1 is not true, so
     * such rows are not returned.
     */
    private static final String cleanupQuery = "SELECT DISTINCT ResortDetailV2." + ResortDetailDao.Properties.IdResort.e +
        " FROM ResortDetailV2" +
        " LEFT JOIN ResortV2 a" +
        " ON ResortDetailV2." + ResortDetailDao.Properties.Id.e + " = a." + ResortDao.Properties.Id.e +
        " WHERE " + ResortDetailDao.Properties.LastSyncTimestamp.e + " < %d" +
        " AND a." + ResortDao.Properties.Favourite.e + " != 1";

    /**
     * Gets list of resort ids that are no longer favourites
     */
    public static List<Long> getExpiredResortIds(DaoSession ds) {
        ResortDetailDao dao = ds.getResortDetailDao();

        List<Long> ids = new ArrayList<Long>();

        // 24 * 3600 * 5 = 432000 seconds. If now is 1000000, the cutoff is 568000. The product
        // fits easily in an int.
        Long minTimestamp = TimeUtils.currentTimeSeconds() - 24 * 3600 * 5; // 5 days
        if (AppConstants.ENABLE_DEBUG_LOG) {
            // With debug logging on, the cutoff is one second ago. Almost every non-favourite
            // detail then counts as expired.
            minTimestamp = TimeUtils.currentTimeSeconds() - 1;
        }

        // The value is a Long, which %d accepts.
        String query = String.format(cleanupQuery, minTimestamp);

        Logger.log("Cleanup", "Cleanup Query: " + query);

        Cursor cursor = ds.C().rawQuery(query, null);

        // An empty result leaves the list empty; the method never returns null.
        if (cursor.moveToFirst()) {
            do {
                ids.add(cursor.getLong(0));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return ids;
    }

    /**
     * Get favourite resort ids as a comma separated string
     */
    public static String getFavouriteResortIdsString(DaoSession ds) {
        ds.onImportStarted();
        List<Long> resorts = getFavouriteResortIds(ds);
        // Ids are joined in favourite order, e.g. ids 12, 7 and 30 give "12,7,30". With no
        // favourites the result is whatever StringUtils.join returns for an empty list.
        return StringUtils.join(resorts, ",");
    }

    /**
     * Gets count of favourites
     */
    public static Integer getFavouriteCount(DaoSession ds) {
        ds.onImportStarted();
        List<Long> resorts = getFavouriteResortIds(ds);

        return resorts.size();
    }

    /**
     * Returns list of favourite resorts
     */
    public static List<Resort> getFavouriteResorts(DaoSession ds) {
        return getFavouriteResortsLimit(ds, null);
    }

    /**
     * Returns list of favourite resorts ordered by position with limit
     */
    public static List<Resort> getFavouriteResortsLimit(DaoSession ds, Integer limit) {
        ds.onImportStarted();
        ResortDao dao = ds.getResortDao();

        List<Resort> resorts = dao.g()
            .a(ResortDao.Properties.Favourite.a(true), new i[0])
            .a(ResortDao.Properties.Position)
            .a(limit != null ? limit.intValue() : 999999999)
            .a().c();

        return resorts;
    }

    /**
     * Gets index of favouritesID within favourite list
     */
    public static Integer indexOfFavouriteResort(DaoSession ds, Long id) {
        // The index is zero-based within the favourites as returned here. The result is null when
        // the id is not among them. id must not be null, because it is unboxed in the comparison.
        List<Resort> allResorts = getFavouriteResorts(ds);

        if (allResorts.size() > 0) {
            for (int i = 0; i < allResorts.size(); i++) {
                Resort current = allResorts.get(i);
                if (current.getId().longValue() == id.longValue()) {
                    return i;
                }
            }
        }

        return null;
    }

    /**
     * Returns whether there are resorts whose id is not zero
     */
    public static boolean hasResortsWithZeroId(DaoSession ds) {
        ds.onImportStarted();
        ResortDao resortDao = ds.getResortDao();

        long count = resortDao.g().a(ResortDao.Properties.Id.b(0L), new i[0]).a(1).f();

        return count > 0;
    }

    /**
     * Toggles favourite state of specified resort
     * @param id resort id
     */
    public static Boolean toggleFavourite(DaoSession ds, Long id) {
        ResortDao dao = ds.getResortDao();

        // An unknown id returns false, the same value as a resort that was just switched off.
        Resort resort = dao.c(id);
        if (resort == null) {
            return false;
        }

        Boolean existingSnowReport = resort.getSnowReport();
        // A null flag becomes false, not true, so a resort whose flag was never set is not
        // switched on by this call.
        Boolean newSnowReport = existingSnowReport == null ? false : !existingSnowReport;

        if (newSnowReport) {
            // The next position is read before this resort is written below. The query therefore
            // sees the stored state, not the new one.
            resort.setAltitude(getNextFavouritePosition(ds));
            ApplicationBrinefen.getInstance().addFavouriteId(resort.getId());
            resort.setFavorite(true);
        } else {
            // Switching off stores -1 in the same field. The favourite flag set in the other
            // branch is not cleared here.
            resort.setAltitude(-1);
        }

        resort.setSnowReport(newSnowReport);

        dao.h(resort);
        ds.onImportStarted();

        ApplicationBrinefen.getInstance().storeFavouriteIds(null);

        return newSnowReport;
    }

    /**
     * Returns comma separated string of ids that are unsynced
     */
    public static String getUnsyncedResortIds(DaoSession ds) {
        ds.onImportStarted();
        String resortIds = "";
        Stopwatch s = new Stopwatch("Time for unsynced resorts");
        s.start();
        List<Resort> resorts = getFavouriteResorts(ds);

        // Every resort detail is loaded and matched in memory. The cost is favourites times
        // details, because the inner loop does not stop at the first match.
        List<ResortDetail> rd = ds.getResortDetailDao().e();

        boolean checkIfDetailExists = false;
        int rdSize = 0;
        if (rd != null && rd.size() > 0) {
            // With no details at all, every favourite counts as unsynced.
            checkIfDetailExists = true;
            rdSize = rd.size();
        }

        List<Long> resortIdsUnsynced = new ArrayList<Long>();
        if (resorts.size() > 0) {
            for (int i = 0; i < resorts.size(); i++) {
                Resort current = resorts.get(i);

                if (checkIfDetailExists) {
                    boolean matchingRd = false;
                    for (int j = 0; j < rdSize; j++) {
                        // The Long ids are compared with equals; == would compare boxed
                        // references.
                        if (rd.get(j).getId().equals(current.getId())) {
                            matchingRd = true;
                        }
                    }

                    if (!matchingRd) {
                        resortIdsUnsynced.add(current.getId());
                    }
                } else {
                    resortIdsUnsynced.add(current.getId());
                }
            }

            // With no favourites the method returns the empty string it started with.
            resortIds = StringUtils.join(resortIdsUnsynced, ",");
        }

        Logger.log("Timer", "Timer DaoCommon.getUnsyncedResortIds() " + s.getElapsed() + " => result: " + resortIds);

        return resortIds;
    }

    /**
     * Gets next free favourite position
     */
    public static int getNextFavouritePosition(DaoSession ds) {
        ds.onImportStarted();
        ResortDao resortDao = ds.getResortDao();

        List<Resort> resorts = resortDao.g().a(ResortDao.Properties.Favourite.a(true), new i[0])
            .b(ResortDao.Properties.Position).a(1).a().b().c();

        // Only the first returned row is used. Its altitude plus one is the result, e.g. 4 gives
        // 5. A null altitude or no rows gives 0.
        if (resorts != null && resorts.size() > 0) {
            Integer alt = resorts.get(0).getAltitude();
            if (alt == null) {
                return 0;
            }

            return alt.intValue() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Gets resort by id (normal query)
     */
    public static Resort getResort(long id, DaoSession ds) {
        ds.onImportStarted();
        return ds.getResortDao().c(id);
    }

    /**
     * Gets resort detail by id
     */
    public static ResortDetail getResortDetail(long id, DaoSession ds) {
        ds.onImportStarted();
        return ds.getResortDetailDao().c(id);
    }

    /**
     * Gets lift ("L") or piste ("P") entries for the given id
     */
    public static List<SnowreportPistesLifts> getSnowreportPistesLifts(long id, boolean lifts) {
        DaoSession ds = DaoProvider.getDaoSession();
        SnowreportPistesLiftsDao dao = ds.getSnowreportPistesLiftsDao();

        List<SnowreportPistesLifts> snowreportPistesLifts = dao.g()
            .a(SnowreportPistesLiftsDao.Properties.ParentId.a(id), new i[]{SnowreportPistesLiftsDao.Properties.Type.a(lifts ? "L" : "P")})
            .a(SnowreportPistesLiftsDao.Properties.SortOrder)
            .a().b().c();

        return snowreportPistesLifts;
    }

    public static List<SnowforecastBase> getSnowforecastBases(DaoSession ds) {
        ds.onImportStarted();
        SnowforecastBaseDao dao = ds.getSnowforecastBaseDao();

        List<SnowforecastBase> bases = dao.g()
            .a(SnowforecastBaseDao.Properties.SortOrder)
            .a().b().c();

        return bases;
    }

    /**
     * Returns the first forecast with period 24 followed by all forecasts with another period
     */
    public static List<Snowforecast> getSnowforecasts(Integer resortID) {
        DaoSession ds = DaoProvider.getDaoSession();
        SnowforecastDao dao = ds.getSnowforecastDao();

        List<Snowforecast> snowForecasts = dao.g()
            .a(SnowforecastDao.Properties.Period.a(24L), new i[]{SnowforecastDao.Properties.IdResort.a(resortID)})
            .a(SnowforecastDao.Properties.SortOrder)
            .a(1)
            .a().b().c();

        // The second batch is appended after the first, so the period-24 entry, if present, stays
        // at index 0. The first result list must accept addAll.
        snowForecasts.addAll(
            dao.g()
                .a(SnowforecastDao.Properties.Period.b(24L), new i[]{SnowforecastDao.Properties.IdResort.a(resortID)})
                .a(SnowforecastDao.Properties.SortOrder)
                .a(SnowforecastDao.Properties.Period)
                .a().b().c()
        );

        return snowForecasts;
    }

    /**
     * gets snowforecast condition
     */
    public static String getSnowforecastBaseName(Long id) {
        DaoSession ds = DaoProvider.getDaoSession();
        ds.onImportStarted();

        SnowforecastBase base = ds.getSnowforecastBaseDao().g()
            .a(SnowforecastBaseDao.Properties.Id.a(id), new i[0])
            .a().b().d();

        if (base != null) {
            return base.getCondition();
        }

        // Returns an empty string, never null, when no base has this id.
        return "";
    }

    public static List<Webcam> getWebcams(long id, Integer limit, DaoSession ds) {
        ds.onImportStarted();

        WebcamDao dao = ds.getWebcamDao();

        List<Webcam> webcams = dao.g()
            .a(WebcamDao.Properties.IdResort.a(id), new i[0])
            .a(WebcamDao.Properties.SortOrder)
            .a(limit)
            .a().c();

        return webcams;
    }

    public static Snowreport getWeather(long id, DaoSession ds) {
        ds.onImportStarted();

        return ds.getSnowreportDao().c(id);
    }

    public static List<WeatherLong> getWeatherLong(long id, int limit, boolean weatherStation, DaoSession ds) {
        ds.onImportStarted();

        WeatherLongDao dao = ds.getWeatherLongDao();
        // The flag is stored as text, so the boolean is compared as "true" or "false".
        String weatherStationString = weatherStation ? "true" : "false";
        List<WeatherLong> data = dao.g()
            .a(WeatherLongDao.Properties.ParentId.a(id), new i[]{WeatherLongDao.Properties.WeatherStation.a(weatherStationString)})
            .a(limit)
            .a().b().c();

        return data;
    }

    public static List<WeatherShort> getWeatherShort(long id, int limit, boolean weatherStation, DaoSession ds) {
        WeatherShortDao dao = ds.getWeatherShortDao();
        String weatherStationString = weatherStation ? "true" : "false";

        List<WeatherShort> data = dao.g()
            .a(WeatherShortDao.Properties.ParentId.a(id), new i[]{WeatherShortDao.Properties.WeatherStation.a(weatherStationString)})
            .a(limit)
            .a().b().c();

        return data;
    }

    public static List<WeatherInterval> getWeatherIntervals(Long id, DaoSession ds) {
        ds.onImportStarted();

        WeatherIntervalDao dao = ds.getWeatherIntervalDao();

        List<WeatherInterval> data = dao.g()
                .a(WeatherIntervalDao.Properties.ParentId.a(id))
                .a().b().c();

        return data;
    }

    public static List<ResortDetailItem> getResortsWeatherStations(Long id, DaoSession ds, Integer limit) {
        ds.onImportStarted();

        if (limit == null) {
            // A null limit means 1000 rows.
            limit = 1000;
        }

        List<ResortDetailItem> ids = ds.getResortsWeatherStationsDao()
            .g().a(ResortsWeatherStationsDao.Properties.IdResort.a(id))
            .a(ResortsWeatherStationsDao.Properties.SortOrder).a(limit).a()
            .b().c();

        return ids;
    }

    public static List<WeatherStation> getWeatherStations(long id, DaoSession ds) {
        ds.onImportStarted();

        WeatherStationDao dao = ds.getWeatherStationDao();

        List<WeatherStation> stations = dao.g()
            .a(WeatherStationDao.Properties.ParentId.a(id))
            .a(WeatherStationDao.Properties.SortOrder)
            .a().b().c();

        return stations;
    }

    public static WeatherStation getWeatherStation(Long id, DaoSession ds) {
        ds.onImportStarted();

        WeatherStationDao dao = ds.getWeatherStationDao();

        return dao.c(id);
    }

    public static List<WeatherForecast> getWeatherForecasts(Long id, String type, DaoSession ds) {
        ds.onImportStarted();

        WeatherForecastDao dao = ds.getWeatherForecastDao();

        List<WeatherForecast> forecasts = dao.g()
            .a(WeatherForecastDao.Properties.ParentId.a(id), new i[]{WeatherForecastDao.Properties.Type.a(type)})
            .a()
            .b().c();

        return forecasts;
    }

    public static List<WeatherForecastsLocation> getWeatherForecastsLocations(Long id, String dateString, DaoSession ds) {
        ds.onImportStarted();

        WeatherForecastsLocationsDao dao = ds.getWeatherForecastsLocationsDao();

        List<WeatherForecastsLocation> locations = dao.g()
            .a(WeatherForecastsLocationsDao.Properties.ParentId.a(id), new i[]{WeatherForecastsLocationsDao.Properties.Date.a(dateString)})
            .a()
            .b().c();

        return locations;
    }

    public static List<IncaSnowImage> getIncaSnowImages(Long resortId) {
        DaoSession ds = DaoProvider.getDaoSession();
        ds.onImportStarted();

        IncaSnowImageDao dao = ds.getIncaSnowImageDao();

        List<IncaSnowImage> images = dao.g()
                .a(IncaSnowImageDao.Properties.IdResort.a(resortId))
                .b(IncaSnowImageDao.Properties.SortPrimary)
                .a(IncaSnowImageDao.Properties.SortSecondary)
                .b(IncaSnowImageDao.Properties.SortTertiary)
                .a()
                .b().c();

        return images;
    }

    /**
     * Clean up the database -> delete orphaned resort details
     */
    public static void cleanupDatabase() {
        Stopwatch s = new Stopwatch("DB Cleanup");
        s.start();
        final DaoSession ds = DaoProvider.getDaoSession();

        final List<Long> ids = getExpiredResortIds(ds);

        // Returning early here means nothing below runs with an empty id list.
        if (ids == null || ids.size() == 0) {
            return;
        } else {
            Logger.log("sqlNotIn", "DaoCommon: Database cleanup " + ids.toString());
        }

        ds.a(new Runnable() {
            @Override
            public void run() {
                try {
                    // Rows are matched on IdResort in some tables and on ParentId in others, all
                    // against the same id list.
                    ds.getResortDetailDao().g().a(ResortDetailDao.Properties.IdResort.a(ids), new i[0]).b().b().c();
                    ds.getResortsWeatherStationsDao().g().a(ResortsWeatherStationsDao.Properties.IdResort.a(ids), new i[0]).b().b().c();
                    ds.getWeatherDao().g().a(WeatherDao.Properties.IdResort.a(ids), new i[0]).b().b().c();
                    ds.getWeatherLongDao().g().a(WeatherLongDao.Properties.ParentId.a(ids), new i[0]).b().b().c();
                    ds.getWeatherShortDao().g().a(WeatherShortDao.Properties.ParentId.a(ids), new i[0]).b().b().c();
                    ds.getWeatherIntervalDao().g().a(WeatherIntervalDao.Properties.IdResort.a(ids), new i[0]).b().b().c();
                    ds.getWebcamDao().g().a(WebcamDao.Properties.IdResort.a(ids), new i[0]).b().b().c();

                    for (int i = 0; i < ids.size(); i++) {
                        // Each cleaned id has its last-sync value set to "0". The id is passed as
                        // a string.
                        SyncClient.setResortLastSync(ids.get(i).toString(), "0");
                    }

                    Logger.log("DaoCommon", "DaoCommon: Database cleanup time taken inner " + s.getElapsed() + "s");
                } catch (Exception e) {
                    Logger.log("DaoCommon", "Could not clean database");
                }
            }
        });

        Logger.log("DaoCommon", "DaoCommon: Database cleanup time taken outer " + s.getElapsed() + "s");
    }

    public static List<VideoCategory> getVideoCategories(DaoSession ds) {
        ds.onImportStarted();

        VideoCategoryDao dao = ds.getVideoCategoryDao();

        List<VideoCategory> categories = dao.g()
                .a(VideoCategoryDao.Properties.SortOrder)
                .a().b().c();

        return categories;
    }

    public static Branding getBranding(String filename) {
        BrandingDao dao = DaoProvider.getDaoSession().getBrandingDao();

        Branding branding = dao.g()
            .a(BrandingDao.Properties.Filename.a(filename))
            .e();

        return branding;
    }

    public static Branding getBrandingRemoveDuplicates(final Context ctx) {
        DaoSession ds = DaoProvider.getDaoSession();
        ds.onImportStarted();

        BrandingDao dao = DaoProvider.getDaoSession().getBrandingDao();

        final g_2<Branding> query = dao.g();

        List<Branding> items = query.d();
        // With more than one row, every row except index 1 is deleted, e.g. with three rows
        // indices 0 and 2 go. With one row nothing is deleted.
        if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                if (i != 1) {
                    dao.f(items.get(i));
                }
            }
        }

        ds.onImportStarted();

        // The same query object is used again after the deletes.
        Branding branding = query.a(BrandingDao.Properties.Id).a(1).e();

        return branding;
    }

    public static Cursor queryFavouriteIds(SQLiteDatabase db) {
        // The cursor starts before the first row. The caller must close it.
        Cursor ids = db.rawQuery("SELECT _id AS ID FROM ResortV2 WHERE FAVOURITE = 1 ORDER BY Position", null);

        return ids;
    }

    public static String getFavouriteIdsCsv(SQLiteDatabase db) {
        Cursor cursor = queryFavouriteIds(db);
        String favIds = "";
        // Example: ids 3 and 8 give "3,8" and a single id 3 gives "3". An empty cursor reports
        // isAfterLast at once, so the result is "". Values are read as int.
        while(!cursor.isAfterLast()){
            cursor.moveToNext();
            if(cursor.isLast()){
                favIds += Integer.toString(cursor.getInt(0));
            } else {
                if(!cursor.isAfterLast()){
                    favIds += Integer.toString(cursor.getInt(0)) + ",";
                }
            }
        }
        cursor.close();

        return favIds;
    }

    /**
     * Gets the last download state for a video
     */
    public static VideoProgress getVideoDownload(Long id) {
        VideoDownloadDao dao = DaoProvider.getDaoSession().getVideoDownloadDao();

        final VideoProgress download = dao.c(id);

        return download;
    }

    /**
     * Gets the last download state for a video
     */
    public static VideoProgress findVideoDownload(Long id) {
        final VideoProgress download = (VideoProgress) DaoProvider.getDaoSession().getVideoDownloadDao()
                .g()
                .a(VideoDownloadDao.Properties.VideoId.a(id))
                .a(1)
                .a()
                .b().d();

        return download;
    }

    /**
     * Saves a video download
     */
    public static VideoProgress saveVideoDownload(VideoProgress download) {
        // Null in gives null out, and nothing is saved.
        if (download == null) {
            return null;
        }

        DaoSession session = DaoProvider.getDaoSession();
        VideoDownloadDao dao = session.getVideoDownloadDao();
        dao.e(download);

        return download;
    }

    public static IncaColorEntry getIncaColorTable(int value) {
        IncaColorTableDao incaColorTableDao = DaoProvider.getDaoSession().getIncaColorTableDao();

        List<IncaColorEntry> entries = incaColorTableDao.g()
                .a(IncaColorTableDao.Properties.Value.a(value - 1, value))
                .a(1)
                .a().c();

        if (entries != null && entries.size() > 0) {
            return entries.get(0);
        }
        return null;
    }

    /**
     * Sets the given values on a video download (creating it if needed) and saves it
     */
    public static VideoProgress upsertVideoDownload(VideoProgress video, Long id, String bookmark, Integer lastPosition, Long duration) {
        // Only non-null arguments overwrite fields. A null video starts a new record, which is
        // then saved.
        if (video == null) {
            video = new VideoProgress();
        }

        if (id != null) {
            video.setId(id);
        }

        if (lastPosition != null) {
            video.setPosition(lastPosition);
        }

        if (duration != null) {
            video.setDuration(duration);
        }

        if (bookmark != null) {
            video.setLabel(bookmark);
        }

        return saveVideoDownload(video);
    }

    public static Webcam2 getDefaultSettings() {
        DaoSession ds = DaoProvider.getDaoSession();

        // The settings always come from the record with id 1.
        return ds.getErgoDao().c(1L);
    }

    public static boolean isGermanLocale() {
        String language = ApplicationBrinefen.getLanguage();
        // The language is checked first, so the database is read only for "de". The result is true
        // only when that record also exists.
        boolean gi = language != null && (language.equals("de") && getDefaultSettings() != null);
        return gi;
    }

    public static Track getLatestNotification() {
        List<Track> tracks = DaoProvider.getDaoSession().getNotificationDao().g()
                .b(NotificationDao.Properties.Id)
                .a(1)
                .a()
                .b().c();

        // Returns null when there are no rows.
        if (tracks.size() > 0) {
            return tracks.get(0);
        }

        return null;
    }
}
