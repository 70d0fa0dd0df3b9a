package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

public final class ContextStrings {
    private ContextStrings() {
    }

    /** The app string resource named key, or null when the app has none. */
    @Nullable
    public static String get(final Context context, final String key) {
        final int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
