/*
 * Maps Webcam objects to rows of the WebcamV2 table, twenty-one columns wide, for the greenDAO
 * base class that calls these methods on insert, load, refresh and key lookup. Each column sits at
 * Properties ordinal n, bind index n plus one and cursor position offset plus n; SortOrder, for
 * instance, has ordinal 19, is bound at 20 and read at offset plus 19. Twenty columns are nullable
 * and carry null through unchanged, while ID__RESORT is NOT NULL, bound on every call and read
 * without a null check. The DAO keeps its session and passes it to each entity in attachEntity,
 * after the base class's own attach step.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WebcamV2".
 */
public class WebcamDao extends AbstractDao<Webcam, Long> {

    /**
     * The same name is spelled out in createTable and dropTable, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "WebcamV2";

    /** Properties of entity Webcam; ordinals are the column positions. */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to "_id"; no code path in this
         * class looks a column up by name, only by position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Location = new Property(1, String.class, "Location", false, "LOCATION");
        public final static Property Elevation = new Property(2, Integer.class, "Elevation", false, "ELEVATION");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property Copyright = new Property(4, String.class, "Copyright", false, "COPYRIGHT");
        public final static Property CopyrightLink = new Property(5, String.class, "CopyrightLink", false, "COPYRIGHT_LINK");
        public final static Property Datetime = new Property(6, String.class, "Datetime", false, "DATETIME");
        public final static Property Time = new Property(7, String.class, "Time", false, "TIME");
        public final static Property Image = new Property(8, String.class, "Image", false, "IMAGE");
        public final static Property Thumbnail = new Property(9, String.class, "Thumbnail", false, "THUMBNAIL");
        /**
         * ThumbnailWidth and ThumbnailHeight are filled from and read into the entity through
         * getWidth/setWidth and getHeight/setHeight.
         */
        public final static Property ThumbnailWidth = new Property(10, Integer.class, "ThumbnailWidth", false, "THUMBNAIL_WIDTH");
        public final static Property ThumbnailHeight = new Property(11, Integer.class, "ThumbnailHeight", false, "THUMBNAIL_HEIGHT");
        /**
         * Timestamp is the only value column held as Long; the other numeric columns apart from
         * the key and IdResort are Integer.
         */
        public final static Property Timestamp = new Property(12, Long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property VideoLink = new Property(13, String.class, "VideoLink", false, "VIDEO_LINK");
        public final static Property VideoTrackingLink = new Property(14, String.class, "VideoTrackingLink", false, "VIDEO_TRACKING_LINK");
        public final static Property VideoDateTime = new Property(15, String.class, "VideoDateTime", false, "VIDEO_DATE_TIME");
        public final static Property ArchiveBaseLink = new Property(16, String.class, "ArchiveBaseLink", false, "ARCHIVE_BASE_LINK");
        public final static Property ArchiveImageBaseLink = new Property(17, String.class, "ArchiveImageBaseLink", false, "ARCHIVE_IMAGE_BASE_LINK");
        public final static Property WwwLink = new Property(18, String.class, "WwwLink", false, "WWW_LINK");
        public final static Property SortOrder = new Property(19, Integer.class, "SortOrder", false, "SORT_ORDER");
        /**
         * The primitive long.class matches the NOT NULL ID__RESORT column and the unchecked read
         * in both readEntity methods.
         */
        public final static Property IdResort = new Property(20, long.class, "IdResort", false, "ID__RESORT");
    }

    /**
     * Kept so attachEntity can pass it to each entity; the base class also receives it through
     * super.
     */
    private DaoSession daoSession;

    public WebcamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and is skipped
        // for an existing table; with false, SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, the bind indices and
        // the cursor positions; inserting a column in the middle shifts every later index in all
        // four places.
        db.execSQL("CREATE TABLE " + constraint + "\"WebcamV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"LOCATION\" TEXT," + // 1: Location
                "\"ELEVATION\" INTEGER," + // 2: Elevation
                "\"DESCRIPTION\" TEXT," + // 3: Description
                "\"COPYRIGHT\" TEXT," + // 4: Copyright
                "\"COPYRIGHT_LINK\" TEXT," + // 5: CopyrightLink
                "\"DATETIME\" TEXT," + // 6: Datetime
                "\"TIME\" TEXT," + // 7: Time
                "\"IMAGE\" TEXT," + // 8: Image
                "\"THUMBNAIL\" TEXT," + // 9: Thumbnail
                "\"THUMBNAIL_WIDTH\" INTEGER," + // 10: ThumbnailWidth
                "\"THUMBNAIL_HEIGHT\" INTEGER," + // 11: ThumbnailHeight
                "\"TIMESTAMP\" INTEGER," + // 12: Timestamp
                "\"VIDEO_LINK\" TEXT," + // 13: VideoLink
                "\"VIDEO_TRACKING_LINK\" TEXT," + // 14: VideoTrackingLink
                "\"VIDEO_DATE_TIME\" TEXT," + // 15: VideoDateTime
                "\"ARCHIVE_BASE_LINK\" TEXT," + // 16: ArchiveBaseLink
                "\"ARCHIVE_IMAGE_BASE_LINK\" TEXT," + // 17: ArchiveImageBaseLink
                "\"WWW_LINK\" TEXT," + // 18: WwwLink
                "\"SORT_ORDER\" INTEGER," + // 19: SortOrder
                "\"ID__RESORT\" INTEGER NOT NULL);"); // 20: IdResort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WebcamV2\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement; bind index is the ordinal plus one, so Location
     * with ordinal 1 goes to index 2 and IdResort with ordinal 20 to index 21.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Webcam entity) {
        // Removes values from an earlier entity; without this a null field would keep the previous
        // entity's value instead of being stored as NULL.
        stmt.clearBindings();

        // A null id leaves "_id" unbound, so an insert lets SQLite pick the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(2, location);
        }

        // Integer values such as this one are widened to long for bindLong and read back with
        // getInt.
        Integer elevation = entity.getElevation();
        if (elevation != null) {
            stmt.bindLong(3, elevation);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(5, copyright);
        }

        String copyrightLink = entity.getCopyrightLink();
        if (copyrightLink != null) {
            stmt.bindString(6, copyrightLink);
        }

        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(7, datetime);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(9, image);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(10, thumbnail);
        }

        // THUMBNAIL_WIDTH at index 11 is filled from getWidth, and the next block fills
        // THUMBNAIL_HEIGHT from getHeight.
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(11, width);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(12, height);
        }

        // Timestamp is a Long and is bound at index 13 without narrowing.
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(13, timestamp);
        }

        String videoLink = entity.getVideoLink();
        if (videoLink != null) {
            stmt.bindString(14, videoLink);
        }

        String videoTrackingLink = entity.getVideoTrackingLink();
        if (videoTrackingLink != null) {
            stmt.bindString(15, videoTrackingLink);
        }

        String videoDateTime = entity.getVideoDateTime();
        if (videoDateTime != null) {
            stmt.bindString(16, videoDateTime);
        }

        String archiveBaseLink = entity.getArchiveBaseLink();
        if (archiveBaseLink != null) {
            stmt.bindString(17, archiveBaseLink);
        }

        String archiveImageBaseLink = entity.getArchiveImageBaseLink();
        if (archiveImageBaseLink != null) {
            stmt.bindString(18, archiveImageBaseLink);
        }

        String wwwLink = entity.getWwwLink();
        if (wwwLink != null) {
            stmt.bindString(19, wwwLink);
        }

        // A null sort order leaves SORT_ORDER as NULL rather than 0.
        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(20, sortOrder);
        }
        // Bound on every call with no null check, so the NOT NULL ID__RESORT column always
        // receives a value.
        stmt.bindLong(21, entity.getIdResort());
    }

    /**
     * Runs when the base class attaches an entity; after the base step it stores the session in
     * the entity through setDao.
     */
    @Override
    protected void attachEntity(Webcam entity) {
        super.attachEntity(entity);
        entity.setDao(daoSession);
    }

    /**
     * Returns the key of the row starting at offset, or null when "_id" is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Webcam readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset, passing values in column order to the
        // constructor; with offset 0 IdResort comes from column 20, with offset 2 from column 22.
        Webcam entity = new Webcam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Location
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Elevation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Copyright
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CopyrightLink
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Datetime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Image
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Thumbnail
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ThumbnailWidth
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ThumbnailHeight
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // Timestamp
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // VideoLink
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VideoTrackingLink
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // VideoDateTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ArchiveBaseLink
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ArchiveImageBaseLink
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // WwwLink
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // SortOrder
            cursor.getLong(offset + 20) // IdResort
        );
        return entity;
    }

    /**
     * Overwrites all twenty-one fields of an existing entity from the row at offset, nulls
     * included, using the same positions as the constructor form.
     */
    @Override
    protected void readEntity(Cursor cursor, Webcam entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocation(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setElevation(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCopyright(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCopyrightLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDatetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbnail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // THUMBNAIL_WIDTH goes to setWidth and, on the next line, THUMBNAIL_HEIGHT to setHeight.
        entity.setWidth(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHeight(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTimestamp(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setVideoLink(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoTrackingLink(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoDateTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setArchiveBaseLink(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setArchiveImageBaseLink(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWwwLink(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSortOrder(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // Read with getLong and no isNull check because the column is NOT NULL.
        entity.setIdResort(cursor.getLong(offset + 20));
    }

    /**
     * Stores the row id from the insert as the id, so an entity inserted with a null id afterwards
     * holds the id SQLite assigned.
     */
    @Override
    protected Long updateKeyAfterInsert(Webcam entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null for a null entity and for one not inserted yet, whose id is still null.
     */
    @Override
    public Long getKey(Webcam entity) {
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
