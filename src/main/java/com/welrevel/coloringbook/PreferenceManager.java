/*
 * Reads and writes typed values by key in one private SharedPreferences file, which is looked up
 * through the ColoringBook instance on every call. Each save commits a single value with apply().
 */
package com.welrevel.coloringbook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one shared preferences file so that they last across launches.
 */
public class PreferenceManager {

    private static final String PREFERENCES_NAME = "coloring_book";

    /**
     * ColoringBook.getInstance() is null until ColoringBook.onCreate has run, so no call may come
     * before the application is created.
     */
    private static SharedPreferences preferences() {
        return ColoringBook.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void savePref(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getPref right after the save already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static void savePref(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void savePref(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    public static void savePref(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Null when nothing is saved under the key.
     */
    public static String getPref(String key) {
        return preferences().getString(key, null);
    }

    public static String getPref(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static int getPref(String key, int defValue) {
        // A key must be read with the type it was saved with; reading a String entry as an int
        // throws ClassCastException.
        return preferences().getInt(key, defValue);
    }

    public static float getPref(String key, float defValue) {
        return preferences().getFloat(key, defValue);
    }

    public static boolean getPref(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
