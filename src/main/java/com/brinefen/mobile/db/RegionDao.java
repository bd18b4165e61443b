/*
 * Maps Region objects to the RegionV2 table for greenDAO and adds a cached query that lists the
 * regions of one country id. IdCountries is a primitive long in a NOT NULL column, so it is always
 * bound and is read without a null check. The other fields are nullable. After the base class
 * attaches an entity, this DAO passes the entity its session.
 */
package com.brinefen.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * DAO for table "RegionV2".
 */
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "RegionV2";

    /** Properties of entity Region; ordinals are the column positions. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Alias = new Property(2, String.class, "Alias", false, "ALIAS");
        /**
         * long.class marks a primitive field, and the column is declared NOT NULL to match.
         */
        public final static Property IdCountries = new Property(3, long.class, "IdCountries", false, "ID__COUNTRIES");
    }

    /**
     * Kept so that attachEntity can hand the session to each Region.
     */
    private DaoSession daoSession;

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RegionV2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: Id
                "\"NAME\" TEXT," + // 1: Name
                "\"ALIAS\" TEXT," + // 2: Alias
                "\"ID__COUNTRIES\" INTEGER NOT NULL);"); // 3: IdCountries
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RegionV2\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Region entity) {
        // Clearing first makes any nullable field skipped below NULL instead of a value left from
        // an earlier bind.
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
        // Bound without a check because the field is a primitive long and has no null case.
        stmt.bindLong(4, entity.getIdCountries());
    }

    @Override
    protected void attachEntity(Region entity) {
        // The base class attaches first, and only then does the entity receive the session.
        super.attachEntity(entity);
        entity.setDatabase(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // IdCountries at offset + 3 is read directly because its column cannot hold NULL.
        Region entity = new Region( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Alias
            cursor.getLong(offset + 3) // IdCountries
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Region entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdCountries(cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Region entity, long rowId) {
        // Writes the SQLite row id into the entity, so a Region inserted with a null id holds its
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Region entity) {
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

    /**
     * Built once on first use and then reused by every call.
     */
    private Query<Region> country_RegionsQuery;

    /** Regions of one country, by name: the to-many relation Country.getRegions. */
    public List<Region> queryCountryRegions(long idCountries) {
        // The lock keeps two threads that call at the same time from both building the query.
        synchronized (this) {
            if (country_RegionsQuery == null) {
                QueryBuilder<Region> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; each call fills in the real country id
                // below.
                queryBuilder.where(Properties.IdCountries.eq(null));
                queryBuilder.orderAsc(Properties.Name);
                country_RegionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so one thread's parameter does not leak
        // into another's. For example, a call with 5 puts 5 in slot 0 and returns that country's
        // regions by Name ascending, or an empty list if there are none.
        Query<Region> query = country_RegionsQuery.forCurrentThread();
        query.setParameter(0, idCountries);
        return query.list();
    }

}
