package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences file (the one PreferenceManager opens).
 */
public final class PreferenceStore {
    public static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    /** Needs the application to have been created. */
    public static SharedPreferences getPreferences() {
        final Context context = App.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
