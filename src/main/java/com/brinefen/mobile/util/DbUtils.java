/*
 * Checks sqlite_master for a table with the given name, passed as a bound argument; the cursor is
 * closed in finally even if counting throws.
 */
package com.brinefen.mobile.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * SQLite helpers for the schema upgrade.
 */
public class DbUtils {

	public static boolean tableExists(SQLiteDatabase db, String table) {
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table });
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}
}
