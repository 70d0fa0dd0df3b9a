package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps JSON records in the "data_store" preferences file. Reads and writes finish at once, so
 * neither call suspends: loadAll returns the records, putValue returns EventTrackerHolder.INSTANCE.
 */
public final class DataStoreService {
    private static final String KEY = "records";
    private final SharedPreferences prefs;

    public DataStoreService(final Context context) {
        this.prefs = context.getSharedPreferences("data_store", Context.MODE_PRIVATE);
    }

    public Object loadAll(final SuspendContinuation continuation) {
        return new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
    }

    public Object putValue(final String json, final SuspendContinuation continuation) {
        final Set<String> records = new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
        records.add(json);
        prefs.edit().putStringSet(KEY, records).apply();
        return EventTrackerHolder.INSTANCE;
    }
}
