package com.ixvonix.lib;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Events waiting to be sent, kept in SQLite: the transport_contexts table names where they go,
 * and the events table holds them by context.
 */
public final class EventStore {

    /** A step run against the database. */
    public interface Function {
        Object apply(Object input);
    }

    public static final EventEncoding DEFAULT_ENCODING = new EventEncoding("proto");

    private final SQLiteDatabase database;

    public EventStore(final SQLiteDatabase database) {
        this.database = database;
        database.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, "
                + "backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, "
                + "context_id INTEGER NOT NULL, payload BLOB)");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The stored id of this context, or null when it has none yet. */
    public static Long findContextId(final SQLiteDatabase database, final TransportContext context) {
        final Cursor cursor = database.rawQuery(
                "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority)});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Maps the cursor and always closes it. */
    public static Object withCursor(final Cursor cursor, final CursorMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Inserts each row (column values) into events in one transaction. */
    public void saveAll(final Iterable<?> rows) {
        database.beginTransaction();
        try {
            for (final Object row : rows) {
                database.insert("events", null, (ContentValues) row);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
