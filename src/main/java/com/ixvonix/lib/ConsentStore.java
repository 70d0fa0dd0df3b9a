package com.ixvonix.lib;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The consent status last reported by the consent form (3: consent obtained), kept in
 * preferences; null before the form has answered.
 */
public final class ConsentStore {
    private static final String PREFS = "consent";
    private static final String KEY = "prefConsentStatus";

    private ConsentStore() {
    }

    @Nullable
    public static Integer getStatus() {
        android.content.SharedPreferences prefs = ContextProvider.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.contains(KEY) ? prefs.getInt(KEY, 0) : null;
    }

    public static void setStatus(int status) {
        ContextProvider.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, status).apply();
    }
}
