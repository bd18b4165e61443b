/*
 * Maps WeatherLong objects to rows of the SQLite table WeatherLongV2 through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * statement by 1-based parameter index, and readKey and both readEntity methods read 0-based
 * cursor columns counted from an offset. For every field, the Properties ordinal, the column's
 * position in the CREATE statement, the bind index minus one and the cursor column minus offset
 * must agree, so adding or moving a column means changing all four. After an insert, the SQLite
 * row id is copied into the entity, and each attached entity is handed the session given to the
 * constructor.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WeatherLongV2".
*/
public class WeatherLongDao extends AbstractDao<WeatherLong, Long> {

    /**
     * Table name for this DAO; createTable, the index statements and dropTable spell the same name
     * as literals, so renaming the table means changing each of them as well.
     */
    public static final String TABLENAME = "WeatherLongV2";

    /**
     * Properties of entity WeatherLong.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is the cursor column relative to
         * offset and one less than the bind index in bindValues; id is the only property flagged
         * as primary key and maps to column _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property idResort = new Property(1, Long.class, "ID_Resort", false, "ID__RESORT");
        /**
         * SQLite has no boolean type, so isBerg is kept in an INTEGER column as 1 or 0 and read
         * back as true for any nonzero value.
         */
        public final static Property isBerg = new Property(2, Boolean.class, "IsBerg", false, "IS_BERG");
        public final static Property datum = new Property(3, String.class, "Datum", false, "DATUM");
        public final static Property symbol = new Property(4, String.class, "Symbol", false, "SYMBOL");
        public final static Property richtungWind = new Property(5, Integer.class, "RichtungWind", false, "RICHTUNG_WIND");
        public final static Property symbolWind = new Property(6, String.class, "SymbolWind", false, "SYMBOL_WIND");
        public final static Property nschnee = new Property(7, String.class, "Nschnee", false, "NSCHNEE");
        public final static Property niederschlag = new Property(8, Double.class, "Niederschlag", false, "NIEDERSCHLAG");
        public final static Property niederschlagIndex = new Property(9, Integer.class, "NiederschlagIndex", false, "NIEDERSCHLAG_INDEX");
        public final static Property niederschlagWahrscheinlichkeit = new Property(10, Integer.class, "NiederschlagWahrscheinlichkeit", false, "NIEDERSCHLAG_WAHRSCHEINLICHKEIT");
        public final static Property nschneeIndex = new Property(11, Integer.class, "NschneeIndex", false, "NSCHNEE_INDEX");
        public final static Property nschneeAnzeigen = new Property(12, Boolean.class, "NschneeAnzeigen", false, "NSCHNEE_ANZEIGEN");
        public final static Property sgrenze = new Property(13, Integer.class, "Sgrenze", false, "SGRENZE");
        public final static Property sonne = new Property(14, Integer.class, "Sonne", false, "SONNE");
        public final static Property sonneIndex = new Property(15, Integer.class, "SonneIndex", false, "SONNE_INDEX");
        public final static Property tmin = new Property(16, Integer.class, "Tmin", false, "TMIN");
        public final static Property tmax = new Property(17, Integer.class, "Tmax", false, "TMAX");
        public final static Property windText = new Property(18, String.class, "WindText", false, "WIND_TEXT");
        public final static Property windIndex = new Property(19, Integer.class, "WindIndex", false, "WIND_INDEX");
        /**
         * sunrise and sunset are Long values kept in INTEGER columns; nothing here fixes a unit or
         * range for them.
         */
        public final static Property sunrise = new Property(20, Long.class, "Sunrise", false, "SUNRISE");
        public final static Property sunset = new Property(21, Long.class, "Sunset", false, "SUNSET");
        public final static Property richtungWindText = new Property(22, String.class, "RichtungWindText", false, "RICHTUNG_WIND_TEXT");
        /**
         * idWeather is the only property declared with a primitive type, long.class, matching the
         * NOT NULL column; it is bound and read without null checks.
         */
        public final static Property idWeather = new Property(23, long.class, "ID_Weather", false, "ID__WEATHER");
    }

    /**
     * Kept so attachEntity can pass it to every entity this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * The session goes to AbstractDao and is also stored locally for attachEntity.
     */
    public WeatherLongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix guards the table and both indexes, so calling
        // createTable on an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column n here holds property n everywhere else in this class. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert with a NULL id gets a new row id that SQLite does not reuse
        // from deleted rows; ID__WEATHER is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"WeatherLongV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID__RESORT\" INTEGER," + // 1: idResort
                "\"IS_BERG\" INTEGER," + // 2: isBerg
                "\"DATUM\" TEXT," + // 3: datum
                "\"SYMBOL\" TEXT," + // 4: symbol
                "\"RICHTUNG_WIND\" INTEGER," + // 5: richtungWind
                "\"SYMBOL_WIND\" TEXT," + // 6: symbolWind
                "\"NSCHNEE\" TEXT," + // 7: nschnee
                "\"NIEDERSCHLAG\" REAL," + // 8: niederschlag
                "\"NIEDERSCHLAG_INDEX\" INTEGER," + // 9: niederschlagIndex
                "\"NIEDERSCHLAG_WAHRSCHEINLICHKEIT\" INTEGER," + // 10: niederschlagWahrscheinlichkeit
                "\"NSCHNEE_INDEX\" INTEGER," + // 11: nschneeIndex
                "\"NSCHNEE_ANZEIGEN\" INTEGER," + // 12: nschneeAnzeigen
                "\"SGRENZE\" INTEGER," + // 13: sgrenze
                "\"SONNE\" INTEGER," + // 14: sonne
                "\"SONNE_INDEX\" INTEGER," + // 15: sonneIndex
                "\"TMIN\" INTEGER," + // 16: tmin
                "\"TMAX\" INTEGER," + // 17: tmax
                "\"WIND_TEXT\" TEXT," + // 18: windText
                "\"WIND_INDEX\" INTEGER," + // 19: windIndex
                "\"SUNRISE\" INTEGER," + // 20: sunrise
                "\"SUNSET\" INTEGER," + // 21: sunset
                "\"RICHTUNG_WIND_TEXT\" TEXT," + // 22: richtungWindText
                "\"ID__WEATHER\" INTEGER NOT NULL );"); // 23: idWeather
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_WeatherLongV2_ID__RESORT ON WeatherLongV2" +
                " (\"ID__RESORT\");");
        // Indexes on ID__RESORT and IS_BERG support filtering on those columns; dropTable does not
        // remove them separately because SQLite drops a table's indexes with the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WeatherLongV2_IS_BERG ON WeatherLongV2" +
                " (\"IS_BERG\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WeatherLongV2\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WeatherLong entity) {
        // The statement may still hold values from an earlier entity; clearing first makes every
        // field skipped below because it is null bind as SQL NULL instead of a stale value.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so property ordinal n goes to index n + 1. A null id leaves
        // parameter 1 as NULL, which lets SQLite assign the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long idResort = entity.getIdResort();
        if (idResort != null) {
            stmt.bindLong(2, idResort);
        }
 
        Boolean isBerg = entity.getIsBerg();
        if (isBerg != null) {
            // true binds 1 and false binds 0, while a null Boolean stays NULL, so the column has
            // three possible states.
            stmt.bindLong(3, isBerg ? 1L: 0L);
        }
 
        String datum = entity.getDatum();
        if (datum != null) {
            stmt.bindString(4, datum);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(5, symbol);
        }
 
        Integer richtungWind = entity.getRichtungWind();
        if (richtungWind != null) {
            stmt.bindLong(6, richtungWind);
        }
 
        String symbolWind = entity.getSymbolWind();
        if (symbolWind != null) {
            stmt.bindString(7, symbolWind);
        }
 
        String nschnee = entity.getNschnee();
        if (nschnee != null) {
            stmt.bindString(8, nschnee);
        }
 
        // niederschlag is the only floating-point field and goes to the REAL column through
        // bindDouble.
        Double niederschlag = entity.getNiederschlag();
        if (niederschlag != null) {
            stmt.bindDouble(9, niederschlag);
        }
 
        Integer niederschlagIndex = entity.getNiederschlagIndex();
        if (niederschlagIndex != null) {
            stmt.bindLong(10, niederschlagIndex);
        }
 
        Integer niederschlagWahrscheinlichkeit = entity.getNiederschlagWahrscheinlichkeit();
        if (niederschlagWahrscheinlichkeit != null) {
            stmt.bindLong(11, niederschlagWahrscheinlichkeit);
        }
 
        Integer nschneeIndex = entity.getNschneeIndex();
        if (nschneeIndex != null) {
            stmt.bindLong(12, nschneeIndex);
        }
 
        Boolean nschneeAnzeigen = entity.getNschneeAnzeigen();
        if (nschneeAnzeigen != null) {
            stmt.bindLong(13, nschneeAnzeigen ? 1L: 0L);
        }
 
        Integer sgrenze = entity.getSgrenze();
        if (sgrenze != null) {
            stmt.bindLong(14, sgrenze);
        }
 
        Integer sonne = entity.getSonne();
        if (sonne != null) {
            stmt.bindLong(15, sonne);
        }
 
        Integer sonneIndex = entity.getSonneIndex();
        if (sonneIndex != null) {
            stmt.bindLong(16, sonneIndex);
        }
 
        Integer tmin = entity.getTmin();
        if (tmin != null) {
            stmt.bindLong(17, tmin);
        }
 
        Integer tmax = entity.getTmax();
        if (tmax != null) {
            stmt.bindLong(18, tmax);
        }
 
        String windText = entity.getWindText();
        if (windText != null) {
            stmt.bindString(19, windText);
        }
 
        Integer windIndex = entity.getWindIndex();
        if (windIndex != null) {
            stmt.bindLong(20, windIndex);
        }
 
        Long sunrise = entity.getSunrise();
        if (sunrise != null) {
            stmt.bindLong(21, sunrise);
        }
 
        Long sunset = entity.getSunset();
        if (sunset != null) {
            stmt.bindLong(22, sunset);
        }
 
        String richtungWindText = entity.getRichtungWindText();
        if (richtungWindText != null) {
            stmt.bindString(23, richtungWindText);
        }
        // Bound without a null check, matching the primitive long property and the NOT NULL
        // column; ordinal 23 gives bind index 24.
        stmt.bindLong(24, entity.getIdWeather());
    }

    /** Attaches the entity and hands it the DAO session. */
    @Override
    protected void attachEntity(WeatherLong entity) {
        // The base attach runs first, then the entity is given the session this DAO was built
        // with.
        super.attachEntity(entity);
        entity.setDao(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, which lets the method read rows whose columns do
        // not start at cursor column 0; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeatherLong readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the property ordinals, each read at offset + ordinal; with
        // offset 5, for example, tmin comes from cursor column 21. Every column except idWeather
        // turns SQL NULL into a Java null, and booleans are read as a short and compared with 0.
        WeatherLong entity = new WeatherLong(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // idResort
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isBerg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // datum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // symbol
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // richtungWind
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // symbolWind
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nschnee
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // niederschlag
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // niederschlagIndex
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // niederschlagWahrscheinlichkeit
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // nschneeIndex
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // nschneeAnzeigen
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // sgrenze
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // sonne
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // sonneIndex
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // tmin
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // tmax
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // windText
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // windIndex
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // sunrise
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // sunset
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // richtungWindText
            cursor.getLong(offset + 23) // idWeather
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place, using the same column mapping as the
     * constructor-based readEntity above; the two must change together when a column is added or
     * moved.
     */
    @Override
    protected void readEntity(Cursor cursor, WeatherLong entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdResort(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // A stored 1 reads as true and 0 as false; any other nonzero value also reads as true.
        entity.setIsBerg(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setDatum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSymbol(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRichtungWind(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSymbolWind(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNschnee(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNiederschlag(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setNiederschlagIndex(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setNiederschlagWahrscheinlichkeit(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNschneeIndex(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setNschneeAnzeigen(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setSgrenze(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSonne(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSonneIndex(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTmin(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setTmax(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setWindText(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWindIndex(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSunrise(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setSunset(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setRichtungWindText(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Read without isNull, relying on the NOT NULL constraint to guarantee a value in this
        // column.
        entity.setIdWeather(cursor.getLong(offset + 23));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WeatherLong entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later updates and deletes can
        // find the row by key; the same id is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeatherLong entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that WeatherLong objects can be changed after creation, which the
        // setter-based readEntity and updateKeyAfterInsert above depend on.
        return true;
    }
 
}
