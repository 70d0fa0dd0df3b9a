package com.ixvonix.lib;

import android.content.SharedPreferences;

/**
 * The app's default preferences file (the one PreferenceManager opens), as PreferenceHelper
 * keeps it.
 */
public final class PreferenceStore {
    public static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    /** Needs the application to have been created. */
    public static SharedPreferences getPreferences() {
        return PreferenceHelper.getPreferences();
    }
}
