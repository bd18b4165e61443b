/*
 * Maps Weather objects to the WeatherV2 table through the AbstractDao base class, storing the
 * IsBerg flag as an integer and requiring a resort id on every row. bindValues and both readEntity
 * forms share one column order: property ordinal N is cursor column offset+N and statement
 * parameter N+1. Entities that the base class attaches also receive this DAO's DaoSession through
 * attachEntity.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class WeatherDao extends AbstractDao<Weather, Long> {
    public static final String TABLENAME = "WeatherV2";

	public static class Properties {
		public final static Property Id = new Property (0, Long.class, "id", true, "_id");
		public final static Property IsBerg = new Property (1, Boolean.class, "IsBerg", false, "IS_BERG");
		public final static Property Elevation = new Property (2, Integer.class, "Elevation", false, "ELEVATION");
		/**
		 * Unlike the other properties this one uses primitive long, which matches the NOT NULL
		 * column in createTable.
		 */
		public final static Property IdResort = new Property (3, long.class, "ID_Resort", false, "ID__RESORT");
	}

	/**
	 * Kept so that attachEntity can hand the same session to each entity it attaches.
	 */
	private DaoSession daoSession;

	public WeatherDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "\"WeatherV2\" (" +
				"\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"IS_BERG\" INTEGER," + // 1: IsBerg
				"\"ELEVATION\" INTEGER," + // 2: Elevation
				"\"ID__RESORT\" INTEGER NOT NULL );"); // 3: ID_Resort
	}
	

	/** Fills the statement with the properties of the given entity. */
	protected void bindValues(SQLiteStatement stmt, Weather entity) {
		// Resets every parameter to NULL so that fields skipped below do not inherit values from
		// the previously bound entity.
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		Boolean IsBerg = entity.getIsBerg();
		if (IsBerg != null) {
			// Stored as 1 for true and 0 for false; readEntity turns any nonzero value back into
			// true.
			stmt.bindLong(2, IsBerg ? 1l: 0l);
		}

		Integer Elevation = entity.getElevation();
		if (Elevation != null) {
			stmt.bindLong(3, Elevation);
		}
		// Always bound, since getIdResort returns a primitive and the column rejects NULL.
		stmt.bindLong(4, entity.getIdResort());
	}

	protected void attachEntity(Weather entity) {
		// The base class attaches the entity first, and only then does the entity receive the
		// session.
		super.attachEntity(entity);
		entity.attachSession(daoSession);
	}

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Weather readEntity(Cursor cursor, int offset) {
        // A NULL IS_BERG becomes null rather than false, so the flag keeps three states.
        // ID__RESORT is read without a null check because its column is NOT NULL.
        Weather entity = new Weather(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // IsBerg
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Elevation
            cursor.getLong(offset + 3) // ID_Resort
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Weather entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsBerg(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setElevation(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIdResort(cursor.getLong(offset + 3));
    }
    
    protected Long updateKeyAfterInsert(Weather entity, long rowId) {
        // Writes the row id SQLite chose back into the entity after an insert that had a null id.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(Weather entity) {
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
}
