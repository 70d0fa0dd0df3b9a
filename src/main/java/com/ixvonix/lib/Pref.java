package com.ixvonix.lib;

/**
 * Preference writes that need no context; PreferenceHelper does the work.
 */
public final class Pref {
    private Pref() {
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceHelper.putBoolean(key, value);
    }
}
