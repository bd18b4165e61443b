/*
 * Static query helpers over the greenDAO session for resorts, favourites, forecasts, weather,
 * webcams, branding, notifications and video downloads. Helpers that take a DaoSession use it
 * directly; the others go through getDaoSession, which returns the session installed by
 * setDaoSession or else a new session from DaoProvider. Many helpers call clear() on the session
 * before querying, so entities cached in its identity scope are dropped and rows are read fresh.
 * Favourite order comes from the Position column: toggleFavourite takes the next slot from
 * getNextFavouritePosition, and the list helpers sort by it ascending. cleanupDatabase uses
 * getExpiredResortIds to choose resort ids and deletes their rows from several tables in one
 * transaction.
 */
package com.brinefen.mobile.db.brinefen;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.QueryBuilder;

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
 * Static helpers over the generated DAOs. Some take the session as an argument; others use the
 * session installed by setDaoSession, or fetch one from DaoProvider on each call.
 */
public class DaoCommon {
    /** Session installed by setDaoSession for the helpers that take no session argument. */
    private static DaoSession daoSession;

    /**
     * Installs the session used by the helpers that take none. Until one is set, or after null is
     * passed, each such call gets a fresh session from DaoProvider.
     */
    public static void setDaoSession(DaoSession session) {
        daoSession = session;
    }

    /** The installed session, else a session from DaoProvider. */
    private static DaoSession getDaoSession() {
        return daoSession != null ? daoSession : DaoProvider.getDaoSession();
    }

    /**
     * Returns whether the given resort is a favourite
     */
    public static boolean isFavourite(DaoSession ds, Long id) {
        // clear() drops entities cached in the session's identity scope, so the query reads the
        // current Favourite value from the database rather than a stale object.
        ds.clear();

        // Both conditions must hold. unique() returns null when no row matches, so an unknown id
        // and a resort that is not a favourite both give false.
        return ds.getResortDao().queryBuilder()
            .where(ResortDao.Properties.Favourite.eq(true), ResortDao.Properties.Id.eq(id))
            .build().unique() != null;
    }

    /**
     * Returns whether the status flag is set
     */
    public static boolean isStatusActive() {
        Status s = getStatus();
        // A missing status row and a null flag both count as inactive; only the value 1 gives
        // true.
        return s != null && s.getShowNewAppInfo() != null && s.getShowNewAppInfo() == 1;
    }

    /**
     * Gets the status entry with id 0
     */
    public static Status getStatus() {
        DaoSession ds = getDaoSession();
        StatusDao dao = ds.getStatusDao();

        // Status is a single row keyed 0, and unique() gives null if that row does not exist.
        return dao.queryBuilder()
            .where(StatusDao.Properties.Id.eq(0L))
            .build().unique();
    }

    /**
     * Gets list of favourite resort ids
     */
    public static List<Long> getFavouriteResortIds(DaoSession ds) {
        ds.clear();

        ResortDao dao = ds.getResortDao();

        // Sorted by Position ascending, the same order the other favourite helpers use.
        List<Resort> resorts = dao.queryBuilder()
            .where(ResortDao.Properties.Favourite.eq(true))
            .orderAsc(ResortDao.Properties.Position)
            .build().list();

        List<Long> ids = new ArrayList<Long>();
        // The result is a new list on every path, and it is empty when there are no favourites.
        if (resorts != null) {
            for (int i = 0, n = resorts.size(); i < n; i++) {
                ids.add(resorts.get(i).getId());
            }
        }

        return ids;
    }

    /**
     * SQL template with one %d slot, which getExpiredResortIds fills with a cutoff in seconds. It
     * selects each distinct IdResort from ResortDetailV2 whose LastSyncTimestamp is older than the
     * cutoff and whose joined ResortV2 row has Favourite other than 1. The join matches the detail
     * row's own Id against the resort Id.
     */
    private static final String cleanupQuery = "SELECT DISTINCT ResortDetailV2." + ResortDetailDao.Properties.IdResort.columnName +
        " FROM ResortDetailV2" +
        " LEFT JOIN ResortV2 a" +
        " ON ResortDetailV2." + ResortDetailDao.Properties.Id.columnName + " = a." + ResortDao.Properties.Id.columnName +
        " WHERE " + ResortDetailDao.Properties.LastSyncTimestamp.columnName + " < %d" +
        " AND a." + ResortDao.Properties.Favourite.columnName + " != 1";

    /**
     * Gets list of resort ids that are no longer favourites
     */
    public static List<Long> getExpiredResortIds(DaoSession ds) {
        ResortDetailDao dao = ds.getResortDetailDao();

        List<Long> ids = new ArrayList<Long>();

        // The cutoff is now minus five days in seconds, which is 432000 seconds; for example, now
        // = 1000000 gives 568000. With debug logging on, the cutoff is now minus one second, so
        // nearly every detail row qualifies.
        Long minTimestamp = TimeUtils.currentTimeSeconds() - 24 * 3600 * 5; // 5 days
        if (AppConstants.ENABLE_DEBUG_LOG) {
            minTimestamp = TimeUtils.currentTimeSeconds() - 1;
        }

        // The cutoff is a number inserted through %d, so the raw query needs no bind arguments.
        String query = String.format(cleanupQuery, minTimestamp);

        Logger.log("Cleanup", "Cleanup Query: " + query);

        Cursor cursor = ds.getDatabase().rawQuery(query, null);

        // moveToFirst returns false on an empty result, so no matching rows gives an empty list.
        // Column 0 is the selected IdResort.
        if (cursor.moveToFirst()) {
            do {
                ids.add(cursor.getLong(0));
            } while (cursor.moveToNext());
        }

        // The cursor is closed once all rows are read, so it does not stay open on the database.
        cursor.close();

        return ids;
    }

    /**
     * Get favourite resort ids as a comma separated string
     */
    public static String getFavouriteResortIdsString(DaoSession ds) {
        // getFavouriteResortIds clears the session again and returns ids in Position order; they
        // are then passed to StringUtils.join with a comma separator.
        ds.clear();
        List<Long> resorts = getFavouriteResortIds(ds);
        return StringUtils.join(resorts, ",");
    }

    /**
     * Gets count of favourites
     */
    public static Integer getFavouriteCount(DaoSession ds) {
        ds.clear();
        List<Long> resorts = getFavouriteResortIds(ds);

        // Counts by loading the full id list rather than running a SQL count.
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
        ds.clear();
        ResortDao dao = ds.getResortDao();

        // A null limit becomes 999999999, so every favourite is returned in practice.
        List<Resort> resorts = dao.queryBuilder()
            .where(ResortDao.Properties.Favourite.eq(true))
            .orderAsc(ResortDao.Properties.Position)
            .limit(limit != null ? limit.intValue() : 999999999)
            .build().list();

        return resorts;
    }

    /**
     * Gets index of favouritesID within favourite list
     */
    public static Integer indexOfFavouriteResort(DaoSession ds, Long id) {
        // Linear scan over the favourites in Position order. It returns the zero-based index, so
        // the third favourite gives 2, or null when the id is not a favourite. id is unboxed in
        // the comparison, so it must not be null.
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
        ds.clear();
        ResortDao resortDao = ds.getResortDao();

        // Counts at most one row with Id greater than 0, so the result is true as soon as any such
        // resort exists.
        long count = resortDao.queryBuilder().where(ResortDao.Properties.Id.gt(0L)).limit(1).count();

        return count > 0;
    }

    /**
     * Toggles favourite state of specified resort
     * @param id resort id
     */
    public static Boolean toggleFavourite(DaoSession ds, Long id) {
        ResortDao dao = ds.getResortDao();

        // An unknown id returns false and changes nothing.
        Resort resort = dao.load(id);
        if (resort == null) {
            return false;
        }

        Boolean existingFavourite = resort.getFavourite();
        // A null Favourite becomes false, so a resort with no stored value ends up switched off
        // rather than on. Any other value is inverted.
        Boolean newFavourite = existingFavourite == null ? false : !existingFavourite;

        if (newFavourite) {
            // The position is computed before the update is written, so the query sees only the
            // other favourites. If the highest existing position is 4, this resort gets 5.
            resort.setPosition(getNextFavouritePosition(ds));
            // The application keeps its own set of favourite ids. It is updated here and stored
            // after the database write.
            ApplicationBrinefen.getInstance().addFavouriteId(resort.getId());
            resort.setWasFavourite(true);
        } else {
            // Switching off stores -1 in the same field. The wasFavourite flag set in the other
            // branch is not cleared here.
            resort.setPosition(-1);
        }

        resort.setFavourite(newFavourite);

        dao.update(resort);
        // Clearing after the update makes later reads through this session see the new row.
        ds.clear();

        ApplicationBrinefen.getInstance().storeFavouriteIds(null);

        return newFavourite;
    }

    /**
     * Returns comma separated string of ids that are unsynced
     */
    public static String getUnsyncedResortIds(DaoSession ds) {
        ds.clear();
        String resortIds = "";
        Stopwatch s = new Stopwatch("Time for unsynced resorts");
        s.start();
        List<Resort> resorts = getFavouriteResorts(ds);

        // All detail rows are loaded once and compared in memory, so the cost grows with
        // favourites times detail rows.
        List<ResortDetail> rd = ds.getResortDetailDao().loadAll();

        boolean checkIfDetailExists = false;
        int rdSize = 0;
        // When there are no detail rows at all, every favourite counts as unsynced.
        if (rd != null && rd.size() > 0) {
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
                        // A favourite counts as synced when some detail row has the same Id. The
                        // inner loop keeps scanning after a match.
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

            // Ids are joined only when there is at least one favourite; otherwise the empty string
            // is returned.
            resortIds = StringUtils.join(resortIdsUnsynced, ",");
        }

        Logger.log("Timer", "Timer DaoCommon.getUnsyncedResortIds() " + s.getElapsed() + " => result: " + resortIds);

        return resortIds;
    }

    /**
     * Gets next free favourite position
     */
    public static int getNextFavouritePosition(DaoSession ds) {
        ds.clear();
        ResortDao resortDao = ds.getResortDao();

        // Sorted by highest Position first with a limit of one, so the row returned holds the
        // largest position among favourites.
        List<Resort> resorts = resortDao.queryBuilder().where(ResortDao.Properties.Favourite.eq(true))
            .orderDesc(ResortDao.Properties.Position).limit(1).build().forCurrentThread().list();

        // Only the first returned row is used. Its position plus one is the result, e.g. 4 gives
        // 5. A null position or no rows gives 0.
        if (resorts != null && resorts.size() > 0) {
            Integer position = resorts.get(0).getPosition();
            if (position == null) {
                return 0;
            }

            return position.intValue() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Gets resort by id (normal query)
     */
    public static Resort getResort(long id, DaoSession ds) {
        ds.clear();
        return ds.getResortDao().load(id);
    }

    /**
     * Gets resort detail by id
     */
    public static ResortDetail getResortDetail(long id, DaoSession ds) {
        ds.clear();
        return ds.getResortDetailDao().load(id);
    }

    /**
     * Gets lift ("L") or piste ("P") entries for the given id
     */
    public static List<SnowreportPistesLifts> getSnowreportPistesLifts(long id, boolean lifts) {
        // Uses the installed or provider session and does not clear it before querying.
        DaoSession ds = getDaoSession();
        SnowreportPistesLiftsDao dao = ds.getSnowreportPistesLiftsDao();

        // Type "L" selects lifts and "P" selects pistes, ordered by Position.
        List<SnowreportPistesLifts> snowreportPistesLifts = dao.queryBuilder()
            .where(SnowreportPistesLiftsDao.Properties.IdResort.eq(id), SnowreportPistesLiftsDao.Properties.Type.eq(lifts ? "L" : "P"))
            .orderAsc(SnowreportPistesLiftsDao.Properties.Position)
            .build().forCurrentThread().list();

        return snowreportPistesLifts;
    }

    public static List<SnowforecastBase> getSnowforecastBases(DaoSession ds) {
        ds.clear();
        SnowforecastBaseDao dao = ds.getSnowforecastBaseDao();

        List<SnowforecastBase> bases = dao.queryBuilder()
            .orderAsc(SnowforecastBaseDao.Properties.Sort)
            .build().forCurrentThread().list();

        return bases;
    }

    /**
     * Returns the first forecast with period 24 followed by all forecasts with another period
     */
    public static List<Snowforecast> getSnowforecasts(Integer resortID) {
        DaoSession ds = getDaoSession();
        SnowforecastDao dao = ds.getSnowforecastDao();

        // The first query takes at most one row: the earliest-dated forecast with Period 24 for
        // this location.
        List<Snowforecast> snowForecasts = dao.queryBuilder()
            .where(SnowforecastDao.Properties.Period.eq(24L), SnowforecastDao.Properties.Locationid.eq(resortID))
            .orderAsc(SnowforecastDao.Properties.Date)
            .limit(1)
            .build().forCurrentThread().list();

        // Appends every row with Period greater than 24, ordered by date and then by period. Rows
        // with a period below 24 are not returned.
        snowForecasts.addAll(
            dao.queryBuilder()
                .where(SnowforecastDao.Properties.Period.gt(24L), SnowforecastDao.Properties.Locationid.eq(resortID))
                .orderAsc(SnowforecastDao.Properties.Date)
                .orderAsc(SnowforecastDao.Properties.Period)
                .build().forCurrentThread().list()
        );

        return snowForecasts;
    }

    /**
     * gets snowforecast name
     */
    public static String getSnowforecastBaseName(Long id) {
        DaoSession ds = getDaoSession();
        ds.clear();

        SnowforecastBase base = ds.getSnowforecastBaseDao().queryBuilder()
            .where(SnowforecastBaseDao.Properties.Id.eq(id))
            .build().forCurrentThread().unique();

        // An unknown id gives the empty string, not null.
        if (base != null) {
            return base.getName();
        }

        return "";
    }

    public static List<Webcam> getWebcams(long id, Integer limit, DaoSession ds) {
        ds.clear();

        WebcamDao dao = ds.getWebcamDao();

        // limit(int) unboxes the Integer, so limit must be non-null here.
        List<Webcam> webcams = dao.queryBuilder()
            .where(WebcamDao.Properties.IdResort.eq(id))
            .orderAsc(WebcamDao.Properties.SortOrder)
            .limit(limit)
            .build().list();

        return webcams;
    }

    public static Snowreport getSnowreport(long id, DaoSession ds) {
        ds.clear();

        return ds.getSnowreportDao().load(id);
    }

    public static List<WeatherLong> getWeatherLong(long id, int limit, boolean weatherStation, DaoSession ds) {
        ds.clear();

        WeatherLongDao dao = ds.getWeatherLongDao();
        // isBerg is stored as the text "true" or "false", so the flag is compared as a string.
        String weatherStationString = weatherStation ? "true" : "false";
        List<WeatherLong> data = dao.queryBuilder()
            .where(WeatherLongDao.Properties.idResort.eq(id), WeatherLongDao.Properties.isBerg.eq(weatherStationString))
            .limit(limit)
            .build().forCurrentThread().list();

        return data;
    }

    public static List<WeatherShort> getWeatherShort(long id, int limit, boolean weatherStation, DaoSession ds) {
        // Unlike getWeatherLong, this method does not clear the session before querying.
        WeatherShortDao dao = ds.getWeatherShortDao();
        String weatherStationString = weatherStation ? "true" : "false";

        List<WeatherShort> data = dao.queryBuilder()
            .where(WeatherShortDao.Properties.idResort.eq(id), WeatherShortDao.Properties.isBerg.eq(weatherStationString))
            .limit(limit)
            .build().forCurrentThread().list();

        return data;
    }

    public static List<WeatherInterval> getWeatherIntervals(Long id, DaoSession ds) {
        ds.clear();

        WeatherIntervalDao dao = ds.getWeatherIntervalDao();

        List<WeatherInterval> data = dao.queryBuilder()
                .where(WeatherIntervalDao.Properties.IdWeatherLong.eq(id))
                .build().forCurrentThread().list();

        return data;
    }

    public static List<ResortDetailItem> getResortsWeatherStations(Long id, DaoSession ds, Integer limit) {
        ds.clear();

        // A null limit is replaced by 1000. Stations are returned nearest first by DistanceKm.
        if (limit == null) {
            limit = 1000;
        }

        List<ResortDetailItem> ids = ds.getResortsWeatherStationsDao()
            .queryBuilder().where(ResortsWeatherStationsDao.Properties.IdResort.eq(id))
            .orderAsc(ResortsWeatherStationsDao.Properties.DistanceKm).limit(limit).build()
            .forCurrentThread().list();

        return ids;
    }

    public static List<WeatherStation> getWeatherStations(long id, DaoSession ds) {
        ds.clear();

        WeatherStationDao dao = ds.getWeatherStationDao();

        List<WeatherStation> stations = dao.queryBuilder()
            .where(WeatherStationDao.Properties.IdBundesland.eq(id))
            .orderAsc(WeatherStationDao.Properties.Name)
            .build().forCurrentThread().list();

        return stations;
    }

    public static WeatherStation getWeatherStation(Long id, DaoSession ds) {
        ds.clear();

        WeatherStationDao dao = ds.getWeatherStationDao();

        return dao.load(id);
    }

    public static List<WeatherForecast> getWeatherForecasts(Long id, String type, DaoSession ds) {
        ds.clear();

        WeatherForecastDao dao = ds.getWeatherForecastDao();

        List<WeatherForecast> forecasts = dao.queryBuilder()
            .where(WeatherForecastDao.Properties.IdRegion.eq(id), WeatherForecastDao.Properties.Type.eq(type))
            .build()
            .forCurrentThread().list();

        return forecasts;
    }

    public static List<WeatherForecastsLocation> getWeatherForecastsLocations(Long id, String dateString, DaoSession ds) {
        ds.clear();

        WeatherForecastsLocationsDao dao = ds.getWeatherForecastsLocationsDao();

        List<WeatherForecastsLocation> locations = dao.queryBuilder()
            .where(WeatherForecastsLocationsDao.Properties.IdBundesland.eq(id), WeatherForecastsLocationsDao.Properties.Datum.eq(dateString))
            .build()
            .forCurrentThread().list();

        return locations;
    }

    public static List<IncaSnowImage> getIncaSnowImages(Long resortId) {
        DaoSession ds = getDaoSession();
        ds.clear();

        IncaSnowImageDao dao = ds.getIncaSnowImageDao();

        // Sorted by Day newest first, then by Interval ascending, then by Tstart newest first
        // within each interval.
        List<IncaSnowImage> images = dao.queryBuilder()
                .where(IncaSnowImageDao.Properties.Region.eq(resortId))
                .orderDesc(IncaSnowImageDao.Properties.Day)
                .orderAsc(IncaSnowImageDao.Properties.Interval)
                .orderDesc(IncaSnowImageDao.Properties.Tstart)
                .build()
                .forCurrentThread().list();

        return images;
    }

    /**
     * Clean up the database -> delete orphaned resort details
     */
    public static void cleanupDatabase() {
        Stopwatch s = new Stopwatch("DB Cleanup");
        s.start();
        // The same session runs the id query, the deletes and the transaction.
        final DaoSession ds = getDaoSession();

        final List<Long> ids = getExpiredResortIds(ds);

        // Returns early, without opening a transaction, when nothing has expired.
        if (ids == null || ids.size() == 0) {
            return;
        } else {
            Logger.log("sqlNotIn", "DaoCommon: Database cleanup " + ids.toString());
        }

        // runInTx wraps all seven deletes and the sync resets in one transaction. Any exception is
        // caught inside the Runnable, so runInTx sees a normal return and commits the deletes that
        // ran before the failure.
        ds.runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each delete is a SQL DELETE with IN over the expired ids. It leaves matching
                    // entities in the identity scope; helpers that clear the session first drop
                    // those entities.
                    ds.getResortDetailDao().queryBuilder().where(ResortDetailDao.Properties.IdResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    ds.getResortsWeatherStationsDao().queryBuilder().where(ResortsWeatherStationsDao.Properties.IdResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    ds.getWeatherDao().queryBuilder().where(WeatherDao.Properties.IdResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    ds.getWeatherLongDao().queryBuilder().where(WeatherLongDao.Properties.idResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    ds.getWeatherShortDao().queryBuilder().where(WeatherShortDao.Properties.idResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    ds.getWeatherIntervalDao().queryBuilder().where(WeatherIntervalDao.Properties.IdResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                    ds.getWebcamDao().queryBuilder().where(WebcamDao.Properties.IdResort.in(ids)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();

                    for (int i = 0; i < ids.size(); i++) {
                        // Records "0" through SyncClient as the last sync value for each removed
                        // resort id.
                        SyncClient.setResortLastSync(ids.get(i).toString(), "0");
                    }

                    Logger.log("DaoCommon", "DaoCommon: Database cleanup time taken inner " + s.getElapsed() + "s");
                } catch (Exception e) {
                    Logger.log("DaoCommon", "Could not clean database");
                }
            }
        });

        // This elapsed time includes the whole transaction.
        Logger.log("DaoCommon", "DaoCommon: Database cleanup time taken outer " + s.getElapsed() + "s");
    }

    public static List<VideoCategory> getVideoCategories(DaoSession ds) {
        ds.clear();

        VideoCategoryDao dao = ds.getVideoCategoryDao();

        List<VideoCategory> categories = dao.queryBuilder()
                .orderAsc(VideoCategoryDao.Properties.Position)
                .build().forCurrentThread().list();

        return categories;
    }

    public static Branding getBranding(String filename) {
        BrandingDao dao = getDaoSession().getBrandingDao();

        // unique() expects at most one row per CampainId; greenDAO throws when more than one
        // matches.
        Branding branding = dao.queryBuilder()
            .where(BrandingDao.Properties.CampainId.eq(filename))
            .unique();

        return branding;
    }

    public static Branding getBrandingRemoveDuplicates(final Context ctx) {
        DaoSession ds = getDaoSession();
        ds.clear();

        BrandingDao dao = getDaoSession().getBrandingDao();

        final QueryBuilder<Branding> query = dao.queryBuilder();

        List<Branding> items = query.list();
        if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                if (i != 1) {
                    dao.delete(items.get(i));
                }
            }
        }

        ds.clear();

        // After the clear, the same builder is reused with Id ascending and a limit of one. It
        // gives the lowest-id row that remains, or null.
        Branding branding = query.orderAsc(BrandingDao.Properties.Id).limit(1).unique();

        return branding;
    }

    public static Cursor queryFavouriteIds(SQLiteDatabase db) {
        // Raw query that returns favourite ids as column ID in Position order. The caller must
        // close the cursor.
        Cursor ids = db.rawQuery("SELECT _id AS ID FROM ResortV2 WHERE FAVOURITE = 1 ORDER BY Position", null);

        return ids;
    }

    public static String getFavouriteIdsCsv(SQLiteDatabase db) {
        Cursor cursor = queryFavouriteIds(db);
        String favIds = "";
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
        VideoDownloadDao dao = getDaoSession().getVideoDownloadDao();

        // Loads by primary key and gives null when no such row exists.
        final VideoProgress download = dao.load(id);

        return download;
    }

    /**
     * Gets the last download state for a video
     */
    public static VideoProgress findVideoDownload(Long id) {
        // Matches on DownloadReference rather than Id and takes at most one row.
        final VideoProgress download = getDaoSession().getVideoDownloadDao()
                .queryBuilder()
                .where(VideoDownloadDao.Properties.DownloadReference.eq(id))
                .limit(1)
                .build()
                .forCurrentThread().unique();

        return download;
    }

    /**
     * Saves a video download
     */
    public static VideoProgress saveVideoDownload(VideoProgress download) {
        // A null download returns null without touching the database.
        if (download == null) {
            return null;
        }

        DaoSession session = getDaoSession();
        VideoDownloadDao dao = session.getVideoDownloadDao();
        // insertOrReplace writes the row whether or not the id already exists, so the same call
        // serves both create and update.
        dao.insertOrReplace(download);

        return download;
    }

    public static IncaColorEntry getIncaColorTable(int value) {
        IncaColorTableDao incaColorTableDao = getDaoSession().getIncaColorTableDao();

        // BETWEEN is inclusive, so value 5 matches entries with Value 4 or 5. No ordering is set;
        // the first returned row is used, or null when there are none.
        List<IncaColorEntry> entries = incaColorTableDao.queryBuilder()
                .where(IncaColorTableDao.Properties.Value.between(value - 1, value))
                .limit(1)
                .build().list();

        if (entries != null && entries.size() > 0) {
            return entries.get(0);
        }
        return null;
    }

    /**
     * Sets the given values on a video download (creating it if needed) and saves it
     */
    public static VideoProgress upsertVideoDownload(VideoProgress video, Long id, String path, Integer status, Long downloadReference) {
        // Only non-null arguments overwrite fields, so a caller can change the status alone and
        // keep the path and reference. A null video starts a new record.
        if (video == null) {
            video = new VideoProgress();
        }

        if (id != null) {
            video.setId(id);
        }

        if (status != null) {
            video.setStatus(status);
        }

        if (downloadReference != null) {
            video.setDownloadReference(downloadReference);
        }

        if (path != null) {
            video.setPath(path);
        }

        return saveVideoDownload(video);
    }

    public static Webcam2 getDefaultSettings() {
        DaoSession ds = getDaoSession();

        // Loads the row with key 1 and gives null when it is absent.
        return ds.getErgoDao().load(1L);
    }

    public static boolean isGermanLocale() {
        String language = ApplicationBrinefen.getLanguage();
        // True only when the app language is "de" and that settings row exists.
        return language != null && (language.equals("de") && getDefaultSettings() != null);
    }

    public static Track getLatestNotification() {
        // Sorting by highest Id first with a limit of one gives the newest notification, or null
        // when the table is empty.
        List<Track> tracks = getDaoSession().getNotificationDao().queryBuilder()
                .orderDesc(NotificationDao.Properties.Id)
                .limit(1)
                .build()
                .forCurrentThread().list();

        if (tracks.size() > 0) {
            return tracks.get(0);
        }

        return null;
    }
}
