/*
 * Maps VideoCategory entities to the three-column VideoCategoryV2 table through greenDAO's
 * AbstractDao. Besides the usual bind and read methods, it keeps the DaoSession it was built with
 * and hands it to each entity the base class attaches. The entity's name and sort order are stored
 * in the TITLE and POSITION columns.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class VideoCategoryDao extends AbstractDao<VideoCategory, Long> {

    public static final String TABLENAME = "VideoCategoryV2";

    public VideoCategoryDao(DaoConfig config, DaoSession daoSession) {
        // The session is kept in the field so attachEntity can pass it on to entities.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VideoCategoryV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: Title
                "\"POSITION\" INTEGER);"); // 2: Position
    }

    protected void bindValues(SQLiteStatement stmt, VideoCategory entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The entity's name is stored in the TITLE column and its sort order in POSITION, so the
        // getter names differ from the column and Property names.
        String title = entity.getName();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer position = entity.getSortOrder();
        if (position != null) {
            stmt.bindLong(3, position);
        }
    }

    @Override
    protected void attachEntity(VideoCategory entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)
                ? null
                : cursor.getLong(offset + 0);
    }

    /**
     * Builds an entity from columns offset to offset+2, with NULL columns read as null; setName
     * and setSortOrder in the in-place overload fill the same two fields.
     */
    public VideoCategory readEntity(Cursor cursor, int offset) {
        VideoCategory entity = new VideoCategory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // position
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, VideoCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }


    @Override
    protected Long updateKeyAfterInsert(VideoCategory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoCategory entity) {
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
    
    /** Properties of entity VideoCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Title and Position name the columns that the entity exposes as name and sort order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "TITLE");
        public final static Property Position = new Property(2, Integer.class, "Position", false, "POSITION");
    }
    /**
     * Set once in the constructor and read by attachEntity.
     */
    private DaoSession daoSession;


}
