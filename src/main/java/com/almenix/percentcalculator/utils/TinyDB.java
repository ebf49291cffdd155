/*
 * Wraps the default SharedPreferences, a different file from the "FINANCIAL_CALCULATORS"
 * preferences that Settings uses. It offers single-key writes and a string read.
 */
package com.almenix.percentcalculator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small key-value store over the app's default SharedPreferences.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes asynchronously. The in-memory value is visible to reads at once, but the
        // disk write may finish later.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The stored text, or "" when none is stored. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
