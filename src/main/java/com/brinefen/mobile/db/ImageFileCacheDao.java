/*
 * Maps Favorite objects to rows of ImageFileCacheV2 for greenDAO. createTable and dropTable manage
 * the table, bindValues writes an entity's six fields into an insert or update statement, and the
 * read methods rebuild or refresh an entity from a cursor row. The column ordinals in Properties,
 * the CREATE TABLE column order, the bind indexes and the cursor offsets all follow one order, so
 * a new column has to go in at the same position in each place.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ImageFileCacheV2". Entity Favorite: one image file downloaded for a resort.
 */
public class ImageFileCacheDao extends AbstractDao<Favorite, Long> {

    public static final String TABLENAME = "ImageFileCacheV2";

    /** Properties of entity Favorite; ordinals are the column positions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "Url", false, "URL");
        public final static Property FilePath = new Property(3, String.class, "FilePath", false, "FILE_PATH");
        public final static Property ResortId = new Property(4, Long.class, "ResortId", false, "RESORT_ID");
        public final static Property Enabled = new Property(5, Boolean.class, "Enabled", false, "ENABLED");
    }

    public ImageFileCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already holds the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ImageFileCacheV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"URL\" TEXT," + // 2: Url
                "\"FILE_PATH\" TEXT," + // 3: FilePath
                "\"RESORT_ID\" INTEGER," + // 4: ResortId
                "\"ENABLED\" INTEGER);"); // 5: Enabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ImageFileCacheV2\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Favorite entity) {
        // The statement is reused, so clearing it first makes each null field go in as SQL NULL
        // instead of keeping the previous entity's value. Bind indexes are 1-based: FilePath,
        // ordinal 3, binds at index 4.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        Long resortId = entity.getResortId();
        if (resortId != null) {
            stmt.bindLong(5, resortId);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            // Stored as 1 or 0 in an INTEGER column; a null Boolean is left unbound and stored as
            // NULL.
            stmt.bindLong(6, enabled ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A NULL column gives a
        // null field, and Enabled reads back as true for any nonzero value, so a stored 1 gives
        // true and 0 gives false.
        Favorite entity = new Favorite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FilePath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // ResortId
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // Enabled
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Favorite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResortId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEnabled(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Favorite entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, an alias of SQLite's rowid, so an insert with a null id gets
        // a new rowid, which is written back into the entity here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Favorite entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
