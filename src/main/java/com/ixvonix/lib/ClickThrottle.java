package com.ixvonix.lib;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Throttled click listener under the name the dialogs use; ViewClickUtils does the work.
 */
public final class ClickThrottle {
    private ClickThrottle() {
    }

    public static void setOnClickListener(long windowMillis, View view, Function1<? super View, ?> action) {
        ViewClickUtils.setOnDebouncedClickListener(windowMillis, view, action);
    }
}
