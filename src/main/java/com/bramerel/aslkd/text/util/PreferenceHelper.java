/*
 * Wraps one private SharedPreferences file named by the caller; writes and clear() use apply(), so
 * memory changes at once and the file is written in the background.
 */
package com.bramerel.aslkd.text.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer values in a named preferences file.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    public PreferenceHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
