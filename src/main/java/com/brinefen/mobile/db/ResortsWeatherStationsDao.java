/*
 * Maps ResortDetailItem objects to the ResortsWeatherStationsV2 table for greenDAO. Each row holds
 * an IdResort, an IdWeatherStation and an Integer DistanceKm. Every column is nullable, so each
 * field is bound only when non-null and read back through an isNull check. Column order, bind
 * indexes (ordinal plus one) and cursor offsets must change together.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ResortsWeatherStationsV2". Entity ResortDetailItem: a weather station near a resort.
 */
public class ResortsWeatherStationsDao extends AbstractDao<ResortDetailItem, Long> {

    public static final String TABLENAME = "ResortsWeatherStationsV2";

    /** Properties of entity ResortDetailItem; ordinals are the column positions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdResort = new Property(1, Long.class, "IdResort", false, "ID__RESORT");
        public final static Property IdWeatherStation = new Property(2, Long.class, "IdWeatherStation", false, "ID__WEATHER_STATION");
        public final static Property DistanceKm = new Property(3, Integer.class, "DistanceKm", false, "DISTANCE_KM");
    }

    public ResortsWeatherStationsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The schema declares no foreign key or unique constraint, so the same resort and station
        // pair can be stored in more than one row.
        db.execSQL("CREATE TABLE " + constraint + "\"ResortsWeatherStationsV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"ID__RESORT\" INTEGER," + // 1: IdResort
                "\"ID__WEATHER_STATION\" INTEGER," + // 2: IdWeatherStation
                "\"DISTANCE_KM\" INTEGER);"); // 3: DistanceKm
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ResortsWeatherStationsV2\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ResortDetailItem entity) {
        // Clearing first turns every field skipped below into NULL rather than a value left over
        // from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long idResort = entity.getIdResort();
        if (idResort != null) {
            stmt.bindLong(2, idResort);
        }

        Long idWeatherStation = entity.getIdWeatherStation();
        if (idWeatherStation != null) {
            stmt.bindLong(3, idWeatherStation);
        }

        Integer distanceKm = entity.getDistanceKm();
        if (distanceKm != null) {
            // DistanceKm is widened from Integer to long for binding and read back with getInt.
            stmt.bindLong(4, distanceKm);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ResortDetailItem readEntity(Cursor cursor, int offset) {
        // All four columns go through isNull, so a row with a NULL DISTANCE_KM yields a null
        // distance rather than 0.
        ResortDetailItem entity = new ResortDetailItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdResort
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // IdWeatherStation
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // DistanceKm
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ResortDetailItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdResort(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdWeatherStation(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDistanceKm(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ResortDetailItem entity, long rowId) {
        // Writes the SQLite row id into the entity, so a ResortDetailItem inserted with a null id
        // holds its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ResortDetailItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class refill existing instances through the setter-based
        // readEntity.
        return true;
    }

}
