/*
 * Maps WeatherForecastsLocation objects to the 22-column WeatherForecastsLocationsV2 table through
 * the AbstractDao base class, and can create or drop that table. The column order is fixed in
 * three places that must agree: the Properties ordinals 0 to 21, the statement parameters 1 to 22
 * in bindValues, and the cursor columns offset+0 to offset+21 in both readEntity forms. Every
 * column is nullable; null fields are left unbound and come back as null. Several entity accessors
 * are named differently from their columns, so each field's getter, setter and column are matched
 * by position, not by name.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class WeatherForecastsLocationsDao extends AbstractDao<WeatherForecastsLocation, Long> {
    /**
     * Same name as in createTable and dropTable; those SQL strings repeat it instead of using this
     * constant.
     */
    public static final String TABLENAME = "WeatherForecastsLocationsV2";

	public static class Properties {
		/**
		 * The Property arguments are ordinal, Java type, property name, primary-key flag and
		 * column name. The ordinal is both the column's position in createTable and the offset
		 * readEntity adds to the cursor start.
		 */
		public final static Property Id = new Property (0, Long.class, "id", true, "_id");
		public final static Property IdWetterPrognosenZamg = new Property (1, Long.class, "ID_WetterPrognosenZAMG", false, "ID__WETTER_PROGNOSEN_ZAMG");
		public final static Property IdBundesland = new Property (2, Integer.class, "ID_Bundesland", false, "ID__BUNDESLAND");
		public final static Property Hoehe = new Property (3, Integer.class, "Hoehe", false, "HOEHE");
		public final static Property Name = new Property (4, String.class, "Name", false, "NAME");
		public final static Property Berg = new Property (5, Integer.class, "Berg", false, "BERG");
		public final static Property Datum = new Property (6, String.class, "Datum", false, "DATUM");
		public final static Property Tmin = new Property (7, Integer.class, "Tmin", false, "TMIN");
		public final static Property Tmax = new Property (8, Integer.class, "Tmax", false, "TMAX");
		public final static Property Symbol = new Property (9, String.class, "Symbol", false, "SYMBOL");
		public final static Property Sgrenze = new Property (10, Integer.class, "Sgrenze", false, "SGRENZE");
		public final static Property WindText = new Property (11, String.class, "WindText", false, "WIND_TEXT");
		public final static Property WindIndex = new Property (12, Integer.class, "WindIndex", false, "WIND_INDEX");
		public final static Property SymbolWind = new Property (13, String.class, "SymbolWind", false, "SYMBOL_WIND");
		public final static Property RichtungWindText = new Property (14, String.class, "RichtungWindText", false, "RICHTUNG_WIND_TEXT");
		/**
		 * The only floating-point property; it is stored in a REAL column and bound with
		 * bindDouble.
		 */
		public final static Property Niederschlag = new Property (15, Double.class, "Niederschlag", false, "NIEDERSCHLAG");
		public final static Property NiederschlagIndex = new Property (16, Integer.class, "NiederschlagIndex", false, "NIEDERSCHLAG_INDEX");
		public final static Property NiederschlagWahrscheinlichkeit = new Property (17, Integer.class, "NiederschlagWahrscheinlichkeit", false, "NIEDERSCHLAG_WAHRSCHEINLICHKEIT");
		public final static Property Sonne = new Property (18, Integer.class, "Sonne", false, "SONNE");
		public final static Property SonneIndex = new Property (19, Integer.class, "SonneIndex", false, "SONNE_INDEX");
		public final static Property Nschnee = new Property (20, String.class, "Nschnee", false, "NSCHNEE");
		public final static Property NschneeIndex = new Property (21, Integer.class, "NschneeIndex", false, "NSCHNEE_INDEX");
	}

	public WeatherForecastsLocationsDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// The trailing space keeps the SQL well formed either way: true gives CREATE TABLE IF NOT
		// EXISTS "WeatherForecastsLocationsV2" (, and false gives CREATE TABLE
		// "WeatherForecastsLocationsV2" (.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "\"WeatherForecastsLocationsV2\" (" +
				"\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"ID__WETTER_PROGNOSEN_ZAMG\" INTEGER," + // 1: ID_WetterPrognosenZAMG
				"\"ID__BUNDESLAND\" INTEGER," + // 2: ID_Bundesland
				"\"HOEHE\" INTEGER," + // 3: Hoehe
				"\"NAME\" TEXT," + // 4: Name
				"\"BERG\" INTEGER," + // 5: Berg
				"\"DATUM\" TEXT," + // 6: Datum
				"\"TMIN\" INTEGER," + // 7: Tmin
				"\"TMAX\" INTEGER," + // 8: Tmax
				"\"SYMBOL\" TEXT," + // 9: Symbol
				"\"SGRENZE\" INTEGER," + // 10: Sgrenze
				"\"WIND_TEXT\" TEXT," + // 11: WindText
				"\"WIND_INDEX\" INTEGER," + // 12: WindIndex
				"\"SYMBOL_WIND\" TEXT," + // 13: SymbolWind
				"\"RICHTUNG_WIND_TEXT\" TEXT," + // 14: RichtungWindText
				"\"NIEDERSCHLAG\" REAL," + // 15: Niederschlag
				"\"NIEDERSCHLAG_INDEX\" INTEGER," + // 16: NiederschlagIndex
				"\"NIEDERSCHLAG_WAHRSCHEINLICHKEIT\" INTEGER," + // 17: NiederschlagWahrscheinlichkeit
				"\"SONNE\" INTEGER," + // 18: Sonne
				"\"SONNE_INDEX\" INTEGER," + // 19: SonneIndex
				"\"NSCHNEE\" TEXT," + // 20: Nschnee
				"\"NSCHNEE_INDEX\" INTEGER);"); // 21: NschneeIndex
	}
	
    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS "WeatherForecastsLocationsV2"
        // and does nothing when the table is absent; with false, SQLite reports an error if the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WeatherForecastsLocationsV2\"";
        db.execSQL(sql);
    }

	/** Fills the statement with the properties of the given entity. */
	protected void bindValues(SQLiteStatement stmt, WeatherForecastsLocation entity) {
		// Resets all 22 parameters to NULL so that a reused statement does not carry over the
		// previous entity's values for fields skipped below.
		stmt.clearBindings();
 
		Long id = entity.getId();
		if (id != null) {
			// A null id leaves _id NULL, so SQLite assigns a row id, which updateKeyAfterInsert
			// then stores in the entity.
			stmt.bindLong(1, id);
		}
 
		Long IdWetterPrognosenZamg = entity.getIdWetterPrognosenZamg();
		if (IdWetterPrognosenZamg != null) {
			stmt.bindLong(2, IdWetterPrognosenZamg);
		}
 
		// ID__BUNDESLAND is fed from getRegionId, and readEntity writes it back through
		// setRegionId.
		Integer IdBundesland = entity.getRegionId();
		if (IdBundesland != null) {
			stmt.bindLong(3, IdBundesland);
		}
 
		Integer Hoehe = entity.getHoehe();
		if (Hoehe != null) {
			stmt.bindLong(4, Hoehe);
		}
 
		String Name = entity.getName();
		if (Name != null) {
			stmt.bindString(5, Name);
		}
 
		Integer Berg = entity.getBerg();
		if (Berg != null) {
			stmt.bindLong(6, Berg);
		}
 
		String Datum = entity.getDatum();
		if (Datum != null) {
			stmt.bindString(7, Datum);
		}
 
		// TMIN and TMAX come from getMinTemperature and getMaxTemperature and are read back
		// through the matching setters.
		Integer Tmin = entity.getMinTemperature();
		if (Tmin != null) {
			stmt.bindLong(8, Tmin);
		}
 
		Integer Tmax = entity.getMaxTemperature();
		if (Tmax != null) {
			stmt.bindLong(9, Tmax);
		}
 
		// SYMBOL is fed from getSymbolName and restored through setSymbolName.
		String Symbol = entity.getSymbolName();
		if (Symbol != null) {
			stmt.bindString(10, Symbol);
		}
 
		Integer Sgrenze = entity.getSgrenze();
		if (Sgrenze != null) {
			stmt.bindLong(11, Sgrenze);
		}
 
		String WindText = entity.getWindText();
		if (WindText != null) {
			stmt.bindString(12, WindText);
		}
 
		Integer WindIndex = entity.getWindIndex();
		if (WindIndex != null) {
			stmt.bindLong(13, WindIndex);
		}
 
		String SymbolWind = entity.getSymbolWind();
		if (SymbolWind != null) {
			stmt.bindString(14, SymbolWind);
		}
 
		String RichtungWindText = entity.getRichtungWindText();
		if (RichtungWindText != null) {
			stmt.bindString(15, RichtungWindText);
		}
 
		Double Niederschlag = entity.getNiederschlag();
		if (Niederschlag != null) {
			// Bound as a double so the REAL column keeps fractional values; every other numeric
			// field here uses bindLong.
			stmt.bindDouble(16, Niederschlag);
		}
 
		Integer NiederschlagIndex = entity.getNiederschlagIndex();
		if (NiederschlagIndex != null) {
			stmt.bindLong(17, NiederschlagIndex);
		}
 
		Integer NiederschlagWahrscheinlichkeit = entity.getNiederschlagWahrscheinlichkeit();
		if (NiederschlagWahrscheinlichkeit != null) {
			stmt.bindLong(18, NiederschlagWahrscheinlichkeit);
		}
 
		Integer Sonne = entity.getSonne();
		if (Sonne != null) {
			stmt.bindLong(19, Sonne);
		}
 
		Integer SonneIndex = entity.getSonneIndex();
		if (SonneIndex != null) {
			stmt.bindLong(20, SonneIndex);
		}
 
		String Nschnee = entity.getNschnee();
		if (Nschnee != null) {
			stmt.bindString(21, Nschnee);
		}
 
		Integer NschneeIndex = entity.getNschneeIndex();
		if (NschneeIndex != null) {
			// Parameter 22 is the last one and corresponds to cursor column offset+21 in
			// readEntity.
			stmt.bindLong(22, NschneeIndex);
		}
	}

    public Long readKey(Cursor cursor, int offset) {
        // Reads the primary key at the given cursor offset for the base class; a NULL _id gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public WeatherForecastsLocation readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 22 consecutive cursor columns starting at offset. Each NULL
        // column becomes a null argument, not 0 or an empty string.
        WeatherForecastsLocation entity = new WeatherForecastsLocation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ID_WetterPrognosenZAMG
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ID_Bundesland
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Hoehe
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Berg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Datum
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // Tmin
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // Tmax
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Symbol
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // Sgrenze
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // WindText
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // WindIndex
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // SymbolWind
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // RichtungWindText
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // Niederschlag
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // NiederschlagIndex
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // NiederschlagWahrscheinlichkeit
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // Sonne
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // SonneIndex
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Nschnee
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21) // NschneeIndex
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, WeatherForecastsLocation entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor form. Every field is overwritten, including those the cursor holds as NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdWetterPrognosenZamg(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRegionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHoehe(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBerg(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDatum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMinTemperature(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMaxTemperature(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSymbolName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSgrenze(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setWindText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWindIndex(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSymbolWind(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRichtungWindText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // getDouble pairs with the REAL column and with the bindDouble call in bindValues.
        entity.setNiederschlag(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setNiederschlagIndex(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setNiederschlagWahrscheinlichkeit(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSonne(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setSonneIndex(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setNschnee(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setNschneeIndex(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
    }
    
    protected Long updateKeyAfterInsert(WeatherForecastsLocation entity, long rowId) {
        // Gives the entity the row id SQLite chose for it and returns that id to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(WeatherForecastsLocation entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh these entities.
        return true;
    }
}
