/*
 * Holds one region row with a nullable id, a name, an alias and a primitive country id, and can be
 * bound to a DAO session. Jackson builds it through RegionDeserializer. The cached DAO stays null
 * until setDatabase is called with a non-null session.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.RegionDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = RegionDeserializer.class)
public class Region {

    private Long id;
    private String name;
    private String alias;
    /**
     * Primitive long, so it is never null and reads 0 after the no-argument constructor until it
     * is set.
     */
    private long idCountries;

    /**
     * transient keeps the session and DAO out of Java serialization, so a deserialized copy has
     * both null until setDatabase runs again.
     */
    private transient DaoSession daoSession;

    private transient RegionDao regionDao;

    public Region() {
    }

    public Region(Long id, String name, String alias, long idCountries) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.idCountries = idCountries;
    }

    /** Binds this entity to a session and caches the session's region DAO. */
    public void setDatabase(DaoSession daoSession) {
        this.daoSession = daoSession;
        regionDao = daoSession != null ? daoSession.getRegionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getIdCountries() {
        return idCountries;
    }

    public void setIdCountries(long idCountries) {
        this.idCountries = idCountries;
    }

}
