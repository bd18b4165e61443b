/*
 * Stores IncaSnowImage objects in IncaSnowImageV2 through greenDAO. Each object holds an id, five
 * Integer fields (Tend, Tstart, Interval, Region, Day), three String fields (Thumb, Detail, Full)
 * and two Long timestamps. bindValues writes these into an insert or update statement, the two
 * readEntity methods rebuild or refresh an object from a cursor row, and the key methods keep the
 * generated id in step with the object. Properties, createTable, the bind indexes and the cursor
 * offsets all list the eleven columns in the same order, and each of them relies on that order.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IncaSnowImageV2". Day 1 marks an image summing the last Interval hours.
 */
public class IncaSnowImageDao extends AbstractDao<IncaSnowImage, Long> {

    public static final String TABLENAME = "IncaSnowImageV2";

    /** Properties of entity IncaSnowImage; ordinals are the column positions. */
    public static class Properties {
        /**
         * Ordinal 0 is the key: the true flag marks Id as the primary-key property, and _id is its
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tend = new Property(1, Integer.class, "Tend", false, "TEND");
        public final static Property Tstart = new Property(2, Integer.class, "Tstart", false, "TSTART");
        public final static Property Interval = new Property(3, Integer.class, "Interval", false, "INTERVAL");
        public final static Property Region = new Property(4, Integer.class, "Region", false, "REGION");
        public final static Property Day = new Property(5, Integer.class, "Day", false, "DAY");
        public final static Property Thumb = new Property(6, String.class, "Thumb", false, "THUMB");
        public final static Property Detail = new Property(7, String.class, "Detail", false, "DETAIL");
        public final static Property Full = new Property(8, String.class, "Full", false, "FULL");
        public final static Property Timestamp = new Property(9, Long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property TimestampNextUpdate = new Property(10, Long.class, "TimestampNextUpdate", false, "TIMESTAMP_NEXT_UPDATE");
    }

    public IncaSnowImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions that readEntity reads, from offset + 0 for _id
        // to offset + 10 for TIMESTAMP_NEXT_UPDATE.
        db.execSQL("CREATE TABLE " + constraint + "\"IncaSnowImageV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"TEND\" INTEGER," + // 1: Tend
                "\"TSTART\" INTEGER," + // 2: Tstart
                "\"INTERVAL\" INTEGER," + // 3: Interval
                "\"REGION\" INTEGER," + // 4: Region
                "\"DAY\" INTEGER," + // 5: Day
                "\"THUMB\" TEXT," + // 6: Thumb
                "\"DETAIL\" TEXT," + // 7: Detail
                "\"FULL\" TEXT," + // 8: Full
                "\"TIMESTAMP\" INTEGER," + // 9: Timestamp
                "\"TIMESTAMP_NEXT_UPDATE\" INTEGER);"); // 10: TimestampNextUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; with true it does nothing
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IncaSnowImageV2\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, IncaSnowImage entity) {
        // Clearing first on this reused statement means any null field below is stored as NULL
        // instead of the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer tend = entity.getTend();
        if (tend != null) {
            // The bind index is the ordinal plus one: Tend, ordinal 1, goes to index 2, and so on
            // up to TimestampNextUpdate, ordinal 10, at index 11. Integer fields are widened to
            // long for binding.
            stmt.bindLong(2, tend);
        }

        Integer tstart = entity.getTstart();
        if (tstart != null) {
            stmt.bindLong(3, tstart);
        }

        Integer interval = entity.getInterval();
        if (interval != null) {
            stmt.bindLong(4, interval);
        }

        Integer region = entity.getRegion();
        if (region != null) {
            stmt.bindLong(5, region);
        }

        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(6, day);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(7, thumb);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(8, detail);
        }

        String full = entity.getFull();
        if (full != null) {
            stmt.bindString(9, full);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(10, timestamp);
        }

        Long timestampNextUpdate = entity.getTimestampNextUpdate();
        if (timestampNextUpdate != null) {
            stmt.bindLong(11, timestampNextUpdate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the entity's starting offset; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IncaSnowImage readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL before it is read, so a missing value becomes null
        // instead of 0 or an empty string. For example, with offset 0 Full comes from column 8 and
        // TimestampNextUpdate from column 10.
        IncaSnowImage entity = new IncaSnowImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Tend
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Tstart
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Interval
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // Region
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Day
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Thumb
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Detail
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Full
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // Timestamp
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // TimestampNextUpdate
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, IncaSnowImage entity, int offset) {
        // Overwrites every field of an existing object with the row's values, its id included, so
        // the object ends up matching the row exactly, NULLs and all.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTend(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTstart(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInterval(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRegion(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDay(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setThumb(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDetail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFull(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimestamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTimestampNextUpdate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(IncaSnowImage entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite's rowid is the key; writing it back lets a later
        // update or delete of this object find its row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IncaSnowImage entity) {
        // Returns the id field as it is, so an object whose id is unset gives null, as does a null
        // object.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets greenDAO refresh an existing object in place through the three-argument
        // readEntity.
        return true;
    }

}
