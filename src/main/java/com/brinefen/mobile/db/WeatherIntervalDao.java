/*
 * Persists WeatherInterval entities in a twenty-column SQLite table with an auto-increment long
 * key, through greenDAO's AbstractDao. createTable and dropTable manage the schema, including an
 * index on the resort column. bindValues turns an entity into statement parameters, and the two
 * readEntity overloads build or refill an entity from a cursor row. Properties, the CREATE
 * statement, bindValues and both readers must list columns in the same order, because ordinal n is
 * read at offset + n and bound at parameter n + 1. Entities passed to attachEntity receive the
 * DaoSession kept by the constructor.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WeatherIntervalV2".
*/
public class WeatherIntervalDao extends AbstractDao<WeatherInterval, Long> {

    public static final String TABLENAME = "WeatherIntervalV2";

    /**
     * Properties of entity WeatherInterval.
     */
    public static class Properties {
        /**
         * Id maps to the _id column and is the primary key. IdWeatherLong is the only property
         * with a primitive type, matching its NOT NULL column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdResort = new Property(1, Long.class, "ID_Resort", false, "ID__RESORT");
        public final static Property Timestamp = new Property(2, Integer.class, "Timestamp", false, "TIMESTAMP");
        public final static Property RichtungWind = new Property(3, Integer.class, "RichtungWind", false, "RICHTUNG_WIND");
        public final static Property SymbolWind = new Property(4, String.class, "SymbolWind", false, "SYMBOL_WIND");
        public final static Property Symbol = new Property(5, String.class, "Symbol", false, "SYMBOL");
        public final static Property Niederschlag = new Property(6, Double.class, "Niederschlag", false, "NIEDERSCHLAG");
        public final static Property NiederschlagIndex = new Property(7, Integer.class, "NiederschlagIndex", false, "NIEDERSCHLAG_INDEX");
        public final static Property NiederschlagWahrscheinlichkeit = new Property(8, Integer.class, "NiederschlagWahrscheinlichkeit", false, "NIEDERSCHLAG_WAHRSCHEINLICHKEIT");
        public final static Property Nschnee = new Property(9, String.class, "Nschnee", false, "NSCHNEE");
        public final static Property NschneeIndex = new Property(10, Integer.class, "NschneeIndex", false, "NSCHNEE_INDEX");
        /**
         * Stored in an INTEGER column as 1 or 0, because SQLite has no boolean column type.
         */
        public final static Property NschneeAnzeigen = new Property(11, Boolean.class, "NschneeAnzeigen", false, "NSCHNEE_ANZEIGEN");
        public final static Property Sgrenze = new Property(12, Integer.class, "Sgrenze", false, "SGRENZE");
        public final static Property Sonne = new Property(13, Integer.class, "Sonne", false, "SONNE");
        public final static Property SonneIndex = new Property(14, Integer.class, "SonneIndex", false, "SONNE_INDEX");
        public final static Property WindIndex = new Property(15, Integer.class, "WindIndex", false, "WIND_INDEX");
        public final static Property T = new Property(16, Integer.class, "T", false, "T");
        public final static Property WindText = new Property(17, String.class, "WindText", false, "WIND_TEXT");
        public final static Property RichtungWindText = new Property(18, String.class, "RichtungWindText", false, "RICHTUNG_WIND_TEXT");
        public final static Property IdWeatherLong = new Property(19, long.class, "ID_WeatherLong", false, "ID__WEATHER_LONG");
    };

    /**
     * Kept so attachEntity can hand it to each entity; the base class also receives it through
     * super.
     */
    private DaoSession daoSession;


    public WeatherIntervalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused in the CREATE INDEX below, so with ifNotExists true both
        // statements tolerate an existing table and index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WeatherIntervalV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID__RESORT\" INTEGER," + // 1: ID_Resort
                "\"TIMESTAMP\" INTEGER," + // 2: Timestamp
                "\"RICHTUNG_WIND\" INTEGER," + // 3: RichtungWind
                "\"SYMBOL_WIND\" TEXT," + // 4: SymbolWind
                "\"SYMBOL\" TEXT," + // 5: Symbol
                "\"NIEDERSCHLAG\" REAL," + // 6: Niederschlag
                "\"NIEDERSCHLAG_INDEX\" INTEGER," + // 7: NiederschlagIndex
                "\"NIEDERSCHLAG_WAHRSCHEINLICHKEIT\" INTEGER," + // 8: NiederschlagWahrscheinlichkeit
                "\"NSCHNEE\" TEXT," + // 9: Nschnee
                "\"NSCHNEE_INDEX\" INTEGER," + // 10: NschneeIndex
                "\"NSCHNEE_ANZEIGEN\" INTEGER," + // 11: NschneeAnzeigen
                "\"SGRENZE\" INTEGER," + // 12: Sgrenze
                "\"SONNE\" INTEGER," + // 13: Sonne
                "\"SONNE_INDEX\" INTEGER," + // 14: SonneIndex
                "\"WIND_INDEX\" INTEGER," + // 15: WindIndex
                "\"T\" INTEGER," + // 16: T
                "\"WIND_TEXT\" TEXT," + // 17: WindText
                "\"RICHTUNG_WIND_TEXT\" TEXT," + // 18: RichtungWindText
                "\"ID__WEATHER_LONG\" INTEGER NOT NULL );"); // 19: ID_WeatherLong
        // The index on ID__RESORT serves lookups of intervals by resort. SQLite removes it
        // together with the table when dropTable runs.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WeatherIntervalV2_ID__RESORT ON WeatherIntervalV2"
                + " (\"ID__RESORT\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WeatherIntervalV2\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated and
        // refreshed in place.
        return true;
    }

    protected void bindValues(SQLiteStatement stmt, WeatherInterval entity) {
        // Clearing first turns every nullable field skipped below into NULL instead of a value
        // left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // value, which updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long ID_Resort = entity.getIdResort();
        if (ID_Resort != null) {
            stmt.bindLong(2, ID_Resort);
        }
 
        Integer Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            stmt.bindLong(3, Timestamp);
        }
 
        // From here on the getter names differ from the property names (RichtungWind is read
        // through getWindAngle). Only the position ties a value to its column, here parameter 4
        // for ordinal 3.
        Integer RichtungWind = entity.getWindAngle();
        if (RichtungWind != null) {
            stmt.bindLong(4, RichtungWind);
        }
 
        String SymbolWind = entity.getWindIcon();
        if (SymbolWind != null) {
            stmt.bindString(5, SymbolWind);
        }
 
        String Symbol = entity.getIcon();
        if (Symbol != null) {
            stmt.bindString(6, Symbol);
        }
 
        Double Niederschlag = entity.getRainAmount();
        if (Niederschlag != null) {
            stmt.bindDouble(7, Niederschlag);
        }
 
        Integer NiederschlagIndex = entity.getNiederschlagIndex();
        if (NiederschlagIndex != null) {
            stmt.bindLong(8, NiederschlagIndex);
        }
 
        Integer NiederschlagWahrscheinlichkeit = entity.getNiederschlagWahrscheinlichkeit();
        if (NiederschlagWahrscheinlichkeit != null) {
            stmt.bindLong(9, NiederschlagWahrscheinlichkeit);
        }
 
        String Nschnee = entity.getNschnee();
        if (Nschnee != null) {
            stmt.bindString(10, Nschnee);
        }
 
        Integer NschneeIndex = entity.getSnowIntensity();
        if (NschneeIndex != null) {
            stmt.bindLong(11, NschneeIndex);
        }
 
        Boolean NschneeAnzeigen = entity.isNschneeAnzeigen();
        if (NschneeAnzeigen != null) {
            // True is stored as 1 and false as 0. A null Boolean leaves the column NULL, which
            // stays distinct from false.
            stmt.bindLong(12, NschneeAnzeigen ? 1L: 0L);
        }
 
        Integer Sgrenze = entity.getSnowLineAltitude();
        if (Sgrenze != null) {
            stmt.bindLong(13, Sgrenze);
        }
 
        Integer Sonne = entity.getSunshine();
        if (Sonne != null) {
            stmt.bindLong(14, Sonne);
        }
 
        Integer SonneIndex = entity.getSunIndex();
        if (SonneIndex != null) {
            stmt.bindLong(15, SonneIndex);
        }
 
        Integer WindIndex = entity.getWindStrength();
        if (WindIndex != null) {
            stmt.bindLong(16, WindIndex);
        }
 
        Integer T = entity.getTemperature();
        if (T != null) {
            stmt.bindLong(17, T);
        }
 
        String WindText = entity.getWindSpeedText();
        if (WindText != null) {
            stmt.bindString(18, WindText);
        }
 
        String RichtungWindText = entity.getWindDirectionText();
        if (RichtungWindText != null) {
            stmt.bindString(19, RichtungWindText);
        }
        // Bound without a null check, matching the NOT NULL ID__WEATHER_LONG column; parameter 20
        // is property ordinal 19.
        stmt.bindLong(20, entity.getDayId());
    }

    protected void attachEntity(WeatherInterval entity) {
        // The base class runs first, and then the entity stores the session held by this DAO.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the twenty columns that start at offset. With offset 5, for
     * example, Symbol comes from column 10 and the day id from column 24.
     */
    public WeatherInterval readEntity(Cursor cursor, int offset) {
        // NschneeAnzeigen is read with getShort, and any nonzero value counts as true, which
        // undoes the 1 or 0 written by bindValues. The last column is read without an isNull check
        // because the schema forbids NULL there.
        WeatherInterval entity = new WeatherInterval( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ID_Resort
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Timestamp
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // RichtungWind
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SymbolWind
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Symbol
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // Niederschlag
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // NiederschlagIndex
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // NiederschlagWahrscheinlichkeit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Nschnee
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // NschneeIndex
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // NschneeAnzeigen
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // Sgrenze
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // Sonne
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // SonneIndex
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // WindIndex
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // T
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // WindText
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // RichtungWindText
            cursor.getLong(offset + 19) // ID_WeatherLong
        );
        return entity;
    }

    /**
     * Refills an entity the caller already holds, using the same column layout as the
     * constructor-based reader, so that existing references see the reloaded values.
     */
    @Override
    protected void readEntity(Cursor cursor, WeatherInterval entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdResort(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setWindAngle(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setWindIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRainAmount(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setNiederschlagIndex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNiederschlagWahrscheinlichkeit(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setNschnee(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSnowIntensity(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNschneeAnzeigen(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setSnowLineAltitude(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSunshine(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSunIndex(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setWindStrength(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTemperature(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setWindSpeedText(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWindDirectionText(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // No isNull check, as in the other reader, because ID__WEATHER_LONG is NOT NULL.
        entity.setDayId(cursor.getLong(offset + 19));
    }
    
    /**
     * Writes the SQLite row id into the entity so its id matches the AUTOINCREMENT key; for
     * example, an entity inserted with a null id as row 42 ends up with id 42.
     */
    protected Long updateKeyAfterInsert(WeatherInterval entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and also for an entity that has no id yet because it has not
     * been inserted.
     */
    public Long getKey(WeatherInterval entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
