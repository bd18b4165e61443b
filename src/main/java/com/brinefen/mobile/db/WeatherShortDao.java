/*
 * Maps WeatherShort objects to the SQLite table WeatherShortV2 through greenDAO's AbstractDao,
 * with eleven columns. createTable and dropTable manage the schema. bindValues fills a statement's
 * 1-based parameters from an entity, and readKey and both readEntity methods read 0-based cursor
 * columns counted from an offset. For every field, the property ordinal, the CREATE column order,
 * the bind index minus one and the cursor column minus offset must agree. After an insert, the row
 * id is copied into the entity, and each attached entity receives the session given to the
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
 * DAO for table "WeatherShortV2".
*/
public class WeatherShortDao extends AbstractDao<WeatherShort, Long> {

    public static final String TABLENAME = "WeatherShortV2";

    /**
     * Properties of entity WeatherShort.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property idResort = new Property(1, Long.class, "ID_Resort", false, "ID__RESORT");
        public final static Property isBerg = new Property(2, Boolean.class, "IsBerg", false, "IS_BERG");
        /**
         * timestamp is an Integer: it is written through bindLong from that Integer and read back
         * with getInt, so the stored value stays within int range.
         */
        public final static Property timestamp = new Property(3, Integer.class, "Timestamp", false, "TIMESTAMP");
        public final static Property symbol = new Property(4, String.class, "Symbol", false, "SYMBOL");
        public final static Property symbolBackground = new Property(5, String.class, "SymbolBackground", false, "SYMBOL_BACKGROUND");
        public final static Property niederschlagWahrscheinlichkeit = new Property(6, Integer.class, "NiederschlagWahrscheinlichkeit", false, "NIEDERSCHLAG_WAHRSCHEINLICHKEIT");
        public final static Property niederschlag = new Property(7, Double.class, "Niederschlag", false, "NIEDERSCHLAG");
        /**
         * The Java field temperature maps to property name T and column T, and symbolText maps to
         * column SYBOL_TEXT; queries must use the column names exactly as written here.
         */
        public final static Property temperature = new Property(8, Integer.class, "T", false, "T");
        public final static Property symbolText = new Property(9, String.class, "SybolText", false, "SYBOL_TEXT");
        /**
         * Primitive long, matching the NOT NULL ID__WEATHER column; bound and read without null
         * checks.
         */
        public final static Property idWeather = new Property(10, long.class, "ID_Weather", false, "ID__WEATHER");
    }

    /**
     * Kept so attachEntity can hand it to each attached entity.
     */
    private DaoSession daoSession;

    public WeatherShortDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix guards the table and both indexes, so a repeated call on an existing schema
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id autoincrements, so an insert with a NULL id gets a fresh row id; column n here is
        // property n throughout this class.
        db.execSQL("CREATE TABLE " + constraint + "\"WeatherShortV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID__RESORT\" INTEGER," + // 1: idResort
                "\"IS_BERG\" INTEGER," + // 2: isBerg
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"SYMBOL\" TEXT," + // 4: symbol
                "\"SYMBOL_BACKGROUND\" TEXT," + // 5: symbolBackground
                "\"NIEDERSCHLAG_WAHRSCHEINLICHKEIT\" INTEGER," + // 6: niederschlagWahrscheinlichkeit
                "\"NIEDERSCHLAG\" REAL," + // 7: niederschlag
                "\"T\" INTEGER," + // 8: temperature
                "\"SYBOL_TEXT\" TEXT," + // 9: symbolText
                "\"ID__WEATHER\" INTEGER NOT NULL );"); // 10: idWeather
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_WeatherShortV2_ID__RESORT ON WeatherShortV2" +
                " (\"ID__RESORT\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WeatherShortV2_IS_BERG ON WeatherShortV2" +
                " (\"IS_BERG\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, a missing table makes execSQL throw; the table's indexes go with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WeatherShortV2\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WeatherShort entity) {
        // Clears values left from a previous entity, so each field skipped below because it is
        // null binds as SQL NULL.
        stmt.clearBindings();
 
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
            // true is stored as 1 and false as 0; a null Boolean stays NULL.
            stmt.bindLong(3, isBerg ? 1L: 0L);
        }
 
        Integer timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(5, symbol);
        }
 
        String symbolBackground = entity.getSymbolBackground();
        if (symbolBackground != null) {
            stmt.bindString(6, symbolBackground);
        }
 
        Integer niederschlagWahrscheinlichkeit = entity.getNiederschlagWahrscheinlichkeit();
        if (niederschlagWahrscheinlichkeit != null) {
            stmt.bindLong(7, niederschlagWahrscheinlichkeit);
        }
 
        Double niederschlag = entity.getNiederschlag();
        if (niederschlag != null) {
            stmt.bindDouble(8, niederschlag);
        }
 
        Integer temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindLong(9, temperature);
        }
 
        String symbolText = entity.getSymbolText();
        if (symbolText != null) {
            stmt.bindString(10, symbolText);
        }
        // Bound without a null check into the NOT NULL column at index 11, which is ordinal 10.
        stmt.bindLong(11, entity.getIdWeather());
    }

    /** Attaches the entity and hands it the DAO session. */
    @Override
    protected void attachEntity(WeatherShort entity) {
        super.attachEntity(entity);
        entity.setDao(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 relative to offset holds _id; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeatherShort readEntity(Cursor cursor, int offset) {
        // Arguments follow the property ordinals, each read at offset + ordinal; with offset 0,
        // temperature comes from column 8. Booleans are read as a short compared with 0, so any
        // nonzero value is true.
        WeatherShort entity = new WeatherShort(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // idResort
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isBerg
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // symbol
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // symbolBackground
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // niederschlagWahrscheinlichkeit
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // niederschlag
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // temperature
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // symbolText
            cursor.getLong(offset + 10) // idWeather
        );
        return entity;
    }

    /**
     * In-place counterpart of the method above; the two mappings must stay identical.
     */
    @Override
    protected void readEntity(Cursor cursor, WeatherShort entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdResort(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsBerg(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSymbol(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSymbolBackground(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNiederschlagWahrscheinlichkeit(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setNiederschlag(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setTemperature(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSymbolText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdWeather(cursor.getLong(offset + 10));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WeatherShort entity, long rowId) {
        // Writes the SQLite-assigned row id back so the entity can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeatherShort entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
 
}
