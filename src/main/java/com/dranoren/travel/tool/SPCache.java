/*
 * Reads and writes string and boolean preferences in one private SharedPreferences file, looked up
 * through the application instance on every call so callers need no Context.
 */
package com.dranoren.travel.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranoren.travel.base.Constants;
import com.dranoren.travel.base.NiubaiApp;

/**
 * The app's preferences (file Constants.SP_NAME).
 */
public class SPCache {

    private static SharedPreferences sp() {
        return NiubaiApp.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void clear() {
        // Removes every key of the file.
        sp().edit().clear().apply();
    }
}
