/*
 * Stores Webcam2 objects in the ErgoV2 table through greenDAO's AbstractDao. bindValues fills
 * insert and update statements with six columns, the two readEntity methods turn a cursor row into
 * a new or an existing Webcam2, and updateKeyAfterInsert writes the SQLite row id back. Column n
 * keeps ordinal n in Properties, bind index n + 1 and cursor position offset + n, so adding a
 * column means changing all of these and createTable together.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ErgoDao extends AbstractDao<Webcam2, Long> {

    public static final String TABLENAME = "ErgoV2";

    /**
     * Ordinals 0 to 5 follow the column order in createTable; only Id is the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "TITLE");
        public final static Property Remark = new Property(2, String.class, "Remark", false, "REMARK");
        public final static Property ButtonText = new Property(3, String.class, "ButtonText", false, "BUTTON_TEXT");
        public final static Property Link = new Property(4, String.class, "Link", false, "LINK");
        public final static Property LinkText = new Property(5, String.class, "LinkText", false, "LINK_TEXT");
    }


    /**
     * The session goes to the base class only; no field here keeps it.
     */
    public ErgoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no AUTOINCREMENT, so a row id may be reused after the highest row is deleted; no
        // other column has a constraint, so text values may repeat or be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ErgoV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: Title
                "\"REMARK\" TEXT," + // 2: Remark
                "\"BUTTON_TEXT\" TEXT," + // 3: ButtonText
                "\"LINK\" TEXT," + // 4: Link
                "\"LINK_TEXT\" TEXT);"); // 5: LinkText
    }

    protected void bindValues(SQLiteStatement stmt, Webcam2 entity) {
        // Clears values left from the previous entity bound to this reused statement; fields that
        // are null below stay unbound and are stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id on insert lets SQLite pick the row id, which updateKeyAfterInsert then copies
        // into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(3, Remark);
        }

        String ButtonText = entity.getButtonText();
        if (ButtonText != null) {
            stmt.bindString(4, ButtonText);
        }

        String Link = entity.getLink();
        if (Link != null) {
            stmt.bindString(5, Link);
        }

        String LinkText = entity.getLinkText();
        if (LinkText != null) {
            // LinkText, ordinal 5, binds at index 6.
            stmt.bindString(6, LinkText);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads column 0, _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Webcam2 readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns starting at offset, each SQL NULL becoming null.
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

    @Override
    protected void readEntity(Cursor cursor, Webcam2 entity, int offset) {
        // Refreshes every field of an existing entity, the id included, from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setButtonText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    protected Long updateKeyAfterInsert(Webcam2 entity, long rowId) {
        // Stores the id of the inserted row in the entity and returns it as the key.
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
    protected boolean isEntityUpdateable() {
        return true;
    }

}
