/*
 * Static pass-throughs to PreferenceHelper's context-taking calls for string sets and booleans, so
 * each of these reads and writes lands in the same app preferences file.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.HashSet;

/**
 * Preference access under the names the module screens use; PreferenceHelper does the work.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    /**
     * Returns PreferenceHelper's copy, so a caller may change the set and write it back with
     * putStringSet.
     */
    public static HashSet<String> getStringSet(Context context, String key) {
        return PreferenceHelper.getStringSet(context, key);
    }

    public static void putStringSet(Context context, String key, HashSet<String> value) {
        PreferenceHelper.putStringSet(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceHelper.getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceHelper.putBoolean(context, key, value);
    }
}
