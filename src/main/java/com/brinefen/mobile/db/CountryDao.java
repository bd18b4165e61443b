/*
 * Stores Country objects in the CountryV2 table through greenDAO's AbstractDao, with the same
 * bind, read and key steps as the other DAOs here. In addition, attachEntity hands this DAO's
 * session to each entity the base class attaches. The LOGO column is written from getCode and
 * restored through setCode when an existing entity is refreshed.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CountryDao extends AbstractDao<Country, Long> {

    public static final String TABLENAME = "CountryV2";


    /**
     * Properties of entity Country.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Logo = new Property(2, String.class, "Logo", false, "LOGO");
    }

    /**
     * Kept so attachEntity can pass it to each entity; set once in the constructor.
     */
    private DaoSession daoSession;


    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Unlike BrandingV2, _id has no AUTOINCREMENT, so SQLite may reuse the id of the highest
        // row after it is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CountryV2\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: NAME
                "\"LOGO\" TEXT);"); // 2: LOGO
    }

    protected void bindValues(SQLiteStatement stmt, Country entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // The value bound to LOGO, parameter 3, is the entity's code; a null code leaves the
        // column NULL.
        String logo = entity.getCode();
        if (logo != null) {
            stmt.bindString(3, logo);
        }


    }

    protected void attachEntity(Country entity) {
        // The base class attaches first, then the entity receives the session through setDao.
        super.attachEntity(entity);
        entity.setDao(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Country readEntity(Cursor cursor, int offset) {

        // Column 2, LOGO, becomes the constructor's third argument.
        Country countryEntity = new Country(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),  //NAME
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)  //LOGO
        );

        return countryEntity;
    }

    @Override
    protected void readEntity(Cursor cursor, Country entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // LOGO is read back through setCode, pairing with getCode in bindValues.
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    protected Long updateKeyAfterInsert(Country entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Country entity) {
        if (entity != null) {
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
