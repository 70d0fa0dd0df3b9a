package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept as JSON in the default preferences file.
 */
public final class PreferenceJson {
    private static final Gson GSON = new Gson();

    private PreferenceJson() {
    }

    public static void putList(final List<?> list, final String key) {
        PreferenceStore.getPreferences().edit().putString(key, GSON.toJson(list)).apply();
    }

    /** The stored list; empty when nothing is stored or the JSON does not parse. */
    public static <T> List<T> getList(final String key, final Type listType) {
        final SharedPreferences preferences = PreferenceStore.getPreferences();
        final String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            final List<T> list = GSON.fromJson(json, listType);
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
