package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Reads and writes single values in one of the PrefsCategory files, whatever their type.
 */
public final class Prefs {

    private Prefs() {
    }

    private static SharedPreferences file(final Context context, final PrefsCategory category) {
        return context.getSharedPreferences(category.fileName, Context.MODE_PRIVATE);
    }

    /** The stored value, or defaultValue when the key is absent. */
    public static Object read(final Context context, final PrefsCategory category, final String key, final Object defaultValue) {
        final Map<String, ?> all = file(context, category).getAll();
        return all.containsKey(key) ? all.get(key) : defaultValue;
    }

    /** Stores an Integer, Long, Float, Boolean or String; other types are stored as text. */
    public static void write(final Context context, final PrefsCategory category, final String key, final Object value) {
        final SharedPreferences.Editor editor = file(context, category).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
