/*
 * Maps WeatherForecast objects to the WeatherForecastV2 table through the AbstractDao base class,
 * with a required region id on every row. Property ordinal N is cursor column offset+N in both
 * readEntity forms and statement parameter N+1 in bindValues, so those methods and createTable
 * must change together. The primary key uses AUTOINCREMENT, and after an insert with a null id the
 * base class calls updateKeyAfterInsert to store the new key. Entities that the base class
 * attaches also receive the DaoSession through attachEntity.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class WeatherForecastDao extends AbstractDao<WeatherForecast, Long> {
    public static final String TABLENAME = "WeatherForecastV2";

	public static class Properties {
		public final static Property Id = new Property (0, Long.class, "id", true, "_id");
		/**
		 * Ordinals 0 to 5 set the column order that createTable, bindValues and readEntity all
		 * follow.
		 */
		public final static Property Datum = new Property (1, String.class, "Datum", false, "DATUM");
		public final static Property Text = new Property (2, String.class, "Text", false, "TEXT");
		public final static Property Type = new Property (3, String.class, "Type", false, "TYPE");
		public final static Property Timestamp = new Property (4, Long.class, "Timestamp", false, "TIMESTAMP");
		public final static Property IdRegion = new Property (5, long.class, "ID_Region", false, "ID__REGION");
	}

	/**
	 * Held so that attachEntity can give each entity the session this DAO belongs to.
	 */
	private DaoSession daoSession;

	public WeatherForecastDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows, so a new forecast
		// never takes an old row's id.
		db.execSQL("CREATE TABLE " + constraint + "\"WeatherForecastV2\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"DATUM\" TEXT," + // 1: Datum
				"\"TEXT\" TEXT," + // 2: Text
				"\"TYPE\" TEXT," + // 3: Type
				"\"TIMESTAMP\" INTEGER," + // 4: Timestamp
				"\"ID__REGION\" INTEGER NOT NULL );"); // 5: ID_Region
	}
	

	/** Fills the statement with the properties of the given entity. */
	protected void bindValues(SQLiteStatement stmt, WeatherForecast entity) {
		// Without this reset, a reused statement would keep the last entity's values wherever a
		// field below is null.
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String Datum = entity.getDatum();
		if (Datum != null) {
			stmt.bindString(2, Datum);
		}

		// The TEXT column is fed from getDescription and read back through setDescription.
		String Text = entity.getDescription();
		if (Text != null) {
			stmt.bindString(3, Text);
		}

		String Type = entity.getType();
		if (Type != null) {
			stmt.bindString(4, Type);
		}

		Long Timestamp = entity.getTimestamp();
		if (Timestamp != null) {
			stmt.bindLong(5, Timestamp);
		}
		// Bound unconditionally, because getIdRegion yields a primitive and the column is NOT
		// NULL.
		stmt.bindLong(6, entity.getIdRegion());
	}

	protected void attachEntity(WeatherForecast entity) {
		// Runs the base attach before the entity receives the session.
		super.attachEntity(entity);
		entity.attachSession(daoSession);
	}

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public WeatherForecast readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six columns starting at offset. ID__REGION is read without an
        // isNull check because the column is NOT NULL; the other five turn NULL into null.
        WeatherForecast entity = new WeatherForecast(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Datum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // Timestamp
            cursor.getLong(offset + 5) // ID_Region
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, WeatherForecast entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDatum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIdRegion(cursor.getLong(offset + 5));
    }
    
    protected Long updateKeyAfterInsert(WeatherForecast entity, long rowId) {
        // Stores the key SQLite chose so the entity matches its row, and returns the same value to
        // the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(WeatherForecast entity) {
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
