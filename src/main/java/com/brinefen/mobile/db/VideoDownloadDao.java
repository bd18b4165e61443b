/*
 * Maps VideoProgress objects to rows of the VideoDownloadV2 SQLite table and back, through hooks
 * that the AbstractDao base class calls when it builds statements and reads cursors. Each
 * property's ordinal is its column position: bindValues writes field N to statement parameter N+1,
 * and both readEntity forms read field N from cursor column offset+N. createTable has to run
 * before any insert or load. When a row is inserted with a null id, updateKeyAfterInsert writes
 * the new row id back. Every column is nullable, so null fields go in and come back as SQL NULL.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class VideoDownloadDao extends AbstractDao<VideoProgress, Long> {
    /**
     * Must match the quoted table name inside createTable, because the SQL string repeats the name
     * instead of using this constant.
     */
    public static final String TABLENAME = "VideoDownloadV2";

	public static class Properties {
		/**
		 * The Property arguments are ordinal, Java type, property name, primary-key flag and
		 * column name. The ordinals must stay in step with the column order in createTable and the
		 * cursor offsets in readEntity.
		 */
		public final static Property Id = new Property (0, Long.class, "id", true, "_id");
		public final static Property Status = new Property (1, Integer.class, "Status", false, "STATUS");
		public final static Property Path = new Property (2, String.class, "Path", false, "PATH");
		public final static Property DownloadReference = new Property (3, Long.class, "DownloadReference", false, "DOWNLOAD_REFERENCE");
		public final static Property ProgressPercent = new Property (4, Integer.class, "ProgressPercent", false, "PROGRESS_PERCENT");
		public final static Property Timestamp = new Property (5, Long.class, "Timestamp", false, "TIMESTAMP");
	}

	public VideoDownloadDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// The trailing space keeps the joined SQL valid: true gives CREATE TABLE IF NOT EXISTS
		// "VideoDownloadV2" (, and false gives CREATE TABLE "VideoDownloadV2" (.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "\"VideoDownloadV2\" (" +
				"\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"STATUS\" INTEGER," + // 1: Status
				"\"PATH\" TEXT," + // 2: Path
				"\"DOWNLOAD_REFERENCE\" INTEGER," + // 3: DownloadReference
				"\"PROGRESS_PERCENT\" INTEGER," + // 4: ProgressPercent
				"\"TIMESTAMP\" INTEGER);"); // 5: Timestamp
	}
	

	/** Fills the statement with the properties of the given entity. */
	protected void bindValues(SQLiteStatement stmt, VideoProgress entity) {
		// Clearing first matters because the statement can be reused across entities; a null field
		// skipped below then binds as NULL instead of keeping the previous entity's value.
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			// A null id leaves parameter 1 NULL, so SQLite assigns the next row id for this
			// INTEGER PRIMARY KEY.
			stmt.bindLong(1, id);
		}

		Integer Status = entity.getStatus();
		if (Status != null) {
			stmt.bindLong(2, Status);
		}

		String Path = entity.getPath();
		if (Path != null) {
			stmt.bindString(3, Path);
		}

		Long DownloadReference = entity.getDownloadReference();
		if (DownloadReference != null) {
			stmt.bindLong(4, DownloadReference);
		}

		// The PROGRESS_PERCENT column is fed from getPercent, and readEntity writes it back
		// through setPercent.
		Integer ProgressPercent = entity.getPercent();
		if (ProgressPercent != null) {
			stmt.bindLong(5, ProgressPercent);
		}

		Long Timestamp = entity.getTimestamp();
		if (Timestamp != null) {
			stmt.bindLong(6, Timestamp);
		}
	}

    public Long readKey(Cursor cursor, int offset) {
        // Lets the base class read the primary key at the given cursor offset without building an
        // entity; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public VideoProgress readEntity(Cursor cursor, int offset) {
        VideoProgress entity = new VideoProgress(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Path
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // DownloadReference
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ProgressPercent
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // Timestamp
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, VideoProgress entity, int offset) {
        // Overwrites every field of an existing instance in place, the id included, using the same
        // column offsets and null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownloadReference(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPercent(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }
    
    protected Long updateKeyAfterInsert(VideoProgress entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes address
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(VideoProgress entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh operations on these entities.
        return true;
    }
}
