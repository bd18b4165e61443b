/*
 * Describes the SQLite schema of the app's entities: it creates their tables on a new database and
 * registers a DAO class for each, from which sessions are built. OpenHelper hands SCHEMA_VERSION
 * to SQLiteOpenHelper, whose onCreate calls createAllTables. A DaoMaster built on the opened
 * database then collects one DaoConfig per registered DAO class in daoConfigMap, and each
 * newSession call hands that map to a new DaoSession. A DAO added here has to appear both in
 * createAllTables and in the constructor, because DaoSession looks its config up by class.
 */
package com.brinefen.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 148): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. Raising it
     * sends an existing database through onUpgrade instead of onCreate.
     */
    public static final int SCHEMA_VERSION = 148;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO issues the CREATE TABLE for its own entity. With ifNotExists false, a table
        // that already exists makes the call fail.
        StatusDao.createTable(db, ifNotExists);
        ErgoDao.createTable(db, ifNotExists);
        BrandingDao.createTable(db, ifNotExists);
        WeatherForecastDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        ResortDao.createTable(db, ifNotExists);
        ResortDetailDao.createTable(db, ifNotExists);
        ImageFileCacheDao.createTable(db, ifNotExists);
        WebcamDao.createTable(db, ifNotExists);
        IncaColorTableDao.createTable(db, ifNotExists);
        IncaSnowImageDao.createTable(db, ifNotExists);
        SnowreportDao.createTable(db, ifNotExists);
        SnowforecastBaseDao.createTable(db, ifNotExists);
        SnowforecastDao.createTable(db, ifNotExists);
        WeatherDao.createTable(db, ifNotExists);
        WeatherShortDao.createTable(db, ifNotExists);
        WeatherLongDao.createTable(db, ifNotExists);
        WeatherIntervalDao.createTable(db, ifNotExists);
        WeatherImageDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        SnowreportPistesLiftsDao.createTable(db, ifNotExists);
        WeatherForecastsLocationsDao.createTable(db, ifNotExists);
        WeatherStationDao.createTable(db, ifNotExists);
        ResortsWeatherStationsDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        VideoCategoryDao.createTable(db, ifNotExists);
        VideoDownloadDao.createTable(db, ifNotExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper also requires onUpgrade, which a subclass must
     * supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only when the database file is first
            // created and has no tables yet.
            createAllTables(db, false);
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // The base class keeps db and fills daoConfigMap with one DaoConfig as each
        // registerDaoClass call below runs.
        super(db, SCHEMA_VERSION);
        registerDaoClass(StatusDao.class);
        registerDaoClass(ErgoDao.class);
        registerDaoClass(BrandingDao.class);
        registerDaoClass(WeatherForecastDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(ResortDao.class);
        registerDaoClass(ResortDetailDao.class);
        registerDaoClass(ImageFileCacheDao.class);
        registerDaoClass(WebcamDao.class);
        registerDaoClass(IncaColorTableDao.class);
        registerDaoClass(IncaSnowImageDao.class);
        registerDaoClass(SnowreportDao.class);
        registerDaoClass(SnowforecastBaseDao.class);
        registerDaoClass(SnowforecastDao.class);
        registerDaoClass(WeatherDao.class);
        registerDaoClass(WeatherShortDao.class);
        registerDaoClass(WeatherLongDao.class);
        registerDaoClass(WeatherIntervalDao.class);
        registerDaoClass(WeatherImageDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(SnowreportPistesLiftsDao.class);
        registerDaoClass(WeatherForecastsLocationsDao.class);
        registerDaoClass(WeatherStationDao.class);
        registerDaoClass(ResortsWeatherStationsDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(VideoCategoryDao.class);
        registerDaoClass(VideoDownloadDao.class);
    }
    
    /** Opens a new session with a session-scoped identity cache. */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Each call gives a new DaoSession with its own cloned configs, so sessions never share
        // identity caches.
        return new DaoSession(db, type, daoConfigMap);
    }

}
