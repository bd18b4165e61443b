/*
 * Holds one country row (id, name and code) and loads its regions lazily through the DaoSession
 * that setDao binds. Loading regions needs that binding and a non-null id. Once loaded, the list
 * is kept for the object's lifetime.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.CountryDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Jackson builds this type through CountryDeserializer instead of its default setter binding.
 */
@JsonDeserialize(using=CountryDeserializer.class)
public class Country {
    private Long id;
    private String name;
    private String code;

    private List<Region> regions;

    private transient DaoSession daoSession;

    private transient CountryDao myDao;

    public Country(Long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public Country() {

    }

    /** Binds this entity to its session and DAO. */
    public void setDao(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.myDao = daoSession != null ? daoSession.getCountryDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    /** Loads the regions of this country on first access and caches them. */
    public List<Region> getRegions() {
        // The query runs outside the lock, so two threads making a first call may both query. The
        // synchronized re-check keeps only the first list assigned and drops the other.
        if (regions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached only while regions is still null and setDao was never called or was
                // given null. A null id instead throws NullPointerException at the unboxing below.
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            List<Region> regionsNew = targetDao.queryCountryRegions(id.longValue());
            synchronized (this) {
                if(regions == null) {
                    regions = regionsNew;
                }
            }
        }
        return regions;
    }
}
