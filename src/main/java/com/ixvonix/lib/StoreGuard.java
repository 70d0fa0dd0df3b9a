/*
 * Wraps store work in one SQLite transaction and returns whatever the block returns.
 */
package com.ixvonix.lib;

import android.database.sqlite.SQLiteDatabase;

/**
 * Runs a block of store work inside one database transaction.
 */
public final class StoreGuard {

    public interface Block {
        Object execute();
    }

    private StoreGuard() {
    }

    public static Object run(final SQLiteDatabase database, final Block block) {
        database.beginTransaction();
        try {
            final Object result = block.execute();
            // Skipped when execute throws, so endTransaction in the finally block rolls the work
            // back and the exception propagates.
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
