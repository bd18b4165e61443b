/*
 * Sets up the app process and holds the shared services that screens reach through the static
 * getInstance(). onCreate runs a fixed startup sequence: language key migration, crash reporting,
 * analytics, the SQLite database (including the versioned schema upgrade), the image loader, a
 * one-time sync reset and home-screen shortcuts. The sync methods send requests through the single
 * SyncClient, stream each JSON response into the local database with JsonDatabaseImporter, and
 * then notify the syncListener and progressListener fields. Favourite resort ids are carried
 * across schema upgrades and reinstalls as a comma-joined string in default SharedPreferences,
 * which the typed put and get helpers wrap. The database and DaoMaster are static and created
 * lazily.
 */
package com.brinefen.mobile.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.preference.PreferenceManager;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;
import com.brinefen.mobile.common.BrandingHelper;
import com.brinefen.mobile.common.DynamicShortcuts;
import com.brinefen.mobile.db.Branding;
import com.brinefen.mobile.db.BrandingDao;
import com.brinefen.mobile.db.DaoMaster;
import com.brinefen.mobile.db.ImageFileCacheDao;
import com.brinefen.mobile.db.IncaColorTableDao;
import com.brinefen.mobile.db.ResortDao;
import com.brinefen.mobile.db.ResortDetailDao;
import com.brinefen.mobile.db.SnowforecastBaseDao;
import com.brinefen.mobile.db.SnowforecastDao;
import com.brinefen.mobile.db.SnowreportDao;
import com.brinefen.mobile.db.SnowreportPistesLiftsDao;
import com.brinefen.mobile.db.VideoDao;
import com.brinefen.mobile.db.WeatherForecastsLocationsDao;
import com.brinefen.mobile.db.WeatherIntervalDao;
import com.brinefen.mobile.db.WeatherLongDao;
import com.brinefen.mobile.db.WeatherShortDao;
import com.brinefen.mobile.db.WeatherStationDao;
import com.brinefen.mobile.db.WebcamDao;
import com.brinefen.mobile.db.brinefen.DaoCommon;
import com.brinefen.mobile.db.brinefen.DaoProvider;
import com.brinefen.mobile.db.importer.DatabaseImporter;
import com.brinefen.mobile.db.importer.JsonDatabaseImporter;
import com.brinefen.mobile.net.StringCallback;
import com.brinefen.mobile.sync2.SyncClient;
import com.brinefen.mobile.sync2.SyncListener;
import com.brinefen.mobile.util.AndroidUtils;
import com.brinefen.mobile.util.DatabaseExporter;
import com.brinefen.mobile.util.DbUtils;
import com.brinefen.mobile.util.Logger;
import com.brinefen.mobile.util.PreferenceHelper;
import com.brinefen.mobile.util.Stopwatch;
import com.brinefen.mobile.util.StringUtils;
import com.brinefen.mobile.util.TimeUtils;
import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import app.locale.LocaleHelper;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import timber.log.Timber;

public class ApplicationBrinefen extends Application
{
    /**
     * Public mutable static that other code reads or changes directly; nothing in this class reads
     * it.
     */
    public static int syncMode = 1;
    /**
     * Name of the preference key under which a no-connection time is kept; this class only defines
     * it.
     */
    public static String NO_CONNECTION_TIMESTAMP_KEY = "no_connection_timestamp";
    /**
     * Zero unless other code assigns it; each instance copies it into mode when it is constructed.
     */
    public static int defaultMode;
    public static int syncIntervalSeconds = 300;                // default sync interval for which we don't bother the server.
    /**
     * Assigned in the constructor, so getInstance() returns the running Application from before
     * onCreate onwards and returns null only if no instance has been built yet.
     */
    private static ApplicationBrinefen instance;
    /**
     * Static so that getDatabase() opens the file once per process; getDaoMaster() wraps this same
     * handle.
     */
    private static SQLiteDatabase database;
    private static DaoMaster daoMaster;
    private static GoogleAnalytics analytics;
    /**
     * Null until initAnalytics runs, so trackPageView and trackEvent must not be called before
     * onCreate.
     */
    private static Tracker tracker;
    /**
     * Filled only by addFavouriteId; each id is stored as both key and value, so adding the same
     * id twice keeps one entry.
     */
    HashMap<Long, Long> favouriteIds;
    /**
     * Created in initImageLoader, so setCacheKeyPrefix must not run before onCreate has reached
     * that step.
     */
    CacheKeyGenerator cacheKeyGenerator;
    LocaleHelper helper;

    SyncClient apiClient = new SyncClient();
    /**
     * Told "done" after a general sync or a single-resort fetch completes; null means nobody is
     * told.
     */
    StringCallback progressListener = null;
    /**
     * Read by the sync callbacks; set through fetchData(SyncListener), not through
     * setSyncListener.
     */
    SyncListener syncListener = null;
    private int mode = defaultMode;
    /**
     * Guards syncBranding so that only one status request for branding is in flight; cleared in
     * both of its callbacks.
     */
    private boolean brandingSyncInProgress = false;

    public ApplicationBrinefen() {
        instance = this;
    }

    public static Boolean isEnabled()
    {
        return true;
    }

    public static ApplicationBrinefen getInstance()
    {
        return instance;
    }

    public static String getLanguage()
    {
        // Reads "settings_language" and falls back to the language LocaleHelper last saved when
        // that key is absent.
        return getInstance().getStringPreference( "settings_language", getInstance().getSavedLanguage() );
    }

    public static Boolean isLiteVersion()
    {
        // Returns the ENABLE_TRACKING constant, so the lite/pro split and tracking are switched by
        // the same flag.
        return AppConstants.ENABLE_TRACKING;
    }

    public static Tracker getTracker()
    {
        return tracker;
    }


    public static void trackPageView(String name) {
        // With debug logging on, nothing is sent, which keeps development runs out of the
        // analytics data.
        if (AppConstants.ENABLE_DEBUG_LOG) { return; }
        Logger.log("Tracking", "Tracking pageview: " + name);
        // Each hit carries the app variant in dimension 1, the favourite count as a string in
        // dimension 2, and the "pref_key_windtype" and "play" preferences in dimensions 4 and 5,
        // which are empty strings when unset.
        getTracker().send(MapBuilder.createAppView()
                .set("&cd", name)
                .set("&av", "2.61")
                .set(Fields.customDimension(1), AppConstants.ENABLE_TRACKING.equals(true) ? "lite" : "pro" )
                .set(Fields.customDimension(2), DaoCommon.getFavouriteCount(DaoProvider.getDaoSession()) + "")
                .set(Fields.customDimension(4), getInstance().getPreference("pref_key_windtype"))
                .set(Fields.customDimension(5), getInstance().getPreference("play"))
                .build());
    }

    public static void trackEvent(String category, String action, String label, Long value) {
        if (AppConstants.ENABLE_DEBUG_LOG) { return; }
        Logger.log("Tracking", "Tracking event: " + value);
        // Sends the same custom dimensions as trackPageView, so event and page-view reports can be
        // split the same way.
        getTracker().send(MapBuilder.createEvent(category, action, label, value)
                .set("&av", "2.61")
                .set(Fields.customDimension(1), AppConstants.ENABLE_TRACKING ? "lite" : "pro" )
                .set(Fields.customDimension(2), DaoCommon.getFavouriteCount(DaoProvider.getDaoSession()) + "")
                .set(Fields.customDimension(4), getInstance().getPreference("pref_key_windtype"))
                .set(Fields.customDimension(5), getInstance().getPreference("play"))
                .build()
        );
    }

    @Override
    public void onCreate()
    {
        // Runs first so that every later step that reads the language already finds it under the
        // new key.
        migrateLanguageSetting();
        initHelper();
        // Crash reporting starts before the remaining steps, so a failure in database or
        // image-loader setup can still be reported.
        initCrashlytics();
        initApiClient();
        enableStrictMode();
        initAnalytics();
        // Opening the database here runs any pending schema upgrade during startup instead of on
        // the first DAO access.
        initDatabase();
        // Also creates cacheKeyGenerator, which setCacheKeyPrefix depends on.
        initImageLoader();
        resetResortIdsOnce();
        initPlaceholder();
        // Passes true in the pro variant and false in the lite one.
        new DynamicShortcuts().publishShortcuts(!isLiteVersion(), this);

        // Turns off persistent HTTP connections for HttpURLConnection in this process, including
        // the image downloader's connections.
        System.setProperty("http.keepAlive", "false");
        super.onCreate();
    }

    private void initHelper() {
        helper = new LocaleHelper();
    }

    // Moves the language stored under the old key to "settings_language".
    private void migrateLanguageSetting() {
        // The value is copied before the old key is removed, and nothing happens once the old key
        // is gone, so repeated launches are no-ops.
        if (PreferenceHelper.containsKey("language", this)) {
            PreferenceHelper.putString("settings_language", PreferenceHelper.getString("language", this), this);
            PreferenceHelper.removeKey("language", this);
        }
    }

    private void enableStrictMode()
    {
        // The builder has no checks enabled, so this sets a VM policy that detects nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
    }

    private void initCrashlytics()
    {
        Fabric.with(this, new Crashlytics());
    }

    private void initApiClient()
    {
        apiClient = new SyncClient();
    }

    private void resetResortIdsOnce()
    {
        try
        {
            Logger.log("Removing all resrort timestamps", "Removing all resort timestamps");
            // The marker preference makes this run on one launch only; once set, later launches
            // skip the reset.
            if ( ! hasPreference("V2.16_IDS_RESET_DONE") )
            {
                // Clearing the per-resort timestamps and setting the global one to "0" makes the
                // next general sync count as a first sync.
                SyncClient.clearResortTimestamps();
                SyncClient.setLastSyncTimestamp("0");
                putBoolean("V2.16_IDS_RESET_DONE", true);
            }
        }
        catch (Exception ex)
        {
            // Exceptions are swallowed so a failed reset cannot abort application startup; the
            // marker is then left unset and the reset is tried again on the next launch.
            ex.printStackTrace();
        }
    }

    private void initDatabase()
    {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(
                this,
                "brinefen_mobile.db",
                null
        )
        {
            @Override
            public void onCreate(SQLiteDatabase db)
            {
                super.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion)
            {
                // Each block below runs whenever oldVersion meets its condition, so an old install
                // passes through many blocks in order. For example, oldVersion 120 runs the
                // 119–125 block and then every block from 126 onward. Every block that touches
                // "lastSyncTimestamp" writes it, so the last matching write wins. For any version
                // below 142 that is "0" from the 142 block; from 142 to 147 the value is left
                // alone.
                Logger.log("TODO", "TODO: onUpgrade implementation ... old version: " + oldVersion + " new version: " + newVersion);
                // Very old schemas are not migrated table by table. Favourites are saved to
                // preferences first, then every table is dropped and rebuilt, and a zero timestamp
                // forces a full sync.
                if ( oldVersion < 115 ) {
                    String favouriteIds = DaoProvider.getDatabaseInfo(db);
                    storeFavouriteIds(favouriteIds);
                    putString("legacy_favourite_ids", favouriteIds);
                    putString("lastSyncTimestamp", "0");
                    DaoProvider.dropAllTables(db);
                    DaoMaster.createAllTables(db, true);
                } else {

                    if ( oldVersion == 115 ) {
                        ResortDetailDao.dropTable(db, true);
                        // putString with a null value removes the key from SharedPreferences, as
                        // every null write in this method does.
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    if ( oldVersion <= 116 ) {
                        // Favourites are read from the resort table before it is dropped, because
                        // dropping it loses them.
                        String favouriteIds = DaoCommon.getFavouriteIdsCsv(db);
                        putString("legacy_favourite_ids", favouriteIds);
                        ResortDao.dropTable(db, true);
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    if ( oldVersion > 116 && oldVersion <= 117 ) {
                        WeatherLongDao.dropTable(db, true);
                        WeatherIntervalDao.dropTable(db, true);
                        WeatherStationDao.dropTable(db, true);
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    if ( oldVersion > 116 && oldVersion < 119 ) {
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    if ( oldVersion > 116 && oldVersion <= 119 ) {
                        // Ids are saved both as legacy ids and as last known favourites, so the
                        // re-import after the drops can restore them.
                        String favouriteIds = DaoCommon.getFavouriteIdsCsv(db);
                        putString("legacy_favourite_ids", favouriteIds);
                        storeFavouriteIds(favouriteIds);
                        BrandingDao.dropTable(db, true);
                        ResortDao.dropTable(db, true);
                        ResortDetailDao.dropTable(db, true);
                        WebcamDao.dropTable(db, true);
                        SnowforecastDao.dropTable(db, true);
                        SnowforecastBaseDao.dropTable(db, true);
                        WeatherLongDao.dropTable(db, true);
                        WeatherIntervalDao.dropTable(db, true);
                        WeatherForecastsLocationsDao.dropTable(db, true);
                        // For any oldVersion in 117–119 this value is replaced by later blocks
                        // before the method ends, as traced above.
                        getInstance().putString("lastSyncTimestamp", "1418223442");
                    }

                    if ( oldVersion > 119 && oldVersion <= 125 ) {
                        String favouriteIds = DaoCommon.getFavouriteIdsCsv(db);
                        storeFavouriteIds(favouriteIds);
                        BrandingDao.dropTable(db, true);
                        ResortDao.dropTable(db, true);
                        ResortDetailDao.dropTable(db, true);
                        WebcamDao.dropTable(db, true);
                        SnowforecastDao.dropTable(db, true);
                        SnowforecastBaseDao.dropTable(db, true);
                        WeatherLongDao.dropTable(db, true);
                        WeatherIntervalDao.dropTable(db, true);
                        WeatherForecastsLocationsDao.dropTable(db, true);
                        // Only the locations timestamp is set here; a following block (oldVersion
                        // ≤ 130) writes the same value again.
                        getInstance().putString("locations_last_sync_", "1418223442");
                    }

                    if ( oldVersion <= 126 ) {
                        WeatherShortDao.dropTable(db, true);
                        ImageFileCacheDao.dropTable(db, true);
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    if ( oldVersion <= 127 ) {
                        ResortDetailDao.dropTable(db, true);
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    if ( oldVersion <= 129 ) {
                        VideoDao.dropTable(db, true);
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    if ( oldVersion <= 130 ) {
                        getInstance().putString("locations_last_sync_", "1418223442");
                        Logger.log("Upgrading db", "Upgrading db and setting location timestamp to 1418223442");
                    }

                    if ( oldVersion <=133) {
                        ResortDetailDao.dropTable(db, true);
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    if ( oldVersion <= 135) {
                        IncaColorTableDao.dropTable(db, true);
                    }
                    
                    if ( oldVersion <= 136) {
                        WebcamDao.dropTable(db, true);
                        getInstance().putString("lastSyncTimestamp", null);
                    }

                    // only alter tables that exist
                    if ( oldVersion < 137) {

                        if ( DbUtils.tableExists(db, "StatusV2")) {
                            // The column is added in place rather than by dropping the table, so
                            // existing status rows keep their data.
                            db.execSQL("ALTER TABLE 'StatusV2' ADD 'AD_INTERVAL' INTEGER");
                            db.execSQL("ALTER TABLE 'StatusV2' ADD 'AD_VIEW_INTERVAL' INTEGER");
                        }

                        if ( DbUtils.tableExists(db, "BrandingV2")) {
                            db.execSQL("ALTER TABLE 'BrandingV2' ADD 'CAMPAIN_ID' TEXT");
                            // The unique index makes a campaign id appear at most once among
                            // branding rows.
                            db.execSQL("CREATE UNIQUE INDEX _CAMPAIN_ID ON BrandingV2(CAMPAIN_ID)");
                        }
                    }

                    if ( oldVersion < 142 ) {
                        ApplicationBrinefen.getInstance().putString("lastSyncTimestamp", "0");
                        SnowreportDao.dropTable(db, true);
                        SnowreportPistesLiftsDao.dropTable(db, true);
                    }

                    if ( oldVersion <= 143 ) {
                        if ( DbUtils.tableExists(db, "StatusV2")) {
                            db.execSQL("ALTER TABLE 'StatusV2' ADD 'SHOW_NEW_APP_INFO' INTEGER");
                        }
                    }

                    if ( oldVersion <= 144 ) {
                        if ( DbUtils.tableExists(db, "StatusV2")) {
                            db.execSQL("ALTER TABLE 'StatusV2' ADD 'SHOW_NEW_APP_BANNER' INTEGER");
                        }
                    }

                    if ( oldVersion <= 146 ) {
                        if ( DbUtils.tableExists(db, "StatusV2")) {
                            db.execSQL("ALTER TABLE 'StatusV2' ADD 'APP_BANNER_TITLE' TEXT");
                            db.execSQL("ALTER TABLE 'StatusV2' ADD 'APP_BANNER_SUBTITLE' TEXT");
                        }
                    }

                    if ( oldVersion <= 147 ) {
                        if ( DbUtils.tableExists(db, "StatusV2")) {
                            db.execSQL("ALTER TABLE 'StatusV2' ADD 'APP_BANNER_PERMANENT' INTEGER");
                        }
                    }

                }
                // Recreates every table dropped above, as well as any that were never present,
                // using the current schema; the second argument skips tables that already exist,
                // so running it after the < 115 branch has no further effect.
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opening for writing is what triggers onCreate or onUpgrade on the helper above.
        database = helper.getWritableDatabase();
    }

    private void initAnalytics()
    {
        analytics = GoogleAnalytics.getInstance(this);
        // The tracker id is passed exactly as written.
        tracker = analytics.getTracker("UA-XXXXXXXX-X");

        // Apply changes of the tracking preference
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener()
        {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
            {
                // Only the tracking switch is watched; setting it to true opts the app out of
                // analytics globally, and a missing value counts as false.
                if (key.equals("trackingPreference"))
                {
                    GoogleAnalytics.getInstance(ApplicationBrinefen.this.getApplicationContext()).setAppOptOut(sharedPreferences.getBoolean(key, false));
                }
            }
        });
    }

    private void initImageLoader()
    {
        cacheKeyGenerator = new CacheKeyGenerator();

        // Images are decoded as RGB_565, two bytes per pixel, and scaled to exactly the target
        // size, which keeps bitmaps in memory small.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration imageLoaderConfiguration = null;

        try
        {
            // The disk cache holds up to 1024 × 1024 × 40 = 41,943,040 bytes; file names come from
            // cacheKeyGenerator, so its prefix is part of every cached file name.
            imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 1)
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    .memoryCacheSizePercentage(10)
                    .memoryCacheExtraOptions(1200, 1000)
                    .diskCache(new LruDiskCache(StorageUtils.getCacheDirectory(this), cacheKeyGenerator, 1024 * 1024 * 40))
                    .imageDownloader(new UserAgentImageDownloader(getApplicationContext()))
                    .defaultDisplayImageOptions(options)
                    .build();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Without a disk cache if it could not be created
        if (imageLoaderConfiguration == null)
        {
            imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 1)
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    .memoryCacheSizePercentage(10)
                    .memoryCacheExtraOptions(1200, 1000)
                    .imageDownloader(new UserAgentImageDownloader(getApplicationContext()))
                    .defaultDisplayImageOptions(options)
                    .build();
        }

        Logger.log("Cache dir", "Cache dir for images " + getExternalCacheDir());

        // ImageLoader is a process-wide singleton, so this configuration applies to every image
        // load in the app.
        ImageLoader.getInstance().init(imageLoaderConfiguration);
        L.writeLogs(AppConstants.ENABLE_DEBUG_LOG);
    }

    public boolean isNotGerman()
    {
        // A missing key reads as "", so anything other than exactly "de", including no setting at
        // all, counts as not German.
        return ! getPreference("settings_language").equals("de");
    }

    public void setCacheKeyPrefix(String cacheKeyPrefix)
    {
        cacheKeyGenerator.setKeyPrefix(cacheKeyPrefix);
    }

    public String getSavedLanguage() {
        return LocaleHelper.Companion.getSavedLanguage(this);
    }

    public void persistSetting(String resolvedLanguage)
    {
        // Delegates to LocaleHelper, which receives this Application as its context.
        helper.resolveLanguage(resolvedLanguage, this);
    }

    public void putString(String key, String value)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously, so the value is on disk before the method returns; the
        // setters below do the same.
        editor.commit();
    }

    public void putBoolean(String key, boolean value)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putInt(String key, int value)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public boolean hasPreference(String key)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.contains(key);
    }

    public String getPreference(String key)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getString(key, "");
    }

    public Boolean getBooleanPreference(String key)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as true; use getBooleanPreferenceWithDefault when another default is
        // needed.
        return preferences.getBoolean(key, true);
    }

    public Boolean getBooleanPreferenceWithDefault(String key, Boolean defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getBoolean(key, defaultValue);
    }

    public Integer getIntPreference(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }

    public String getStringPreference(String key, String defaultValue)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getString(key, defaultValue);
    }

    public String getOrCreateUuid()
    {
        String uuid = "";

        // The id is created once and persisted, so later calls return the same string until the
        // preferences are cleared.
        if (!hasPreference("uuid"))
        {
            uuid = UUID.randomUUID().toString();
            putString("uuid", uuid);
        }
        else
        {
            uuid = getPreference("uuid");
        }

        return uuid;
    }

    public int getMode()
    {
        return mode;
    }

    public void syncGeneralData()
    {
        // When offline, the user sees a no-connection message and neither listener is called.
        if (!AndroidUtils.isOnline(this))
        {
            AndroidUtils.showNoConnectionMessage(this);
            return;
        }

        apiClient.syncFavourites(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                if (syncListener != null)
                {
                    syncListener.onSyncFailed(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                // The saved favourite order is handed to the importer before the stream is read,
                // so imported favourites keep the user's order.
                JsonDatabaseImporter importer = new JsonDatabaseImporter();
                importer.setOrderedIds(getLastKnownFavouriteIds());
                importer.importStream(response.body().byteStream(), new DatabaseImporter());

                if (syncListener != null)
                {
                    syncListener.onSyncFinished(response);
                }

                if (progressListener != null)
                {
                    progressListener.onResult("done");
                }

                // With debug logging on, the database is exported after every general sync.
                if (AppConstants.ENABLE_DEBUG_LOG) DatabaseExporter.exportDatabase();
            }
        });
    }

    public void syncLocations()
    {
        if (!AndroidUtils.isOnline(this))
        {
            AndroidUtils.showNoConnectionMessage(this);
            return;
        }

        apiClient.syncLocations(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {

            }

            @Override
            public void onResponse(Call call, Response response)
            {
                // Same import as the general sync; only a log line marks completion here.
                JsonDatabaseImporter importer = new JsonDatabaseImporter();
                importer.setOrderedIds(getLastKnownFavouriteIds());
                importer.importStream(response.body().byteStream(), new DatabaseImporter());

                Logger.log("ApplicationBrinefen", "ApplicationBrinefen: done inserting locations");
            }
        });
    }

    public String syncFavourites()
    {
        if (!AndroidUtils.isOnline(this))
        {
            AndroidUtils.showNoConnectionMessage(this);
            return "";
        }

        // The query must be set before syncAddResorts runs, because that call sends it.
        String unsyncedResortIds = DaoCommon.getUnsyncedResortIds(DaoProvider.getDaoSession());
        apiClient.setAddResortsQuery(unsyncedResortIds);

        // Returns what syncAddResorts returns; the offline path above returns an empty string.
        return apiClient.syncAddResorts(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                if (syncListener != null)
                {
                    syncListener.onSyncFailed(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                JsonDatabaseImporter importer = new JsonDatabaseImporter();
                importer.importStream(response.body().byteStream(), new DatabaseImporter());
                if (syncListener != null)
                {
                    syncListener.onSyncFinished(response);
                }
            }
        });
    }

    public void fetchData(final Callback callback) {
        if (!AndroidUtils.isOnline(this))
        {
            // Unlike the other syncs, offline returns silently and the callback is never called,
            // so callers that wait on it must handle that case themselves.
            return;
        }

        apiClient.syncStatus(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                JsonDatabaseImporter importer = new JsonDatabaseImporter();
                // The importer reads the body stream before the caller's callback runs, so the
                // caller cannot read the body again.
                importer.importStream(response.body().byteStream(), new DatabaseImporter());
                callback.onResponse(call, response);
            }
        });

    }

    // Syncs when no sync happened yet or the last one is more than 300 seconds ago.
    protected void syncGeneralIfNeeded()
    {
        // SyncClient.initialize() supplies the last sync time, where "0" means no sync has
        // happened yet.
        String lastSyncTimestamp = SyncClient.initialize();
        if (lastSyncTimestamp.equals("0") || TimeUtils.getSecondsSince(lastSyncTimestamp) > 300)
        {
            Logger.log("Syncing general", "ApplicationBrinefen: syncGeneralIfNeeded() -> syncing needed ... doing sync");
            syncGeneralData();
        }
        else
        {
            Logger.log("Syncing general", "ApplicationBrinefen: syncGeneralIfNeeded() -> NOT syncing ");
        }
    }

    public String fetchResort(Long resortId, final SyncListener listener) {
        // The returned request URL comes from SyncClient; the result arrives later through the
        // callback.
        String callUrl = apiClient.syncResort(resortId, new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // Both the listener passed in and the syncListener field are told the outcome, the
                // passed listener first.
                if (listener != null)
                {
                    listener.onSyncFailed(call, e);
                }

                if (syncListener != null)
                {
                    syncListener.onSyncFailed(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                JsonDatabaseImporter importer = new JsonDatabaseImporter();
                importer.importStream(response.body().byteStream(), new DatabaseImporter());
                if (listener != null)
                {
                    listener.onSyncFinished(response);
                }

                if (syncListener != null)
                {
                    syncListener.onSyncFinished(response);
                }

                if (progressListener != null)
                {
                    progressListener.onResult("done");
                }
            }
        });
        return  callUrl;
    }

    public void setSyncListener(SyncListener listener)
    {
        // Hands the listener to SyncClient; the syncListener field used by this class's callbacks
        // stays unchanged.
        apiClient.setListener(listener);
    }

    public void setProgressListener(StringCallback response)
    {
        this.progressListener =  response;
    }

    // The listeners that the syncs report to; null removes one.
    public void fetchData(StringCallback callback) {
        setProgressListener(callback);
    }

    public void fetchData(SyncListener listener) {
        // This sets the listener that every sync callback in this class checks; passing null stops
        // those notifications.
        this.syncListener = listener;
    }


    public void addFavouriteId(Long id)
    {
        if (favouriteIds == null)
        {
            favouriteIds = new HashMap<>();
        }

        favouriteIds.put(id, id);
    }

    public boolean isInitialVersion() {
        // A missing stored version reads as 0.
        return getIntPreference("user_initial_app_version") == AndroidUtils.getVersionCode(this);
    }

    @Override
    public void onLowMemory() {
        Logger.logError("PROBLEM", "SNOWAPP RUNNING LOW ON MEMORY");
        super.onLowMemory();
    }

    public SQLiteDatabase getDatabase()
    {
        // Opens the database on demand for code that runs before onCreate has done so, or if the
        // static was never set.
        if (database == null)
        {
            initDatabase();
        }
        return database;
    }

    public DaoMaster getDaoMaster()
    {
        if (daoMaster != null)
        {
            return daoMaster;
        }

        // Created once and cached in the static field; later calls return it even if getDatabase
        // would yield a new handle.
        daoMaster = new DaoMaster(getDatabase());
        return daoMaster;
    }

    public void insertDefaultResorts()
    {
        // The bundled resort list is imported only when no resort row has id 0; otherwise nothing
        // is inserted.
        boolean hasInvalidId = DaoCommon.hasResortsWithZeroId(DaoProvider.getDaoSession());
        Stopwatch stopwatch = new Stopwatch("Resort batch insert");
        stopwatch.start();
        stopwatch.restart();

        if (!hasInvalidId)
        {
            // Favourites from the content provider replace the stored list only when the provider
            // returned at least one id.
            String favouriteIds = readFavouriteIdsFromProvider();
            if (!favouriteIds.equals(""))
            {
                storeFavouriteIds(favouriteIds);
            }
            JsonDatabaseImporter importer = new JsonDatabaseImporter();
            importer.setOrderedIds(getLastKnownFavouriteIds());
            // Imports the bundled raw JSON through the same importer path as the network syncs.
            importer.importStream(getResources().openRawResource(R.raw.json), new DatabaseImporter());
            String rawTimestamp = importer.getCurrentTimestamp();
            // The bundle's timestamp becomes the locations sync time, so the next location sync
            // starts from the bundled data.
            if (rawTimestamp != null) {
                getInstance().putString("locations_last_sync_", rawTimestamp);
            }
        }
    }

    public void storeFavouriteIds(String favouriteIds)
    {
        if (favouriteIds == null)
        {
            // A null argument means the current favourites are read from the database instead.
            favouriteIds = DaoCommon.getFavouriteResortIdsString(DaoProvider.getDaoSession());
        }

        // An empty list is never stored, so the previously saved favourites stay in place.
        if (favouriteIds.equals(""))
        {
            return;
        }

        String KEY_LAST_KNOWN_FAVOURITE_IDS = "last_known_favourite_ids";
        putString(KEY_LAST_KNOWN_FAVOURITE_IDS, favouriteIds);
    }


    public String getLastKnownFavouriteIds()
    {
        String KEY_LAST_KNOWN_FAVOURITE_IDS = "last_known_favourite_ids";
        // Returns an empty string when nothing has been stored, so callers never receive null.
        if (hasPreference(KEY_LAST_KNOWN_FAVOURITE_IDS))
        {
            return getStringPreference(KEY_LAST_KNOWN_FAVOURITE_IDS, "");
        }
        else
        {
            return "";
        }

    }

    public String readFavouriteIdsFromProvider()
    {
        String urlString = "content://com.brinefen.mobile.android.lite/favs/0";
        Uri uri = Uri.parse(urlString);
        // Reads the favourites table exposed by the lite app's content provider; query returns
        // null when no provider answers.
        Cursor favouriteCursor = getContentResolver().query(uri, null, null, null, null);

        ArrayList<Long> ids = new ArrayList<Long>();

        if (favouriteCursor != null)
        {
            try
            {
                // On an empty cursor moveToFirst fails and the first getLong throws; the catch
                // below logs it and the method returns an empty string.
                favouriteCursor.moveToFirst();
                do
                {
                    // Only the first column is read, one id per row, and only when the cursor has
                    // any columns.
                    if (favouriteCursor.getColumnCount() > 0)
                    {
                        ids.add(favouriteCursor.getLong(0));
                    }
                }
                while (favouriteCursor.moveToNext());
            }
            catch (Exception ex)
            {
                Crashlytics.logException(ex);
                Timber.e(ex);
            }
            finally
            {
                // The finally block closes the cursor on both the normal and the exception path.
                favouriteCursor.close();
            }
        }

        // The ids are joined with commas, in the order the provider returned them.
        return StringUtils.join(ids, ",");
    }

    public boolean hasFavouritesChanged(String favouriteIds)
    {
        // Null counts as unchanged.
        if (favouriteIds == null)
        {
            return  false;
        }

        String KEY_LAST_KNOWN_FAVOURITE_IDS = "last_known_favourite_ids";
        String lastKnownIds = "";
        if (hasPreference(KEY_LAST_KNOWN_FAVOURITE_IDS))
        {
            lastKnownIds = getStringPreference(KEY_LAST_KNOWN_FAVOURITE_IDS, "");
        }

       // A missing stored value is compared as "", so an empty list passed in counts as unchanged
       // while no list has been saved.
       return ! lastKnownIds.equals(favouriteIds);
    }

    public void setOrderChanged(boolean isOrderChanged)
    {
        putBoolean("order_of_favourites_changed", isOrderChanged);
    }

    public boolean isOrderChanged()
    {
        // Defaults to false, so an order flag that was never set does not count as changed.
        return getBooleanPreferenceWithDefault("order_of_favourites_changed", false);
    }

    public Long getLastActivityTimestamp()
    {
        String timestampName = "last_app_activity_timestamp";
        String lastTimestamp = getPreference(timestampName);
        // getPreference returns "" for a missing key, so both checks lead to null, meaning no
        // activity has been recorded.
        if (lastTimestamp == null || lastTimestamp.equals(""))
        {
            return  null;
        }
        else
        {
            // Returns elapsed seconds since the stored time, not the time itself.
            return TimeUtils.getSecondsSince(lastTimestamp);
        }
    }

    public Long updateLastActivityTimestamp()
    {
        Long currentTimestamp = TimeUtils.currentTimeSeconds();
        String timestampName = "last_app_activity_timestamp";
        // Stored as a string of seconds, the form getLastActivityTimestamp reads back.
        putString(timestampName, currentTimestamp + "");
        return currentTimestamp;
    }

    public Branding getBranding(boolean forceSync) {

        // Branding is shown only in the lite variant; the pro variant always gets null.
        if ( ! isLiteVersion() )
        {
            return null;
        }

        int rotationInterval = BrandingHelper.getRotationInterval(this);

        if ( ! BrandingHelper.isWithinRotationPeriod(rotationInterval, this))
        {
            if (forceSync) {

                Logger.log("ApplicationBrinefen", "ApplicationBrinefen->getBranding()->syncBranding()");
                // The sync runs asynchronously and this method does not wait for it, so the call
                // still returns the branding that is active now.
                syncBranding();
            }
        }
        else
        {
            Logger.log("ApplicationBrinefen", "ApplicationBrinefen->getBrandingAndUpdateStatus()->within rotation cycle");
        }

        // Inside the rotation period no request is made and the stored active branding is
        // returned.
        return BrandingHelper.getActiveBranding(this);
    }

    private void syncBranding() {
        // Returns early while a branding sync is pending or when offline; being offline does not
        // show a message here.
        if ( brandingSyncInProgress || !AndroidUtils.isOnline(this) ) {
            return;
        }
        brandingSyncInProgress = true;
        fetchData(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                brandingSyncInProgress = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                // After a successful status import the active branding is cleared, so the next
                // lookup selects one from the fresh data.
                BrandingHelper.clearActiveBranding();
                brandingSyncInProgress = false;
            }
        });
    }

    private void initPlaceholder() {
    }

    /**
     * Turns image URIs into disk-cache file names for LruDiskCache.
     */
    public class CacheKeyGenerator implements FileNameGenerator
    {
        MessageDigest messageDigest;

        public CacheKeyGenerator()
        {
            try
            {
                messageDigest = MessageDigest.getInstance("MD5");
            }
            catch (Exception ex)
            {
                Logger.logWarning("NO MESSAGE DIGEST", "NO MESSAGE DIGEST AVAILABLE! MD5");
            }
        }

        // Cache key: prefix followed by the MD5 of the image URI
        @Override
        public String generate(String imageUri)
        {
            // StringUtils produces the hash, so the same URI always gives the same name for a
            // given prefix.
            String md5 = StringUtils.md5(imageUri);
            // Changing the prefix gives every URI a new file name, so images stored under the old
            // prefix are no longer found; with the default "" the name is the bare hash.
            return keyPrefix + md5;
        }

        private String keyPrefix = "";
        public void setKeyPrefix(String keyPrefix)
        {
            this.keyPrefix = keyPrefix;
        }
    }

    /**
     * Used by both ImageLoader configurations, so every image request goes through it.
     */
    public class UserAgentImageDownloader extends BaseImageDownloader
    {

        public UserAgentImageDownloader(Context context)
        {
            super(context);
        }

        // Opens the image connection with an empty User-Agent header
        @Override
        protected HttpURLConnection createConnection(String url, Object extra)
                throws IOException
        {
            // The base class builds the connection first, then the header is replaced on it before
            // it is returned.
            HttpURLConnection connection = super.createConnection(url, extra);
            connection.setRequestProperty("User-Agent", "");
            return connection;
        }

    }
}
