/*
 * Maps WeatherImage entities to rows of a SQLite table keyed by a text symbol, through greenDAO's
 * AbstractDao. createTable builds the three-column table. bindValues writes an entity into a
 * prepared statement, and the two readEntity overloads read a cursor row back. All of them rely on
 * one column order: Symbol, Url, UrlBlurred.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WeatherImageV2".
*/
public class WeatherImageDao extends AbstractDao<WeatherImage, String> {

    public static final String TABLENAME = "WeatherImageV2";

    /**
     * Properties of entity WeatherImage.
     */
    public static class Properties {
        /**
         * Property ordinal n matches cursor offset n and statement parameter n + 1; Symbol is the
         * only property flagged as primary key.
         */
        public final static Property Symbol = new Property(0, String.class, "Symbol", true, "SYMBOL");
        public final static Property Url = new Property(1, String.class, "Url", false, "URL");
        public final static Property UrlBlurred = new Property(2, String.class, "UrlBlurred", false, "URL_BLURRED");
    };


    public WeatherImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WeatherImageV2\" (" + //
                "\"SYMBOL\" TEXT PRIMARY KEY NOT NULL ," + // 0: Symbol
                "\"URL\" TEXT," + // 1: Url
                "\"URL_BLURRED\" TEXT);"); // 2: UrlBlurred
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    protected void bindValues(SQLiteStatement stmt, WeatherImage entity) {
        // Clearing first makes every field skipped below bind as NULL instead of keeping a value
        // from the previous entity; a null symbol therefore reaches the NOT NULL primary key
        // column as NULL.
        stmt.clearBindings();
 
        String Symbol = entity.getSymbol();
        if (Symbol != null) {
            stmt.bindString(1, Symbol);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(2, Url);
        }
 
        String UrlBlurred = entity.getUrlBlurred();
        if (UrlBlurred != null) {
            stmt.bindString(3, UrlBlurred);
        }
    }

    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    public WeatherImage readEntity(Cursor cursor, int offset) {
        WeatherImage entity = new WeatherImage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Symbol
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // UrlBlurred
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, WeatherImage entity, int offset) {
        entity.setSymbol(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrlBlurred(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }
    
    /**
     * The key is the text symbol set by the caller, so the SQLite row id is ignored and the entity
     * is returned unchanged.
     */
    protected String updateKeyAfterInsert(WeatherImage entity, long rowId) {
        return entity.getSymbol();
    }
    
    public String getKey(WeatherImage entity) {
        if(entity != null) {
            return entity.getSymbol();
        } else {
            return null;
        }
    }
    
}
