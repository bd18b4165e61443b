/*
 * Maps WeatherStation objects to rows of the WeatherStationV2 table for the greenDAO base class,
 * using for all ten columns the same scheme: Properties ordinal n, bind index n plus one and
 * cursor position offset plus n. Nine columns are nullable and carry null through as null; the
 * last, ID__BUNDESLAND, is NOT NULL, always bound and read without a null check. The DAO also
 * keeps its session and hands it to each entity passed through attachEntity.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WeatherStationV2".
 */
public class WeatherStationDao extends AbstractDao<WeatherStation, Long> {

    public static final String TABLENAME = "WeatherStationV2";

    /** Properties of entity WeatherStation; ordinals are the column positions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Symbol = new Property(2, String.class, "Symbol", false, "SYMBOL");
        public final static Property Timestamp = new Property(3, Long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property T = new Property(4, String.class, "T", false, "T");
        public final static Property Rrr1 = new Property(5, String.class, "Rrr1", false, "RRR1");
        public final static Property Sonne = new Property(6, String.class, "Sonne", false, "SONNE");
        public final static Property Seehoehe = new Property(7, Integer.class, "Seehoehe", false, "SEEHOEHE");
        public final static Property Link = new Property(8, String.class, "Link", false, "LINK");
        /**
         * Declared with the primitive long.class, unlike the boxed types above, in line with the
         * NOT NULL column in createTable.
         */
        public final static Property IdBundesland = new Property(9, long.class, "IdBundesland", false, "ID__BUNDESLAND");
    }

    /**
     * Kept so attachEntity can pass it to each entity; the base class receives it as well through
     * super.
     */
    private DaoSession daoSession;

    public WeatherStationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes SQLite raise an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID__BUNDESLAND is the only NOT NULL column, so an insert with NULL there fails; "_id" as
        // INTEGER PRIMARY KEY is the row id SQLite fills in when it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WeatherStationV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"SYMBOL\" TEXT," + // 2: Symbol
                "\"TIMESTAMP\" INTEGER," + // 3: Timestamp
                "\"T\" TEXT," + // 4: T
                "\"RRR1\" TEXT," + // 5: Rrr1
                "\"SONNE\" TEXT," + // 6: Sonne
                "\"SEEHOEHE\" INTEGER," + // 7: Seehoehe
                "\"LINK\" TEXT," + // 8: Link
                "\"ID__BUNDESLAND\" INTEGER NOT NULL);"); // 9: IdBundesland
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WeatherStationV2\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement; bind index is the Properties ordinal plus one,
     * so Seehoehe with ordinal 7 goes to index 8.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, WeatherStation entity) {
        // Clears values left from an earlier entity; any null field below stays unbound and is
        // stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // The SYMBOL column at index 3 is written from getCode; likewise T comes from
        // getTemperature, RRR1 from getRainAmount and LINK from getUrl, and both readEntity
        // methods use the matching setters.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(5, temperature);
        }

        String rainAmount = entity.getRainAmount();
        if (rainAmount != null) {
            stmt.bindString(6, rainAmount);
        }

        String sonne = entity.getSonne();
        if (sonne != null) {
            stmt.bindString(7, sonne);
        }

        // The Integer is widened to long for bindLong and read back with getInt.
        Integer seehoehe = entity.getSeehoehe();
        if (seehoehe != null) {
            stmt.bindLong(8, seehoehe);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
        // Bound on every call with no null check, so the NOT NULL column always receives a value.
        stmt.bindLong(10, entity.getIdBundesland());
    }

    /**
     * Runs when the base class attaches an entity to this DAO; after the base step it stores the
     * session in the entity through setDao.
     */
    @Override
    protected void attachEntity(WeatherStation entity) {
        super.attachEntity(entity);
        entity.setDao(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key of the row starting at offset, or null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeatherStation readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset; IdBundesland at offset plus 9 is read with
        // getLong and no isNull check because the column is NOT NULL.
        WeatherStation entity = new WeatherStation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Symbol
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // Timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // T
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Rrr1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Sonne
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // Seehoehe
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Link
            cursor.getLong(offset + 9) // IdBundesland
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, using the same
     * positions as the constructor form and the setters that pair with the getters in bindValues.
     */
    @Override
    protected void readEntity(Cursor cursor, WeatherStation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTemperature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRainAmount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSonne(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSeehoehe(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIdBundesland(cursor.getLong(offset + 9));
    }

    /**
     * Stores the row id from the insert as the id, so an entity inserted with a null id afterwards
     * holds the id SQLite assigned.
     */
    @Override
    protected Long updateKeyAfterInsert(WeatherStation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null for a null entity and for one not inserted yet, whose id is still null.
     */
    @Override
    public Long getKey(WeatherStation entity) {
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
