/*
 * Supplies greenDAO sessions and low-level database helpers. getDaoSession asks the application's
 * DaoMaster for a new session on every call, so callers do not share an identity scope.
 * dropAllTables reads table names from sqlite_master and drops them, and getDatabaseInfo returns
 * the favourite ids string built by FavouriteResortIds.
 */
package com.brinefen.mobile.db.brinefen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.db.DaoSession;
import com.brinefen.mobile.query.FavouriteResortIds;

import java.util.ArrayList;
import java.util.List;

public class DaoProvider {
    public static DaoSession getDaoSession() {
        return ApplicationBrinefen.getInstance().getDaoMaster().newSession();
    }

    public static void dropAllTables(SQLiteDatabase db) {
        List<String> tables = new ArrayList<String>();
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);

        cursor.moveToFirst();

        // Table names are collected first and dropped only after the cursor is closed. Column 1 of
        // sqlite_master holds the name, and android_metadata and sqlite_sequence are skipped.
        while (!cursor.isAfterLast()) {
            String table = cursor.getString(1);
            if (table.equals("android_metadata") ||
                table.equals("sqlite_sequence")) {
                cursor.moveToNext();
                continue;
            }
            tables.add(table);
            cursor.moveToNext();
        }
        cursor.close();

        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    public static String getDatabaseInfo(SQLiteDatabase db) {
        FavouriteResortIds favouriteResortIds = new FavouriteResortIds(db);

        String favouriteIds = favouriteResortIds.getFavouriteIds();

        return favouriteIds;
    }
}
