/*
 * Maps Video entities to the VideoV2 SQLite table through greenDAO's AbstractDao and loads the
 * videos of one category. Each row has a required category id column and an optional download id,
 * which the entity exposes as its progress id. The DAO keeps its DaoSession and hands it to each
 * attached entity. findByCategory builds a parameterised query once, shared by all threads, and
 * runs a per-thread copy with the category id bound.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VideoV2";

    /**
     * Set by the constructor and passed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID__VIDEO_CATEGORY is the only NOT NULL column besides the key, so every stored video
        // must belong to a category.
        db.execSQL("CREATE TABLE " + constraint + "\"VideoV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: Title
                "\"LENGTH\" INTEGER," + // 2: Length
                "\"PREVIEW_IMAGE\" TEXT," + // 3: PreviewImage
                "\"URL\" TEXT," + // 4: URL
                "\"SIZE\" INTEGER," + // 5: Size
                "\"ID__VIDEO_CATEGORY\" INTEGER NOT NULL ," + // 6: ID_VideoCategory
                "\"ID__VIDEO_DOWNLOAD\" INTEGER);"); // 7: ID_VideoDownload
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing ifExists true lets this run when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VideoV2\"";
        db.execSQL(sql);
    }

    /**
     * Column k binds at 1-based index k+1; nullable fields are skipped so they stay NULL, while
     * the category id is always bound.
     */
    protected void bindValues(SQLiteStatement stmt, Video entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer length = entity.getLength();
        if (length != null) {
            stmt.bindLong(3, length);
        }
 
        String previewImage = entity.getPreviewImage();
        if (previewImage != null) {
            stmt.bindString(4, previewImage);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(6, size);
        }
        // Bound without a null check because the category column is NOT NULL and its Property type
        // is the primitive long.
        stmt.bindLong(7, entity.getIdVideoCategory());
 
        // The entity's progress id is stored in the ID__VIDEO_DOWNLOAD column.
        Long idVideoDownload = entity.getProgressId();
        if (idVideoDownload != null) {
            stmt.bindLong(8, idVideoDownload);
        }
    }

    @Override
    protected void attachEntity(Video entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /**
     * Built on the first findByCategory call and reused afterwards.
     */
    private Query<Video> categoryQuery;

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0)
                ? null
                : cursor.getLong(offset + 0);
    }

    public Video readEntity(Cursor cursor, int offset) {
        // The category column, at offset+6, is read without an isNull check since the schema makes
        // it NOT NULL; all other columns map NULL to null.
        Video entity = new Video(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // length
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // previewImage
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // URL
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // size
                cursor.getLong(offset + 6), // iD_VideoCategory
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // iD_VideoDownload
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Video entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLength(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPreviewImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Same rule as readEntity above: the category id is read directly, without a null check.
        entity.setIdVideoCategory(cursor.getLong(offset + 6));
        entity.setProgressId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }


    @Override
    protected Long updateKeyAfterInsert(Video entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Video entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Loads the videos of the given category. */
    public List<Video> findByCategory(long idVideoCategory) {
        // The lock makes sure only one thread builds the shared query; later calls skip the build
        // and only read the field.
        synchronized (this) {
            if (categoryQuery == null) {
                QueryBuilder<Video> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0, which setParameter below
                // replaces with the requested category id on each call.
                queryBuilder.where(Properties.IdVideoCategory.eq((Object) null));
                categoryQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // change the query another thread is running; for category 7 the copy lists all rows whose
        // ID__VIDEO_CATEGORY is 7.
        Query<Video> query = categoryQuery.forCurrentThread();
        query.setParameter(0, idVideoCategory);
        return query.list();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "TITLE");
        public final static Property Length = new Property(2, Integer.class, "Length", false, "LENGTH");
        public final static Property PreviewImage = new Property(3, String.class, "PreviewImage", false, "PREVIEW_IMAGE");
        public final static Property URL = new Property(4, String.class, "URL", false, "URL");
        public final static Property Size = new Property(5, Long.class, "Size", false, "SIZE");
        /**
         * Uses the primitive long.class, in line with the NOT NULL category column; the download
         * id beside it is a nullable Long.
         */
        public final static Property IdVideoCategory = new Property(6, long.class, "ID_VideoCategory", false, "ID__VIDEO_CATEGORY");
        public final static Property IdVideoDownload = new Property(7, Long.class, "ID_VideoDownload", false, "ID__VIDEO_DOWNLOAD");
    }

}
