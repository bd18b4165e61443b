package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps Status rows to table StatusV2 with a Long key. The column list, bind positions, cursor
 * offsets and Properties ordinals must stay in the same order.
 */
public class StatusDao extends b.a.a.a_2<Status, Long> {

    public static final String TABLENAME = "StatusV2";

    public StatusDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so when a row is inserted without an
        // id, SQLite may give it the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"StatusV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERSION\" TEXT," + // 1: Version
                "\"API__STATUS\" TEXT," + // 2: API_Status
                "\"AD_INTERVAL\" INTEGER," + // 3: AdInterval
                "\"AD_VIEW_INTERVAL\" INTEGER," + // 4: AdViewInterval
                "\"SHOW_NEW_APP_INFO\" INTEGER," + // 5: ShowNewAppInfo
                "\"SHOW_NEW_APP_BANNER\" INTEGER," + // 6: ShowNewAppBanner
                "\"APP_BANNER_TITLE\" TEXT," + // 7: AppBannerTitle
                "\"APP_BANNER_SUBTITLE\" TEXT," + // 8: AppBannerSubtitle
                "\"APP_BANNER_PERMANENT\" INTEGER);"); // 9: AppBannerPermanent
    }

    /**
     * Positions are column index plus one, e.g. AdInterval at index 3 binds to 4. clearBindings
     * runs first, so a null field stays NULL rather than keeping a binding from an earlier use of
     * the statement.
     */
    protected void a(SQLiteStatement stmt, Status entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        String API_Status = entity.getApiStatus();
        if (API_Status != null) {
            stmt.bindString(3, API_Status);
        }
 
        Integer adInterval = entity.getAdInterval();
        if (adInterval != null) {
            stmt.bindLong(4, adInterval);
        }
 
        Integer adViewInterval = entity.getAdViewInterval();
        if (adViewInterval != null) {
            stmt.bindLong(5, adViewInterval);
        }
 
        Integer showNewAppInfo = entity.getShowNewAppInfo();
        if (showNewAppInfo != null) {
            stmt.bindLong(6, showNewAppInfo);
        }
 
        Integer showNewAppBanner = entity.getShowNewAppBanner();
        if (showNewAppBanner != null) {
            stmt.bindLong(7, showNewAppBanner);
        }
 
        String appBannerTitle = entity.getAppBannerTitle();
        if (appBannerTitle != null) {
            stmt.bindString(8, appBannerTitle);
        }
 
        String appBannerSubtitle = entity.getAppBannerSubtitle();
        if (appBannerSubtitle != null) {
            stmt.bindString(9, appBannerSubtitle);
        }
 
        Integer appBannerPermanent = entity.getAppBannerPermanent();
        if (appBannerPermanent != null) {
            stmt.bindLong(10, appBannerPermanent);
        }
    }

    /**
     * A NULL _id yields a null key rather than 0.
     */
    @Override
    public Long c(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)
                ? null
                : cursor.getLong(offset + 0);
    }

    /**
     * Integer fields such as showNewAppInfo or appBannerPermanent come back as null when their
     * column is NULL. Callers must check for null before unboxing them.
     */
    public Status d(Cursor cursor, int offset) {
        Status entity = new Status(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // API_Status
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // adInterval
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // adViewInterval
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // showNewAppInfo
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // showNewAppBanner
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appBannerTitle
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // appBannerSubtitle
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // appBannerPermanent
        );
        return entity;
    }


    @Override
    protected Long a(Status entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and for one that has not been given an id.
     */
    @Override
    public Long a(Status entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean a() {
        return true;
    }
    
    /** Properties of entity Status.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static b.a.a.g_2 Id = new b.a.a.g_2(0, Long.class, "id", true, "_id");
        public final static b.a.a.g_2 Version = new b.a.a.g_2(1, String.class, "Version", false, "VERSION");
        /**
         * The property name keeps a single underscore, while the column name doubles it, as the
         * ID__ columns do.
         */
        public final static b.a.a.g_2 ApiStatus = new b.a.a.g_2(2, String.class, "API_Status", false, "API__STATUS");
        public final static b.a.a.g_2 AdInterval = new b.a.a.g_2(3, Integer.class, "AdInterval", false, "AD_INTERVAL");
        public final static b.a.a.g_2 AdViewInterval = new b.a.a.g_2(4, Integer.class, "AdViewInterval", false, "AD_VIEW_INTERVAL");
        public final static b.a.a.g_2 ShowNewAppInfo = new b.a.a.g_2(5, Integer.class, "ShowNewAppInfo", false, "SHOW_NEW_APP_INFO");
        public final static b.a.a.g_2 ShowNewAppBanner = new b.a.a.g_2(6, Integer.class, "ShowNewAppBanner", false, "SHOW_NEW_APP_BANNER");
        public final static b.a.a.g_2 AppBannerTitle = new b.a.a.g_2(7, String.class, "AppBannerTitle", false, "APP_BANNER_TITLE");
        public final static b.a.a.g_2 AppBannerSubtitle = new b.a.a.g_2(8, String.class, "AppBannerSubtitle", false, "APP_BANNER_SUBTITLE");
        public final static b.a.a.g_2 AppBannerPermanent = new b.a.a.g_2(9, Integer.class, "AppBannerPermanent", false, "APP_BANNER_PERMANENT");
    }

}
