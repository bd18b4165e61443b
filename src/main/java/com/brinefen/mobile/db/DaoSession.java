/*
 * Builds, for one database, a set of DAOs that share this session, each with its own identity
 * cache of the chosen scope type. The constructor clones the DaoConfig of every DAO class from the
 * map filled by DaoMaster and gives each clone an identity scope. It then builds the DAO on that
 * clone with this session and registers the DAO under an entity class, so the base class's generic
 * entity methods can find it. Entities reach their DAOs back through the getters here when their
 * setDao binds them. clear empties every cache but keeps the DAOs and their configs in place.
 */
package com.brinefen.mobile.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Session holding the DAOs of all entities.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the map's configs. The DAO built from each keeps using this same
     * object, so clearing its identity scope here empties that DAO's cache.
     */
    private final DaoConfig statusConfig;
    private final DaoConfig ergoConfig;
    private final DaoConfig brandingConfig;
    private final DaoConfig weatherForecastConfig;
    private final DaoConfig countryConfig;
    private final DaoConfig regionConfig;
    private final DaoConfig resortConfig;
    private final DaoConfig resortDetailConfig;
    private final DaoConfig imageFileCacheConfig;
    private final DaoConfig webcamConfig;
    private final DaoConfig incaColorTableConfig;
    private final DaoConfig incaSnowImageConfig;
    private final DaoConfig snowreportConfig;
    private final DaoConfig snowforecastBaseConfig;
    private final DaoConfig snowforecastConfig;
    private final DaoConfig weatherConfig;
    private final DaoConfig weatherShortConfig;
    private final DaoConfig weatherLongConfig;
    private final DaoConfig weatherIntervalConfig;
    private final DaoConfig weatherImageConfig;
    private final DaoConfig notificationConfig;
    private final DaoConfig snowreportPistesLiftsConfig;
    private final DaoConfig weatherForecastsLocationsConfig;
    private final DaoConfig weatherStationConfig;
    private final DaoConfig resortsWeatherStationsConfig;
    private final DaoConfig videoConfig;
    private final DaoConfig videoCategoryConfig;
    private final DaoConfig videoDownloadConfig;

    /**
     * Built once in the constructor and never replaced, so every getter returns the same instance
     * for the lifetime of the session.
     */
    private final StatusDao statusDao;
    private final ErgoDao ergoDao;
    private final BrandingDao brandingDao;
    private final WeatherForecastDao weatherForecastDao;
    private final CountryDao countryDao;
    private final RegionDao regionDao;
    private final ResortDao resortDao;
    private final ResortDetailDao resortDetailDao;
    private final ImageFileCacheDao imageFileCacheDao;
    private final WebcamDao webcamDao;
    private final IncaColorTableDao incaColorTableDao;
    private final IncaSnowImageDao incaSnowImageDao;
    private final SnowreportDao snowreportDao;
    private final SnowforecastBaseDao snowforecastBaseDao;
    private final SnowforecastDao snowforecastDao;
    private final WeatherDao weatherDao;
    private final WeatherShortDao weatherShortDao;
    private final WeatherLongDao weatherLongDao;
    private final WeatherIntervalDao weatherIntervalDao;
    private final WeatherImageDao weatherImageDao;
    private final NotificationDao notificationDao;
    private final SnowreportPistesLiftsDao snowreportPistesLiftsDao;
    private final WeatherForecastsLocationsDao weatherForecastsLocationsDao;
    private final WeatherStationDao weatherStationDao;
    private final ResortsWeatherStationsDao resortsWeatherStationsDao;
    private final VideoDao videoDao;
    private final VideoCategoryDao videoCategoryDao;
    private final VideoDownloadDao videoDownloadDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A class missing from it
     * makes get return null, and the clone call then throws NullPointerException before any DAO is
     * built. DaoMaster.newSession passes IdentityScopeType.Session as type unless the caller picks
     * another.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps db for its own use, such as the transaction helpers it offers.
        super(db);

        // The field keeps a clone of the map entry, and the type is applied to that
        // result rather than to the entry in the map.
        statusConfig = daoConfigMap.get(StatusDao.class).clone();
        // type decides what the cloned config caches, and the same type is applied to every DAO of
        // this session. With a session scope, loading the same key twice through this session
        // gives back the same object until clear is called.
        statusConfig.initIdentityScope(type);

        // The same clone-then-scope step repeats for each DAO class. The map's own configs are
        // left untouched, so a second session built from the same map starts with empty caches.
        ergoConfig = daoConfigMap.get(ErgoDao.class).clone();
        ergoConfig.initIdentityScope(type);

        brandingConfig = daoConfigMap.get(BrandingDao.class).clone();
        brandingConfig.initIdentityScope(type);

        weatherForecastConfig = daoConfigMap.get(WeatherForecastDao.class).clone();
        weatherForecastConfig.initIdentityScope(type);

        countryConfig = daoConfigMap.get(CountryDao.class).clone();
        countryConfig.initIdentityScope(type);

        regionConfig = daoConfigMap.get(RegionDao.class).clone();
        regionConfig.initIdentityScope(type);

        resortConfig = daoConfigMap.get(ResortDao.class).clone();
        resortConfig.initIdentityScope(type);

        resortDetailConfig = daoConfigMap.get(ResortDetailDao.class).clone();
        resortDetailConfig.initIdentityScope(type);

        imageFileCacheConfig = daoConfigMap.get(ImageFileCacheDao.class).clone();
        imageFileCacheConfig.initIdentityScope(type);

        webcamConfig = daoConfigMap.get(WebcamDao.class).clone();
        webcamConfig.initIdentityScope(type);

        incaColorTableConfig = daoConfigMap.get(IncaColorTableDao.class).clone();
        incaColorTableConfig.initIdentityScope(type);

        incaSnowImageConfig = daoConfigMap.get(IncaSnowImageDao.class).clone();
        incaSnowImageConfig.initIdentityScope(type);

        snowreportConfig = daoConfigMap.get(SnowreportDao.class).clone();
        snowreportConfig.initIdentityScope(type);

        snowforecastBaseConfig = daoConfigMap.get(SnowforecastBaseDao.class).clone();
        snowforecastBaseConfig.initIdentityScope(type);

        snowforecastConfig = daoConfigMap.get(SnowforecastDao.class).clone();
        snowforecastConfig.initIdentityScope(type);

        weatherConfig = daoConfigMap.get(WeatherDao.class).clone();
        weatherConfig.initIdentityScope(type);

        weatherShortConfig = daoConfigMap.get(WeatherShortDao.class).clone();
        weatherShortConfig.initIdentityScope(type);

        weatherLongConfig = daoConfigMap.get(WeatherLongDao.class).clone();
        weatherLongConfig.initIdentityScope(type);

        weatherIntervalConfig = daoConfigMap.get(WeatherIntervalDao.class).clone();
        weatherIntervalConfig.initIdentityScope(type);

        weatherImageConfig = daoConfigMap.get(WeatherImageDao.class).clone();
        weatherImageConfig.initIdentityScope(type);

        notificationConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationConfig.initIdentityScope(type);

        snowreportPistesLiftsConfig = daoConfigMap.get(SnowreportPistesLiftsDao.class).clone();
        snowreportPistesLiftsConfig.initIdentityScope(type);

        weatherForecastsLocationsConfig = daoConfigMap.get(WeatherForecastsLocationsDao.class).clone();
        weatherForecastsLocationsConfig.initIdentityScope(type);

        weatherStationConfig = daoConfigMap.get(WeatherStationDao.class).clone();
        weatherStationConfig.initIdentityScope(type);

        resortsWeatherStationsConfig = daoConfigMap.get(ResortsWeatherStationsDao.class).clone();
        resortsWeatherStationsConfig.initIdentityScope(type);

        videoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoConfig.initIdentityScope(type);

        videoCategoryConfig = daoConfigMap.get(VideoCategoryDao.class).clone();
        videoCategoryConfig.initIdentityScope(type);

        videoDownloadConfig = daoConfigMap.get(VideoDownloadDao.class).clone();
        videoDownloadConfig.initIdentityScope(type);

        // The DAOs are made only after every config has its identity scope, since each DAO takes
        // its cache from the config it is given. Passing this links each DAO back to this session.
        statusDao = new StatusDao(statusConfig, this);
        ergoDao = new ErgoDao(ergoConfig, this);
        brandingDao = new BrandingDao(brandingConfig, this);
        weatherForecastDao = new WeatherForecastDao(weatherForecastConfig, this);
        countryDao = new CountryDao(countryConfig, this);
        regionDao = new RegionDao(regionConfig, this);
        resortDao = new ResortDao(resortConfig, this);
        resortDetailDao = new ResortDetailDao(resortDetailConfig, this);
        imageFileCacheDao = new ImageFileCacheDao(imageFileCacheConfig, this);
        webcamDao = new WebcamDao(webcamConfig, this);
        incaColorTableDao = new IncaColorTableDao(incaColorTableConfig, this);
        incaSnowImageDao = new IncaSnowImageDao(incaSnowImageConfig, this);
        snowreportDao = new SnowreportDao(snowreportConfig, this);
        snowforecastBaseDao = new SnowforecastBaseDao(snowforecastBaseConfig, this);
        snowforecastDao = new SnowforecastDao(snowforecastConfig, this);
        weatherDao = new WeatherDao(weatherConfig, this);
        weatherShortDao = new WeatherShortDao(weatherShortConfig, this);
        weatherLongDao = new WeatherLongDao(weatherLongConfig, this);
        weatherIntervalDao = new WeatherIntervalDao(weatherIntervalConfig, this);
        weatherImageDao = new WeatherImageDao(weatherImageConfig, this);
        notificationDao = new NotificationDao(notificationConfig, this);
        snowreportPistesLiftsDao = new SnowreportPistesLiftsDao(snowreportPistesLiftsConfig, this);
        weatherForecastsLocationsDao = new WeatherForecastsLocationsDao(weatherForecastsLocationsConfig, this);
        weatherStationDao = new WeatherStationDao(weatherStationConfig, this);
        resortsWeatherStationsDao = new ResortsWeatherStationsDao(resortsWeatherStationsConfig, this);
        videoDao = new VideoDao(videoConfig, this);
        videoCategoryDao = new VideoCategoryDao(videoCategoryConfig, this);
        videoDownloadDao = new VideoDownloadDao(videoDownloadConfig, this);

        // Maps an entity class to the DAO built above. Generic calls on the session, such as
        // insert or load by class, pick the DAO through this mapping, using the object's class.
        registerDao(Status.class, statusDao);
        registerDao(Webcam2.class, ergoDao);
        registerDao(Branding.class, brandingDao);
        registerDao(WeatherForecast.class, weatherForecastDao);
        registerDao(Country.class, countryDao);
        registerDao(Region.class, regionDao);
        registerDao(Resort.class, resortDao);
        registerDao(ResortDetail.class, resortDetailDao);
        registerDao(Favorite.class, imageFileCacheDao);
        registerDao(Webcam.class, webcamDao);
        registerDao(IncaColorEntry.class, incaColorTableDao);
        registerDao(IncaSnowImage.class, incaSnowImageDao);
        registerDao(Snowreport.class, snowreportDao);
        registerDao(SnowforecastBase.class, snowforecastBaseDao);
        registerDao(Snowforecast.class, snowforecastDao);
        registerDao(Weather.class, weatherDao);
        registerDao(WeatherShort.class, weatherShortDao);
        registerDao(WeatherLong.class, weatherLongDao);
        registerDao(WeatherInterval.class, weatherIntervalDao);
        registerDao(WeatherImage.class, weatherImageDao);
        registerDao(Track.class, notificationDao);
        registerDao(SnowreportPistesLifts.class, snowreportPistesLiftsDao);
        registerDao(WeatherForecastsLocation.class, weatherForecastsLocationsDao);
        registerDao(WeatherStation.class, weatherStationDao);
        registerDao(ResortDetailItem.class, resortsWeatherStationsDao);
        registerDao(Video.class, videoDao);
        registerDao(VideoCategory.class, videoCategoryDao);
        registerDao(VideoProgress.class, videoDownloadDao);
    }
    
    /** Clears the identity caches of all DAOs. */
    public void clear() {
        // Drops cached entity objects only: rows stay in the database and the DAOs stay usable, so
        // later loads read the rows again and build new objects. This relies on each config having
        // been given a scope by initIdentityScope in the constructor. The calls run one after
        // another with no lock over all of them, so another thread loading in the meantime may
        // cache again.
        statusConfig.getIdentityScope().clear();
        ergoConfig.getIdentityScope().clear();
        brandingConfig.getIdentityScope().clear();
        weatherForecastConfig.getIdentityScope().clear();
        countryConfig.getIdentityScope().clear();
        regionConfig.getIdentityScope().clear();
        resortConfig.getIdentityScope().clear();
        resortDetailConfig.getIdentityScope().clear();
        imageFileCacheConfig.getIdentityScope().clear();
        webcamConfig.getIdentityScope().clear();
        incaColorTableConfig.getIdentityScope().clear();
        incaSnowImageConfig.getIdentityScope().clear();
        snowreportConfig.getIdentityScope().clear();
        snowforecastBaseConfig.getIdentityScope().clear();
        snowforecastConfig.getIdentityScope().clear();
        weatherConfig.getIdentityScope().clear();
        weatherShortConfig.getIdentityScope().clear();
        weatherLongConfig.getIdentityScope().clear();
        weatherIntervalConfig.getIdentityScope().clear();
        weatherImageConfig.getIdentityScope().clear();
        notificationConfig.getIdentityScope().clear();
        snowreportPistesLiftsConfig.getIdentityScope().clear();
        weatherForecastsLocationsConfig.getIdentityScope().clear();
        weatherStationConfig.getIdentityScope().clear();
        resortsWeatherStationsConfig.getIdentityScope().clear();
        videoConfig.getIdentityScope().clear();
        videoCategoryConfig.getIdentityScope().clear();
        videoDownloadConfig.getIdentityScope().clear();
    }

    /**
     * Every getter returns the final field set in the constructor, so a caller may keep the DAO
     * for as long as the session lives.
     */
    public StatusDao getStatusDao() {
        return statusDao;
    }

    public ErgoDao getErgoDao() {
        return ergoDao;
    }

    public BrandingDao getBrandingDao() {
        return brandingDao;
    }

    public WeatherForecastDao getWeatherForecastDao() {
        return weatherForecastDao;
    }

    /**
     * Country.setDao takes its DAO from here.
     */
    public CountryDao getCountryDao() {
        return countryDao;
    }

    /**
     * Country.getRegions uses this DAO to query a country's regions by its id on first access.
     */
    public RegionDao getRegionDao() {
        return regionDao;
    }

    public ResortDao getResortDao() {
        return resortDao;
    }

    public ResortDetailDao getResortDetailDao() {
        return resortDetailDao;
    }

    public ImageFileCacheDao getImageFileCacheDao() {
        return imageFileCacheDao;
    }

    /**
     * Webcam.setDao takes its DAO from here.
     */
    public WebcamDao getWebcamDao() {
        return webcamDao;
    }

    public IncaColorTableDao getIncaColorTableDao() {
        return incaColorTableDao;
    }

    public IncaSnowImageDao getIncaSnowImageDao() {
        return incaSnowImageDao;
    }

    public SnowreportDao getSnowreportDao() {
        return snowreportDao;
    }

    public SnowforecastBaseDao getSnowforecastBaseDao() {
        return snowforecastBaseDao;
    }

    public SnowforecastDao getSnowforecastDao() {
        return snowforecastDao;
    }

    public WeatherDao getWeatherDao() {
        return weatherDao;
    }

    /**
     * WeatherShort.setDao binds through this getter.
     */
    public WeatherShortDao getWeatherShortDao() {
        return weatherShortDao;
    }

    /**
     * WeatherLong.setDao binds through this getter.
     */
    public WeatherLongDao getWeatherLongDao() {
        return weatherLongDao;
    }

    public WeatherIntervalDao getWeatherIntervalDao() {
        return weatherIntervalDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public SnowreportPistesLiftsDao getSnowreportPistesLiftsDao() {
        return snowreportPistesLiftsDao;
    }

    public WeatherForecastsLocationsDao getWeatherForecastsLocationsDao() {
        return weatherForecastsLocationsDao;
    }

    /**
     * WeatherStation.setDao binds through this getter.
     */
    public WeatherStationDao getWeatherStationDao() {
        return weatherStationDao;
    }

    public ResortsWeatherStationsDao getResortsWeatherStationsDao() {
        return resortsWeatherStationsDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public VideoCategoryDao getVideoCategoryDao() {
        return videoCategoryDao;
    }

    /**
     * getVideoProgressDao below returns this same instance.
     */
    public VideoDownloadDao getVideoDownloadDao() {
        return videoDownloadDao;
    }

    /** The DAO of the VideoProgress entity, under the name some callers use. */
    public VideoDownloadDao getVideoProgressDao() {
        return videoDownloadDao;
    }

}
