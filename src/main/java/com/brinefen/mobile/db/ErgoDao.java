package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Stores Webcam2 entities in table ErgoV2. Columns, bind indexes and constructor arguments are
 * matched by position only.
 */
public class ErgoDao extends b.a.a.a_2 {

    public static final String TABLENAME = "ErgoV2";

    public static class Properties {
        public final static b.a.a.g_2 Id = new b.a.a.g_2(0, Long.class, "id", true, "_id");
        public final static b.a.a.g_2 Title = new b.a.a.g_2(1, String.class, "Title", false, "TITLE");
        public final static b.a.a.g_2 Remark = new b.a.a.g_2(2, String.class, "Remark", false, "REMARK");
        public final static b.a.a.g_2 ButtonText = new b.a.a.g_2(3, String.class, "ButtonText", false, "BUTTON_TEXT");
        public final static b.a.a.g_2 Link = new b.a.a.g_2(4, String.class, "Link", false, "LINK");
        public final static b.a.a.g_2 LinkText = new b.a.a.g_2(5, String.class, "LinkText", false, "LINK_TEXT");
    }


    public ErgoDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is a plain INTEGER PRIMARY KEY, so a row inserted with a null id gets the next free
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ErgoV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: Title
                "\"REMARK\" TEXT," + // 2: Remark
                "\"BUTTON_TEXT\" TEXT," + // 3: ButtonText
                "\"LINK\" TEXT," + // 4: Link
                "\"LINK_TEXT\" TEXT);"); // 5: LinkText
    }

    /**
     * Parameter n goes to column n-1 of createTable. The getter order here must match the
     * constructor argument order in readEntity, or values land in different fields after a round
     * trip.
     */
    protected void bindValues(SQLiteStatement stmt, Webcam2 entity) {
        // Clearing first turns every skipped null getter into NULL, instead of a value left from
        // the previous bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String Remark = entity.getUrl();
        if (Remark != null) {
            stmt.bindString(3, Remark);
        }

        String ButtonText = entity.getImageUrl();
        if (ButtonText != null) {
            stmt.bindString(4, ButtonText);
        }

        String Link = entity.getDescription();
        if (Link != null) {
            stmt.bindString(5, Link);
        }

        String LinkText = entity.getTimestamp();
        if (LinkText != null) {
            stmt.bindString(6, LinkText);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Webcam2 readEntity(Cursor cursor, int offset) {
        // The six columns are passed in table order. offset shifts them all, so offset 2 reads id
        // from column 2 and LINK_TEXT from column 7.
        Webcam2 entity = new Webcam2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Remark
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ButtonText
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Link
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // LinkText
        );
        return entity;
    }

    /**
     * The rowid SQLite assigned becomes the entity's id, so the entity matches its row after
     * insert.
     */
    protected Long updateKeyAfterInsert(Webcam2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Webcam2 entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Object a(Object entity) {
        return getKey((Webcam2) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((Webcam2) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Webcam2) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    @Override
    protected boolean a() {
        return true;
    }

}
