/*
 * Maps Resort objects to the twelve-column ResortV2 table for greenDAO. Coordinates are stored as
 * REAL, the two flags as INTEGER 0 or 1, Position as INTEGER, and IdBrowseRegion as a NOT NULL
 * primitive long. bindValues, both readEntity methods and the Properties ordinals follow one
 * column order, with each statement index one above its ordinal. After the base class attaches an
 * entity it receives the session, and after an insert updateKeyAfterInsert writes the new row id
 * back into the entity.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ResortV2".
 */
public class ResortDao extends AbstractDao<Resort, Long> {

    public static final String TABLENAME = "ResortV2";

    /** Properties of entity Resort; ordinals are the column positions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Alias = new Property(2, String.class, "Alias", false, "ALIAS");
        public final static Property Latitude = new Property(3, Double.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "Longitude", false, "LONGITUDE");
        public final static Property ImageUrl = new Property(5, String.class, "ImageUrl", false, "IMAGE_URL");
        public final static Property IdCountry = new Property(6, Long.class, "IdCountry", false, "ID_COUNTRY");
        public final static Property IdRegion = new Property(7, Long.class, "IdRegion", false, "ID_REGION");
        public final static Property Favourite = new Property(8, Boolean.class, "Favourite", false, "FAVOURITE");
        public final static Property Position = new Property(9, Integer.class, "Position", false, "POSITION");
        public final static Property WasFavourite = new Property(10, Boolean.class, "WasFavourite", false, "WAS_FAVOURITE");
        /**
         * This is the one primitive-typed property, matching the NOT NULL column; every other
         * field may be null.
         */
        public final static Property IdBrowseRegion = new Property(11, long.class, "IdBrowseRegion", false, "ID_BROWSE_REGION");
    }

    /**
     * Kept so that attachEntity can pass the session to each Resort.
     */
    private DaoSession daoSession;

    public ResortDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // readEntity reads columns by their position here, so inserting a column in the middle
        // shifts every later offset and bind index.
        db.execSQL("CREATE TABLE " + constraint + "\"ResortV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"ALIAS\" TEXT," + // 2: Alias
                "\"LATITUDE\" REAL," + // 3: Latitude
                "\"LONGITUDE\" REAL," + // 4: Longitude
                "\"IMAGE_URL\" TEXT," + // 5: ImageUrl
                "\"ID_COUNTRY\" INTEGER," + // 6: IdCountry
                "\"ID_REGION\" INTEGER," + // 7: IdRegion
                "\"FAVOURITE\" INTEGER," + // 8: Favourite
                "\"POSITION\" INTEGER," + // 9: Position
                "\"WAS_FAVOURITE\" INTEGER," + // 10: WasFavourite
                "\"ID_BROWSE_REGION\" INTEGER NOT NULL);"); // 11: IdBrowseRegion
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ResortV2\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Resort entity) {
        // Clearing first means that nullable fields skipped below are written as NULL, not as
        // values from an earlier bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // A missing coordinate stays NULL, so no resort is written with 0 as a default
            // coordinate.
            stmt.bindDouble(4, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        Long idCountry = entity.getIdCountry();
        if (idCountry != null) {
            stmt.bindLong(7, idCountry);
        }

        Long idRegion = entity.getIdRegion();
        if (idRegion != null) {
            stmt.bindLong(8, idRegion);
        }

        Boolean favourite = entity.getFavourite();
        if (favourite != null) {
            // Favourite and WasFavourite are each stored as 1 for true and 0 for false, and null
            // leaves the column NULL.
            stmt.bindLong(9, favourite ? 1L: 0L);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer is widened to long for binding and read back with getInt, so the values
            // fit in both directions.
            stmt.bindLong(10, position);
        }

        Boolean wasFavourite = entity.getWasFavourite();
        if (wasFavourite != null) {
            stmt.bindLong(11, wasFavourite ? 1L: 0L);
        }
        // Bound without a check because the field is a primitive long.
        stmt.bindLong(12, entity.getIdBrowseRegion());
    }

    @Override
    protected void attachEntity(Resort entity) {
        super.attachEntity(entity);
        // The base class attaches first, then the entity receives the session.
        entity.setDatabase(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Resort readEntity(Cursor cursor, int offset) {
        // Both flags use getShort != 0, so any nonzero stored value reads as true. IdBrowseRegion
        // at offset + 11 skips isNull because its column is NOT NULL. For example, at offset 0 a
        // row with FAVOURITE 1 and WAS_FAVOURITE NULL gives favourite true and wasFavourite null.
        Resort entity = new Resort( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Alias
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // Latitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // Longitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ImageUrl
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // IdCountry
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // IdRegion
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // Favourite
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // Position
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // WasFavourite
            cursor.getLong(offset + 11) // IdBrowseRegion
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Resort entity, int offset) {
        // Overwrites all twelve fields of an existing instance, using the same offsets and
        // conversions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdCountry(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIdRegion(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setFavourite(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPosition(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setWasFavourite(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIdBrowseRegion(cursor.getLong(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(Resort entity, long rowId) {
        // A Resort inserted with a null id holds its SQLite-assigned key once this returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Resort entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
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
