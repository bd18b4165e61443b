/*
 * Maps Status entities to rows of the StatusV2 SQLite table through the greenDAO AbstractDao base
 * class. The table holds ten columns, including text fields, interval numbers and integer fields
 * for app info and banner settings. bindValues writes these fields into a statement, and the
 * readEntity pair reads them back from a cursor row. Both follow the column order of createTable,
 * which the Properties ordinals repeat.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class StatusDao extends AbstractDao<Status, Long> {

    /**
     * Must match the table name written out in the SQL of createTable.
     */
    public static final String TABLENAME = "StatusV2";

    public StatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing ifNotExists true adds IF NOT EXISTS so an existing StatusV2 table is left as it is.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the pistes table, _id has no AUTOINCREMENT: SQLite still assigns a rowid when
        // NULL is bound, but it may reuse the rowid of a deleted row.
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
     * Bind indices are 1-based, so column k of createTable binds at k+1; for example
     * AppBannerPermanent, column 9, binds at index 10. Null fields are skipped and stored as NULL.
     */
    protected void bindValues(SQLiteStatement stmt, Status entity) {
        // Clears bindings left by the previous entity, so skipped null fields do not keep its
        // values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        // The column API__STATUS doubles the underscore of the field name API_Status, in the same
        // way as the other columns.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)
                ? null
                : cursor.getLong(offset + 0);
    }

    /**
     * Column offset+k becomes constructor argument k; integer-flag columns are read with getInt,
     * and every column is checked with isNull so NULL stays null.
     */
    public Status readEntity(Cursor cursor, int offset) {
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
    protected void readEntity(Cursor cursor, Status entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApiStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdInterval(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAdViewInterval(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setShowNewAppInfo(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShowNewAppBanner(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAppBannerTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppBannerSubtitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAppBannerPermanent(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }


    @Override
    protected Long updateKeyAfterInsert(Status entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Status entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity Status.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow the createTable column order and cursor offsets; Id is the only property
         * flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, String.class, "Version", false, "VERSION");
        public final static Property ApiStatus = new Property(2, String.class, "API_Status", false, "API__STATUS");
        public final static Property AdInterval = new Property(3, Integer.class, "AdInterval", false, "AD_INTERVAL");
        public final static Property AdViewInterval = new Property(4, Integer.class, "AdViewInterval", false, "AD_VIEW_INTERVAL");
        public final static Property ShowNewAppInfo = new Property(5, Integer.class, "ShowNewAppInfo", false, "SHOW_NEW_APP_INFO");
        public final static Property ShowNewAppBanner = new Property(6, Integer.class, "ShowNewAppBanner", false, "SHOW_NEW_APP_BANNER");
        public final static Property AppBannerTitle = new Property(7, String.class, "AppBannerTitle", false, "APP_BANNER_TITLE");
        public final static Property AppBannerSubtitle = new Property(8, String.class, "AppBannerSubtitle", false, "APP_BANNER_SUBTITLE");
        public final static Property AppBannerPermanent = new Property(9, Integer.class, "AppBannerPermanent", false, "APP_BANNER_PERMANENT");
    }

}
