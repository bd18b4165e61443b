/*
 * Wraps the default SharedPreferences of a Context for reading and writing single typed values.
 * Every method accepts a null context: the writers return without doing anything, and the readers
 * return their fallback, which is "" for getString and false for containsKey. Each writer opens
 * its own editor and calls commit, which writes synchronously before returning; the boolean result
 * of commit is ignored.
 */
package com.brinefen.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    public static void putString(String key, String value, Context mContext) {
        if (mContext == null)
            return;
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(mContext).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value, Context mContext) {
        if (mContext == null)
            return;
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(mContext).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value, Context mContext) {
        if (mContext == null)
            return;
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(mContext).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value, Context mContext) {
        if (mContext == null)
            return;
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(mContext).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Removing a key that is absent still opens an editor and commits.
     */
    public static void removeKey(String key, Context mContext) {
        if (mContext == null)
            return;
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .remove(key).commit();
    }

    public static boolean containsKey(String key, Context mContext) {
        if (mContext == null)
            return false;
        return PreferenceManager.getDefaultSharedPreferences(mContext)
                .contains(key);
    }

    /**
     * An absent key reads as "", so a caller cannot tell a missing key from a stored empty string;
     * containsKey or getStringOrDefault can tell them apart.
     */
    public static String getString(String key, Context mContext) {
        if (mContext == null)
            return "";
        return PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(key, "");
    }

    public static String getStringOrDefault(String key, String defaultValue,
            Context mContext) {
        if (mContext == null)
            return defaultValue;
        return PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(key, defaultValue);
    }

    public static Boolean getBoolean(String key, boolean fallback,
            Context mContext) {
        if (mContext == null)
            return fallback;
        // The contains check returns the fallback for a missing key without reading it. A stored
        // value under the key that is not a boolean makes getBoolean throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(mContext)
                       .contains(key)
                ? PreferenceManager.getDefaultSharedPreferences(mContext)
                        .getBoolean(key, fallback) : fallback;
    }

    public static Integer getInt(String key, Integer fallback, Context mContext) {
        if (mContext == null)
            return fallback;
        // The Integer fallback is unboxed for the int lookup, so a null fallback throws
        // NullPointerException once the context is non-null; with a null context the fallback is
        // returned as is.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(
                key, fallback);
    }

    public static Long getLong(String key, Long fallback, Context mContext) {
        if (mContext == null)
            return fallback;
        // The same unboxing rule as in getInt applies to the Long fallback.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getLong(
                key, fallback);
    }
}
