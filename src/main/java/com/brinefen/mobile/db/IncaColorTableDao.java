/*
 * Maps IncaColorEntry objects to IncaColorTableV2 rows of value, color and label for greenDAO,
 * with the Integer value as the primary key. bindValues writes the three fields in column order
 * using 1-based indexes, and the two readEntity methods read them back from 0-based cursor
 * offsets. createTable and dropTable manage the table, and each can either fail on the table's
 * current state or tolerate it.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IncaColorTableV2". The value is the key.
 */
public class IncaColorTableDao extends AbstractDao<IncaColorEntry, Integer> {

    public static final String TABLENAME = "IncaColorTableV2";

    /** Properties of entity IncaColorEntry; ordinals are the column positions. */
    public static class Properties {
        /**
         * VALUE is declared INTEGER PRIMARY KEY, so two entries with the same value cannot both be
         * stored, and a plain insert of a duplicate fails on the key.
         */
        public final static Property Value = new Property(0, Integer.class, "value", true, "VALUE");
        public final static Property Color = new Property(1, String.class, "Color", false, "COLOR");
        public final static Property Label = new Property(2, String.class, "Label", false, "LABEL");
    }

    public IncaColorTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IncaColorTableV2\" (" + //
                "\"VALUE\" INTEGER PRIMARY KEY," + // 0: Value
                "\"COLOR\" TEXT," + // 1: Color
                "\"LABEL\" TEXT);"); // 2: Label
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IncaColorTableV2\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, IncaColorEntry entity) {
        stmt.clearBindings();

        Integer value = entity.getValue();
        if (value != null) {
            // The Integer is widened to long for binding and read back with getInt, so any int
            // value round-trips unchanged.
            stmt.bindLong(1, value);
        }

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(2, color);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // offset + 0 is the VALUE column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }

    @Override
    public IncaColorEntry readEntity(Cursor cursor, int offset) {
        IncaColorEntry entity = new IncaColorEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // Value
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Color
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Label
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, IncaColorEntry entity, int offset) {
        entity.setValue(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Integer updateKeyAfterInsert(IncaColorEntry entity, long rowId) {
        // The key is the value the entity already carries, so rowId is ignored and the entity is
        // left unchanged.
        return entity.getValue();
    }

    @Override
    public Integer getKey(IncaColorEntry entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getValue();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
