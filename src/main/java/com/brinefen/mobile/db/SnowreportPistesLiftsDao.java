/*
 * Maps SnowreportPistesLifts entities to rows of the SnowreportPistesLiftsV2 SQLite table for the
 * greenDAO AbstractDao base class. createTable and dropTable manage the schema. bindValues writes
 * an entity's twelve fields into an insert or update statement, and the two readEntity methods
 * build or refill an entity from a cursor row. All of these depend on one column order: id at 0
 * through Timestamp at 11, which the Properties constants repeat. Cursor positions are 0-based
 * from a caller-given offset, and statement bind indices are 1-based.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SnowreportPistesLiftsDao extends AbstractDao<SnowreportPistesLifts, Long> {

    /**
     * Must match the name hard-coded in the SQL of createTable and dropTable, since those methods
     * do not use this constant.
     */
    public static final String TABLENAME = "SnowreportPistesLiftsV2";

    public SnowreportPistesLiftsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, every statement gets IF NOT EXISTS, so the method can run against an
     * existing schema without failing; with false, it fails if the table or either index already
     * exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick a rowid larger than any it has used in this table, so
        // ids of deleted rows are not handed out again; a field with an underscore gets a doubled
        // underscore in its column name, as ID_Item becomes ID__ITEM.
        db.execSQL("CREATE TABLE " + constraint + "\"SnowreportPistesLiftsV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID__ITEM\" INTEGER," + // 1: ID_Item
                "\"ID__TYPEN\" INTEGER," + // 2: ID_Typen
                "\"KUERZEL\" TEXT," + // 3: Kuerzel
                "\"NAME\" TEXT," + // 4: Name
                "\"STATUS\" INTEGER," + // 5: Status
                "\"ZAEHLEN\" INTEGER," + // 6: Zaehlen
                "\"SOMMERBETRIEB\" INTEGER," + // 7: Sommerbetrieb
                "\"POSITION\" INTEGER," + // 8: Position
                "\"ID__RESORT\" INTEGER," + // 9: ID_Resort
                "\"TYPE\" TEXT," + // 10: Type
                "\"TIMESTAMP\" INTEGER);"); // 11: Timestamp
        // This index and the next serve lookups that sort by POSITION or filter by resort and type
        // together; the composite index puts ID__RESORT first, so it also helps queries on resort
        // alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SnowreportPistesLiftsV2_POSITION ON SnowreportPistesLiftsV2"
                + " (\"POSITION\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SnowreportPistesLiftsV2_ID__RESORT_TYPE ON SnowreportPistesLiftsV2"
                + " (\"ID__RESORT\",\"TYPE\");");
    }

    /**
     * Dropping the table also removes both indexes made in createTable.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SnowreportPistesLiftsV2\"";
        db.execSQL(sql);
    }

    /**
     * Bind index n is column n-1 of createTable; for example Timestamp, column 11, binds at index
     * 12. A null field is skipped and so reaches SQLite as NULL.
     */
    protected void bindValues(SQLiteStatement stmt, SnowreportPistesLifts entity) {
        // Clears the previous entity's bindings on a reused statement, so a null field here writes
        // NULL instead of the value left by the previous entity.
        stmt.clearBindings();
        // When id is null the _id slot stays NULL and SQLite assigns a new rowid, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long iD_Item = entity.getIdItem();
        if (iD_Item != null) {
            stmt.bindLong(2, iD_Item);
        }
        Integer iD_Typen = entity.getIdTypen();
        if (iD_Typen != null) {
            stmt.bindLong(3, iD_Typen);
        }
        String kuerzel = entity.getKuerzel();
        if (kuerzel != null) {
            stmt.bindString(4, kuerzel);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
        Integer zaehlen = entity.getZaehlen();
        if (zaehlen != null) {
            stmt.bindLong(7, zaehlen);
        }
        Integer sommerbetrieb = entity.getSommerbetrieb();
        if (sommerbetrieb != null) {
            stmt.bindLong(8, sommerbetrieb);
        }
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(9, position);
        }
        Long iD_Resort = entity.getIdResort();
        if (iD_Resort != null) {
            stmt.bindLong(10, iD_Resort);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(12, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)
                ? null
                : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row, reading column offset+k as constructor argument k; each
     * nullable column is checked with isNull first so NULL becomes a Java null, not 0 or an empty
     * value.
     */
    public SnowreportPistesLifts readEntity(Cursor cursor, int offset) {
        SnowreportPistesLifts entity = new SnowreportPistesLifts(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iD_Item
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // iD_Typen
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // kuerzel
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // zaehlen
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sommerbetrieb
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // position
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // iD_Resort
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // timestamp
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SnowreportPistesLifts entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdItem(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdTypen(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setKuerzel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setZaehlen(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSommerbetrieb(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPosition(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIdResort(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimestamp(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }


    @Override
    protected Long updateKeyAfterInsert(SnowreportPistesLifts entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SnowreportPistesLifts entity) {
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
    
    /** Properties of entity SnowreportPistesLifts.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal matching the column order, the Java type, the field
         * name, whether it is the primary key and the SQL column name; only Id is flagged as the
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdItem = new Property(1, Long.class, "ID_Item", false, "ID__ITEM");
        public final static Property IdTypen = new Property(2, Integer.class, "ID_Typen", false, "ID__TYPEN");
        public final static Property Kuerzel = new Property(3, String.class, "Kuerzel", false, "KUERZEL");
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
        public final static Property Status = new Property(5, Integer.class, "Status", false, "STATUS");
        public final static Property Zaehlen = new Property(6, Integer.class, "Zaehlen", false, "ZAEHLEN");
        public final static Property Sommerbetrieb = new Property(7, Integer.class, "Sommerbetrieb", false, "SOMMERBETRIEB");
        public final static Property Position = new Property(8, Integer.class, "Position", false, "POSITION");
        public final static Property IdResort = new Property(9, Long.class, "ID_Resort", false, "ID__RESORT");
        public final static Property Type = new Property(10, String.class, "Type", false, "TYPE");
        /**
         * Ordinal 11 matches cursor offset+11 and bind index 12 in the methods above.
         */
        public final static Property Timestamp = new Property(11, Long.class, "Timestamp", false, "TIMESTAMP");
    }

}
