/*
 * Maps Track objects to rows of the NotificationV2 SQLite table through hooks that the greenDAO
 * base class calls. createTable and dropTable manage the schema. bindValues writes an entity into
 * a prepared statement, and the two readEntity methods build or refill an entity from a cursor.
 * After an insert, updateKeyAfterInsert copies the new row id back. The Properties ordinals, the
 * CREATE column order, the bind indexes (ordinal plus one) and the cursor offsets share one order,
 * so adding a field means changing all four together.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NotificationV2". Entity Track: one notification.
 */
public class NotificationDao extends AbstractDao<Track, Long> {

    /**
     * Must match the quoted literal in createTable and dropTable, which repeat the name instead of
     * reading this constant.
     */
    public static final String TABLENAME = "NotificationV2";

    /** Properties of entity Track; ordinals are the column positions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "TITLE");
        public final static Property Image = new Property(2, String.class, "Image", false, "IMAGE");
        public final static Property Message = new Property(3, String.class, "Message", false, "MESSAGE");
        public final static Property Actions = new Property(4, String.class, "Actions", false, "ACTIONS");
        public final static Property Active = new Property(5, Boolean.class, "Active", false, "ACTIVE");
        public final static Property ShownAt = new Property(6, Long.class, "ShownAt", false, "SHOWN_AT");
        public final static Property ReceivedAt = new Property(7, Long.class, "ReceivedAt", false, "RECEIVED_AT");
    }

    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert that leaves
        // it unbound gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"NotificationV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"TITLE\" TEXT," + // 1: Title
                "\"IMAGE\" TEXT," + // 2: Image
                "\"MESSAGE\" TEXT," + // 3: Message
                "\"ACTIONS\" TEXT," + // 4: Actions
                "\"ACTIVE\" INTEGER," + // 5: Active
                "\"SHOWN_AT\" INTEGER," + // 6: ShownAt
                "\"RECEIVED_AT\" INTEGER);"); // 7: ReceivedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NotificationV2\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Track entity) {
        // Clearing first leaves every field skipped below as NULL, so no value carries over from
        // an earlier use of the same statement.
        stmt.clearBindings();

        // Statement indexes are 1-based, one above the property ordinal: Id has ordinal 0 and
        // binds at 1, ReceivedAt has ordinal 7 and binds at 8.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }

        String actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(5, actions);
        }

        Boolean active = entity.getActive();
        if (active != null) {
            // true is stored as 1 and false as 0; a null Active stays NULL.
            stmt.bindLong(6, active ? 1L: 0L);
        }

        Long shownAt = entity.getShownAt();
        if (shownAt != null) {
            stmt.bindLong(7, shownAt);
        }

        Long receivedAt = entity.getReceivedAt();
        if (receivedAt != null) {
            stmt.bindLong(8, receivedAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3 the key
        // comes from column 3 and Title from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Track readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL comes back as null rather than 0 or
        // false. Active is true for any nonzero stored value, so 1 gives true and 0 gives false.
        // The arguments follow the constructor's parameter order.
        Track entity = new Track( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Message
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Actions
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // Active
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // ShownAt
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // ReceivedAt
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Track entity, int offset) {
        // Overwrites every field of an existing instance, null included, using the same mapping as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActions(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActive(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setShownAt(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setReceivedAt(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(Track entity, long rowId) {
        // A Track inserted with a null id holds its SQLite-assigned key once this returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Track entity) {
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
