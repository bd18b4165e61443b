package com.brinefen.mobile.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Session holding the DAOs of all entities.
 */
public class DaoSession extends b.a.a.c_2 {

    /**
     * One config field per DAO below. Each comes from the daoConfigMap entry for its DAO class and
     * then receives the type passed to the constructor.
     */
    private final b.a.a.b.a_2 statusConfig;
    private final b.a.a.b.a_2 ergoConfig;
    private final b.a.a.b.a_2 brandingConfig;
    private final b.a.a.b.a_2 weatherForecastConfig;
    private final b.a.a.b.a_2 countryConfig;
    private final b.a.a.b.a_2 regionConfig;
    private final b.a.a.b.a_2 resortConfig;
    private final b.a.a.b.a_2 resortDetailConfig;
    private final b.a.a.b.a_2 imageFileCacheConfig;
    private final b.a.a.b.a_2 webcamConfig;
    private final b.a.a.b.a_2 incaColorTableConfig;
    private final b.a.a.b.a_2 incaSnowImageConfig;
    private final b.a.a.b.a_2 snowreportConfig;
    private final b.a.a.b.a_2 snowforecastBaseConfig;
    private final b.a.a.b.a_2 snowforecastConfig;
    private final b.a.a.b.a_2 weatherConfig;
    private final b.a.a.b.a_2 weatherShortConfig;
    private final b.a.a.b.a_2 weatherLongConfig;
    private final b.a.a.b.a_2 weatherIntervalConfig;
    private final b.a.a.b.a_2 weatherImageConfig;
    private final b.a.a.b.a_2 notificationConfig;
    private final b.a.a.b.a_2 snowreportPistesLiftsConfig;
    private final b.a.a.b.a_2 weatherForecastsLocationsConfig;
    private final b.a.a.b.a_2 weatherStationConfig;
    private final b.a.a.b.a_2 resortsWeatherStationsConfig;
    private final b.a.a.b.a_2 videoConfig;
    private final b.a.a.b.a_2 videoCategoryConfig;
    private final b.a.a.b.a_2 videoDownloadConfig;

    /**
     * One DAO per entity, all final and built once in the constructor. The getters below hand out
     * these same instances for the life of the session.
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
     * daoConfigMap must hold an entry for every DAO class looked up below. A missing key makes get
     * return null, the chained call then throws NullPointerException, and session creation fails.
     */
    public DaoSession(SQLiteDatabase db, b.a.a.a.d_2 type, Map<Class<? extends b.a.a.a_2<?, ?>>, b.a.a.b.a_2> daoConfigMap) {
        super(db);

        // The field keeps the result of a() on the map entry, and the type is applied to that
        // result rather than to the entry in the map.
        statusConfig = daoConfigMap.get(StatusDao.class).a();
        statusConfig.a(type);

        ergoConfig = daoConfigMap.get(ErgoDao.class).a();
        ergoConfig.a(type);

        brandingConfig = daoConfigMap.get(BrandingDao.class).a();
        brandingConfig.a(type);

        weatherForecastConfig = daoConfigMap.get(WeatherForecastDao.class).a();
        weatherForecastConfig.a(type);

        countryConfig = daoConfigMap.get(CountryDao.class).a();
        countryConfig.a(type);

        regionConfig = daoConfigMap.get(RegionDao.class).a();
        regionConfig.a(type);

        resortConfig = daoConfigMap.get(ResortDao.class).a();
        resortConfig.a(type);

        resortDetailConfig = daoConfigMap.get(ResortDetailDao.class).a();
        resortDetailConfig.a(type);

        imageFileCacheConfig = daoConfigMap.get(ImageFileCacheDao.class).a();
        imageFileCacheConfig.a(type);

        webcamConfig = daoConfigMap.get(WebcamDao.class).a();
        webcamConfig.a(type);

        incaColorTableConfig = daoConfigMap.get(IncaColorTableDao.class).a();
        incaColorTableConfig.a(type);

        incaSnowImageConfig = daoConfigMap.get(IncaSnowImageDao.class).a();
        incaSnowImageConfig.a(type);

        snowreportConfig = daoConfigMap.get(SnowreportDao.class).a();
        snowreportConfig.a(type);

        snowforecastBaseConfig = daoConfigMap.get(SnowforecastBaseDao.class).a();
        snowforecastBaseConfig.a(type);

        snowforecastConfig = daoConfigMap.get(SnowforecastDao.class).a();
        snowforecastConfig.a(type);

        weatherConfig = daoConfigMap.get(WeatherDao.class).a();
        weatherConfig.a(type);

        weatherShortConfig = daoConfigMap.get(WeatherShortDao.class).a();
        weatherShortConfig.a(type);

        weatherLongConfig = daoConfigMap.get(WeatherLongDao.class).a();
        weatherLongConfig.a(type);

        weatherIntervalConfig = daoConfigMap.get(WeatherIntervalDao.class).a();
        weatherIntervalConfig.a(type);

        weatherImageConfig = daoConfigMap.get(WeatherImageDao.class).a();
        weatherImageConfig.a(type);

        notificationConfig = daoConfigMap.get(NotificationDao.class).a();
        notificationConfig.a(type);

        snowreportPistesLiftsConfig = daoConfigMap.get(SnowreportPistesLiftsDao.class).a();
        snowreportPistesLiftsConfig.a(type);

        weatherForecastsLocationsConfig = daoConfigMap.get(WeatherForecastsLocationsDao.class).a();
        weatherForecastsLocationsConfig.a(type);

        weatherStationConfig = daoConfigMap.get(WeatherStationDao.class).a();
        weatherStationConfig.a(type);

        resortsWeatherStationsConfig = daoConfigMap.get(ResortsWeatherStationsDao.class).a();
        resortsWeatherStationsConfig.a(type);

        videoConfig = daoConfigMap.get(VideoDao.class).a();
        videoConfig.a(type);

        videoCategoryConfig = daoConfigMap.get(VideoCategoryDao.class).a();
        videoCategoryConfig.a(type);

        videoDownloadConfig = daoConfigMap.get(VideoDownloadDao.class).a();
        videoDownloadConfig.a(type);

        // DAOs are built only after every config field is set, because each constructor receives
        // its finished config. Each DAO also gets this session, which is how entities reach other
        // DAOs; Country.getRegions uses getRegionDao this way.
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

        // Runs after every DAO field is assigned, so none of the DAOs passed here is null.
        a(Status.class, statusDao);
        a(Webcam2.class, ergoDao);
        a(Branding.class, brandingDao);
        a(WeatherForecast.class, weatherForecastDao);
        a(Country.class, countryDao);
        a(Region.class, regionDao);
        a(Resort.class, resortDao);
        a(ResortDetail.class, resortDetailDao);
        a(Favorite.class, imageFileCacheDao);
        a(Webcam.class, webcamDao);
        a(IncaColorEntry.class, incaColorTableDao);
        a(IncaSnowImage.class, incaSnowImageDao);
        a(Snowreport.class, snowreportDao);
        a(SnowforecastBase.class, snowforecastBaseDao);
        a(Snowforecast.class, snowforecastDao);
        a(Weather.class, weatherDao);
        a(WeatherShort.class, weatherShortDao);
        a(WeatherLong.class, weatherLongDao);
        a(WeatherInterval.class, weatherIntervalDao);
        a(WeatherImage.class, weatherImageDao);
        a(Track.class, notificationDao);
        a(SnowreportPistesLifts.class, snowreportPistesLiftsDao);
        a(WeatherForecastsLocation.class, weatherForecastsLocationsDao);
        a(WeatherStation.class, weatherStationDao);
        a(ResortDetailItem.class, resortsWeatherStationsDao);
        a(Video.class, videoDao);
        a(VideoCategory.class, videoCategoryDao);
        a(VideoProgress.class, videoDownloadDao);
    }
    
    /** Clears the identity caches of all DAOs. */
    public void onImportStarted() {
        // Touches every config field. A DAO added to the session needs its own line here too, or
        // it is left out of this reset.
        statusConfig.b().a();
        ergoConfig.b().a();
        brandingConfig.b().a();
        weatherForecastConfig.b().a();
        countryConfig.b().a();
        regionConfig.b().a();
        resortConfig.b().a();
        resortDetailConfig.b().a();
        imageFileCacheConfig.b().a();
        webcamConfig.b().a();
        incaColorTableConfig.b().a();
        incaSnowImageConfig.b().a();
        snowreportConfig.b().a();
        snowforecastBaseConfig.b().a();
        snowforecastConfig.b().a();
        weatherConfig.b().a();
        weatherShortConfig.b().a();
        weatherLongConfig.b().a();
        weatherIntervalConfig.b().a();
        weatherImageConfig.b().a();
        notificationConfig.b().a();
        snowreportPistesLiftsConfig.b().a();
        weatherForecastsLocationsConfig.b().a();
        weatherStationConfig.b().a();
        resortsWeatherStationsConfig.b().a();
        videoConfig.b().a();
        videoCategoryConfig.b().a();
        videoDownloadConfig.b().a();
    }

    /**
     * The getters return the instances built in the constructor, never new ones. Entities bound
     * through setDao therefore share them with the rest of the session.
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
     * Country.setDao reads this to bind its entities.
     */
    public CountryDao getCountryDao() {
        return countryDao;
    }

    /**
     * Country.getRegions calls this to load a country's regions. It relies on this returning the
     * session's single RegionDao.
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
     * Webcam.setDao reads this when binding an entity.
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
     * WeatherShort.setDao reads this when binding an entity.
     */
    public WeatherShortDao getWeatherShortDao() {
        return weatherShortDao;
    }

    /**
     * WeatherLong.setDao reads this to bind its entities to the session.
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
     * WeatherStation.setDao uses this to bind its entities.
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

    public VideoDownloadDao getVideoDownloadDao() {
        return videoDownloadDao;
    }

}
