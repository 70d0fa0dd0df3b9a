package com.ixvonix.lib;

import android.database.Cursor;

/**
 * Turns a query's cursor into a result. Kind 7 answers whether the query found any row; other
 * kinds answer with the row count.
 */
public final class CursorMapper {
    public static final int KIND_HAS_ROW = 7;

    public final int kind;

    public CursorMapper(final int kind) {
        this.kind = kind;
    }

    public Object apply(final Cursor cursor) {
        if (kind == KIND_HAS_ROW) {
            return cursor.moveToNext();
        }
        return cursor.getCount();
    }
}
