package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class CountryDao extends b.a.a.a_2 {

    public static final String TABLENAME = "CountryV2";


    /**
     * Properties of entity Country.
     */
    public static class Properties {
        public final static b.a.a.g_2 Id = new b.a.a.g_2(0, Long.class, "id", true, "_id");
        public final static b.a.a.g_2 Name = new b.a.a.g_2(1, String.class, "Name", false, "NAME");
        public final static b.a.a.g_2 Logo = new b.a.a.g_2(2, String.class, "Logo", false, "LOGO");
    }

    /**
     * Kept so attachEntity can hand the session to every Country it attaches.
     */
    private DaoSession daoSession;


    public CountryDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no AUTOINCREMENT. A null id takes the next rowid, and ids of deleted rows may be
        // given out again.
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

        // The LOGO column is written from getCode(). readEntity passes it back as the third
        // constructor argument.
        String logo = entity.getCode();
        if (logo != null) {
            stmt.bindString(3, logo);
        }


    }

    /**
     * The base attachment runs first, then the entity receives the session it uses for its own
     * lookups.
     */
    protected void attachEntity(Country entity) {
        super.b(entity);
        entity.setSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Country readEntity(Cursor cursor, int offset) {

        // The argument order is id, NAME, LOGO, matching the column order and the bind order in
        // bindValues.
        Country countryEntity = new Country(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),  //NAME
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)  //LOGO
        );

        return countryEntity;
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
    public Object a(Object entity) {
        return getKey((Country) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((Country) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Country) entity);
    }

    /**
     * Routes the base class's attach step to attachEntity so every attached Country gets the
     * session.
     */
    @Override
    protected void b(Object entity) {
        attachEntity((Country) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    @Override

    protected boolean a() {
        return true;
    }

}
