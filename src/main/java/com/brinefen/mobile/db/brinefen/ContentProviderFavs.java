package com.brinefen.mobile.db.brinefen;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.brinefen.mobile.db.DaoSession;

import timber.log.Timber;

/**
 * Read only content provider for favourite ids
 * Query using the favs path of this provider
 */
public class ContentProviderFavs extends ContentProvider {
    /**
     * Only the "favs" path under this authority matches, with code 0. Every other uri gives
     * UriMatcher.NO_MATCH (-1).
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI("com.brinefen.mobile.android.lite", "favs", 0);
    }

    /**
     * The database
     */
    public static DaoSession db;

    @Override
    public boolean onCreate() {
        // The static session is shared by all instances. Whichever of onCreate or getDatabase runs
        // first fills it.
        if (db == null) {
            db = DaoProvider.getDaoSession();
        }

        Timber.d("Content Provider started");

        return true;
    }

    protected SQLiteDatabase getDatabase() {
        if (db == null) {
            db = DaoProvider.getDaoSession();
        }

        return db.getDatabase();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("This content provider is readonly");
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        throw new UnsupportedOperationException("This content provider is readonly");
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        throw new UnsupportedOperationException("This content provider is readonly");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase db = getDatabase();

        queryBuilder.setTables("ResortV2");

        // The uri, projection, selection, selectionArgs and sortOrder arguments are ignored. Every
        // query returns _id and FAVOURITE of rows with FAVOURITE = 1, ordered by POSITION. The single
        // projection element holds both column names and goes into the SELECT list as written.
        Cursor c = queryBuilder.query(db, new String[] {"_id, FAVOURITE"}, "FAVOURITE = 1", null, null, null, "POSITION ASC");

        // When a change is notified on this uri, the content observers registered on the returned
        // cursor are called.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    @Override
    public final String getType(Uri uri){
        // Only code 0 is answered. Any other uri throws instead of returning null.
        int match = uriMatcher.match(uri);
        switch (match) {
            case 0:
                return "vnd.android.cursor.dir/favs";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }
}
