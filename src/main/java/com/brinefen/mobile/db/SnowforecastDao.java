/*
 * Maps Snowforecast objects to rows of the SnowforecastV2 SQLite table for the greenDAO base
 * class, which calls these methods when it inserts, loads, refreshes and keys entities. Each
 * column has one position that four places must agree on: the Properties ordinal, the column order
 * in createTable, the 1-based bind index in bindValues (ordinal plus one) and the cursor position
 * in both readEntity methods (offset plus ordinal). A null field is written as SQL NULL and read
 * back as null, so no field is replaced by a default on the way through.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SnowforecastV2". Period is the forecast interval in hours.
 */
public class SnowforecastDao extends AbstractDao<Snowforecast, Long> {

    /**
     * Holds the same name that createTable and dropTable spell out inside quotes, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "SnowforecastV2";

    /** Properties of entity Snowforecast; ordinals are the column positions. */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to the "_id" column; each
         * ordinal is the number added to the cursor offset when a row is read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, Long.class, "Date", false, "DATE");
        public final static Property Period = new Property(2, Long.class, "Period", false, "PERIOD");
        public final static Property Tstart = new Property(3, String.class, "Tstart", false, "TSTART");
        public final static Property Tend = new Property(4, String.class, "Tend", false, "TEND");
        public final static Property ProOnly = new Property(5, Boolean.class, "ProOnly", false, "PRO_ONLY");
        public final static Property Locationid = new Property(6, Integer.class, "Locationid", false, "LOCATIONID");
        public final static Property RegionName = new Property(7, String.class, "RegionName", false, "REGION_NAME");
        public final static Property Thumb = new Property(8, String.class, "Thumb", false, "THUMB");
        public final static Property Detail = new Property(9, String.class, "Detail", false, "DETAIL");
        public final static Property Full = new Property(10, String.class, "Full", false, "FULL");
    }

    /**
     * The session goes only to the base class here, whereas the station and webcam DAOs also keep
     * it for attachEntity.
     */
    public SnowforecastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one
        // when an insert leaves it NULL; no column here is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SnowforecastV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"DATE\" INTEGER," + // 1: Date
                "\"PERIOD\" INTEGER," + // 2: Period
                "\"TSTART\" TEXT," + // 3: Tstart
                "\"TEND\" TEXT," + // 4: Tend
                "\"PRO_ONLY\" INTEGER," + // 5: ProOnly
                "\"LOCATIONID\" INTEGER," + // 6: Locationid
                "\"REGION_NAME\" TEXT," + // 7: RegionName
                "\"THUMB\" TEXT," + // 8: Thumb
                "\"DETAIL\" TEXT," + // 9: Detail
                "\"FULL\" TEXT);"); // 10: Full
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SnowforecastV2\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement; the bind index of each column is its Properties
     * ordinal plus one, so Period with ordinal 2 goes to index 3.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Snowforecast entity) {
        // Removes values left from the previous entity when the statement is reused; a column
        // whose field is null is then left unbound and SQLite stores NULL for it.
        stmt.clearBindings();

        // A null id leaves "_id" unbound, so an insert lets SQLite choose the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date);
        }

        Long period = entity.getPeriod();
        if (period != null) {
            stmt.bindLong(3, period);
        }

        String tstart = entity.getTstart();
        if (tstart != null) {
            stmt.bindString(4, tstart);
        }

        String tend = entity.getTend();
        if (tend != null) {
            stmt.bindString(5, tend);
        }

        // The PRO_ONLY column at index 6 is written from getSnowing, as 1 for true and 0 for
        // false.
        Boolean snowing = entity.getSnowing();
        if (snowing != null) {
            stmt.bindLong(6, snowing ? 1L: 0L);
        }

        // The Integer is widened to long for bindLong; the read side takes it back with getInt.
        Integer locationid = entity.getLocationid();
        if (locationid != null) {
            stmt.bindLong(7, locationid);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(8, regionName);
        }

        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(9, thumb);
        }

        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(10, detail);
        }

        String full = entity.getFull();
        if (full != null) {
            stmt.bindString(11, full);
        }
    }

    /**
     * Returns the key of the row starting at offset, or null when "_id" is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Snowforecast readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row that starts at offset; with offset 0 Full comes from
        // column 10, with offset 3 from column 13, and the PRO_ONLY value counts as true for any
        // non-zero short.
        Snowforecast entity = new Snowforecast( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Date
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // Period
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Tstart
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Tend
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // ProOnly
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // Locationid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RegionName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Thumb
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Detail
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // Full
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place from the row at offset, using the same positions as
     * the constructor form; all eleven fields are overwritten, nulls included.
     */
    @Override
    protected void readEntity(Cursor cursor, Snowforecast entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPeriod(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTstart(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTend(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // NULL gives null, 0 gives false and any other value true, handed to setSnowing.
        entity.setSnowing(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLocationid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRegionName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDetail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFull(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * Receives the row id SQLite returned for an insert and stores it as the id, so an entity
     * inserted with a null id and given row 42 then reports id 42.
     */
    @Override
    protected Long updateKeyAfterInsert(Snowforecast entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted, whose id is still null.
     */
    @Override
    public Long getKey(Snowforecast entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * true tells the base class that entity instances may be changed in place, as
     * updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
