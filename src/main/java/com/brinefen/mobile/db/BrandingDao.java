/*
 * Maps Branding objects to rows of the BrandingV2 table through greenDAO's AbstractDao. The base
 * class calls bindValues to fill insert and update statements, a readEntity method to turn a
 * cursor row into a new or an existing object, and updateKeyAfterInsert to copy the new row id
 * back. Column n has ordinal n in Properties, bind index n + 1 and cursor position offset + n, so
 * these places and createTable must change together. createTable and dropTable are static and need
 * no DAO instance.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class BrandingDao extends AbstractDao<Branding, Long> {


    public static final String TABLENAME = "BrandingV2";

    /**
     * Each Property gives the ordinal, Java type, property name, primary-key flag and column name;
     * the ordinal is the column's place in the table and in cursor rows.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CampainId = new Property(1, String.class, "CampainID", false, "CAMPAIN_ID");
        public final static Property BackgroundImage = new Property(2, String.class, "BackgroundImage", false, "BACKGROUND_IMAGE");
        public final static Property BackgroundImage960 = new Property(3, String.class, "BackgroundImage960", false, "BACKGROUND_IMAGE960");
        public final static Property StaticImage = new Property(4, String.class, "StaticImage", false, "STATIC_IMAGE");
        public final static Property StaticImage960 = new Property(5, String.class, "StaticImage960", false, "STATIC_IMAGE960");
        public final static Property ContentImage = new Property(6, String.class, "ContentImage", false, "CONTENT_IMAGE");
        public final static Property TargetUrlContent = new Property(7, String.class, "TargetUrlContent", false, "TARGET_URL_CONTENT");
        public final static Property TargetUrlStart = new Property(8, String.class, "TargetUrlStart", false, "TARGET_URL_START");

        public final static Property TrackingUrlContent = new Property(9, String.class, "TrackingUrlContent", false, "TRACKING_URL_CONTENT");

        public final static Property TrackingUrlStart = new Property(10, String.class, "TrackingUrlStart", false, "TRACKING_URL_START");

    }


    public BrandingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from handing out the id of a deleted row again. CAMPAIN_ID is
        // UNIQUE: a second row with the same non-null value breaks the constraint unless the
        // statement carries a conflict clause such as OR REPLACE, while any number of rows may
        // hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"BrandingV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CAMPAIN_ID\" TEXT UNIQUE ," + // 1: CampainId
                "\"BACKGROUND_IMAGE\" TEXT," + // 2: BackgroundImage
                "\"BACKGROUND_IMAGE960\" TEXT," + // 3: BackgroundImage960
                "\"STATIC_IMAGE\" TEXT," + // 4: StaticImage
                "\"STATIC_IMAGE960\" TEXT," + // 5: StaticImage960
                "\"CONTENT_IMAGE\" TEXT," + // 6: ContentImage
                "\"TARGET_URL_CONTENT\" TEXT," + // 7: TargetUrlContent
                "\"TARGET_URL_START\" TEXT," + // 8: TargetUrlStart

                "\"TRACKING_URL_CONTENT\" TEXT," + // 9: TrackingUrlContent
                "\"TRACKING_URL_START\" TEXT);"); // 10: TrackingUrlStart
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BrandingV2\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Branding entity) {
        // The statement is reused for many entities, so old bindings are cleared first; a
        // parameter left unbound below then reads as NULL, which is how null fields are stored.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite picks the next row id, which
        // updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String CampainId = entity.getCampainId();
        if (CampainId != null) {
            stmt.bindString(2, CampainId);
        }

        String BackgroundImage = entity.getBackgroundImage();
        if (BackgroundImage != null) {
            stmt.bindString(3, BackgroundImage);
        }

        String BackgroundImage960 = entity.getBackgroundImage960();
        if (BackgroundImage960 != null) {
            stmt.bindString(4, BackgroundImage960);
        }

        String StaticImage = entity.getStaticImage();
        if (StaticImage != null) {
            stmt.bindString(5, StaticImage);
        }

        String StaticImage960 = entity.getStaticImage960();
        if (StaticImage960 != null) {
            stmt.bindString(6, StaticImage960);
        }

        String ContentImage = entity.getContentImage();
        if (ContentImage != null) {
            stmt.bindString(7, ContentImage);
        }

        String TargetUrlContent = entity.getTargetUrlContent();
        if (TargetUrlContent != null) {
            stmt.bindString(8, TargetUrlContent);
        }
        String TargetUrlStart = entity.getTargetUrlStart();
        if (TargetUrlStart != null) {
            stmt.bindString(9, TargetUrlStart);
        }

        String TrackingUrlContent = entity.getTrackingUrlContent();
        if (TrackingUrlContent != null) {
            stmt.bindString(10, TrackingUrlContent);
        }
        String TrackingUrlStart = entity.getTrackingUrlStart();
        if (TrackingUrlStart != null) {
            // Parameter indexes start at 1, one above the Property ordinal: TrackingUrlStart has
            // ordinal 10 and binds to 11.
            stmt.bindString(11, TrackingUrlStart);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, so with offset 0 the key
        // is column 0, _id; NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Branding readEntity(Cursor cursor, int offset) {
        // Builds a new Branding from eleven consecutive columns starting at offset, turning each
        // SQL NULL into a Java null; the argument order must match the constructor's parameter
        // order.
        Branding entity = new Branding(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),     // CampainId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),     // BackgroundImage
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),     // BackgroundImage960
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),     // StaticImage
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),     // StaticImage960
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),     // ContentImage
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),     // TargetUrlContent
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),    // TargetUrlStart
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),    // TrackingUrlContent
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)    // TrackingUrlStart

        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Branding entity, int offset) {
        // Overwrites every field of an existing Branding from the row, the id and NULLs included,
        // so the object ends up holding exactly what is stored.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCampainId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackgroundImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackgroundImage960(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStaticImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStaticImage960(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargetUrlContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTargetUrlStart(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTrackingUrlContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTrackingUrlStart(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    protected Long updateKeyAfterInsert(Branding entity, long rowId) {
        // rowId is the id of the row just inserted; writing it into the entity lets later updates
        // and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Branding entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that Branding entities can be changed in place, which the
        // setter-based readEntity and updateKeyAfterInsert depend on.
        return true;
    }
}
