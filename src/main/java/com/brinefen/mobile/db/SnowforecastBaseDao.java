/*
 * Maps SnowforecastBase objects to the SnowforecastBaseV2 table for greenDAO. Locationid, Status
 * and Sort are stored as INTEGER, Name as TEXT, and both timestamps as INTEGER. All seven columns
 * are nullable, so each field is bound only when non-null and read back through isNull. The
 * Properties ordinals, the CREATE column order, the bind indexes and the cursor offsets share one
 * order, and readEntity also relies on the entity constructor taking its parameters in that same
 * order.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SnowforecastBaseV2". One snow forecast region; Status 1 = shown, Sort = user order.
 */
public class SnowforecastBaseDao extends AbstractDao<SnowforecastBase, Long> {

    public static final String TABLENAME = "SnowforecastBaseV2";

    /** Properties of entity SnowforecastBase; ordinals are the column positions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Locationid = new Property(1, Integer.class, "Locationid", false, "LOCATIONID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Status = new Property(3, Integer.class, "Status", false, "STATUS");
        public final static Property Sort = new Property(4, Integer.class, "Sort", false, "SORT");
        public final static Property Timestamp = new Property(5, Long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property TimestampNextUpdate = new Property(6, Long.class, "TimestampNextUpdate", false, "TIMESTAMP_NEXT_UPDATE");
    }

    public SnowforecastBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no index or unique constraint on LOCATIONID, so rows with the same location id
        // are stored separately.
        db.execSQL("CREATE TABLE " + constraint + "\"SnowforecastBaseV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"LOCATIONID\" INTEGER," + // 1: Locationid
                "\"NAME\" TEXT," + // 2: Name
                "\"STATUS\" INTEGER," + // 3: Status
                "\"SORT\" INTEGER," + // 4: Sort
                "\"TIMESTAMP\" INTEGER," + // 5: Timestamp
                "\"TIMESTAMP_NEXT_UPDATE\" INTEGER);"); // 6: TimestampNextUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SnowforecastBaseV2\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SnowforecastBase entity) {
        // Clearing first makes each field skipped below NULL, so no value from an earlier bind is
        // reused.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer locationid = entity.getLocationid();
        if (locationid != null) {
            // Integers are widened to long for bindLong and read back with getInt; they fit
            // because they started as int values.
            stmt.bindLong(2, locationid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(5, sort);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Both timestamps are stored as they are given, with no unit or time-zone conversion
            // on the way in or out.
            stmt.bindLong(6, timestamp);
        }

        Long timestampNextUpdate = entity.getTimestampNextUpdate();
        if (timestampNextUpdate != null) {
            stmt.bindLong(7, timestampNextUpdate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SnowforecastBase readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so offset + 3 must land in the constructor's Status parameter
        // and offset + 4 in Sort. For example, a row with STATUS 1 and SORT NULL gives status 1
        // and sort null.
        SnowforecastBase entity = new SnowforecastBase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Locationid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Status
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // Sort
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // Timestamp
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // TimestampNextUpdate
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SnowforecastBase entity, int offset) {
        // Overwrites all seven fields of an existing instance, null included, with the same
        // offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTimestampNextUpdate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(SnowforecastBase entity, long rowId) {
        // A SnowforecastBase inserted with a null id holds its SQLite-assigned key once this
        // returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SnowforecastBase entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class refill existing instances through the setter-based
        // readEntity.
        return true;
    }

}
