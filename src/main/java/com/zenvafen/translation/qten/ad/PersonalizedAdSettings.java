package com.zenvafen.translation.qten.ad;

import android.content.Context;

import com.zenvafen.translation.qten.App;

/**
 * Whether ads may be personalised; kept across runs and handed to the ad SDK when it starts.
 */
public final class PersonalizedAdSettings {
    private static final String PREFS = "ad_settings";
    private static final String KEY = "personalized";

    public static boolean isEnabled() {
        // Defaults to true, so ads stay personalised until the user turns this off.
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        // apply() writes in the background, but a read straight after still sees the new value.
        App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply();
    }
}
