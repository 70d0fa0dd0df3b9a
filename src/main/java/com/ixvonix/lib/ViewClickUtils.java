package com.ixvonix.lib;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listeners that drop taps arriving within a window after the last accepted one, so a
 * double tap cannot start the same action twice.
 */
public final class ViewClickUtils {
    private ViewClickUtils() {
    }

    public static void setOnDebouncedClickListener(final long windowMillis, View view, final Function1<? super View, ?> action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < windowMillis) {
                    return;
                }
                lastClick = now;
                action.invoke(v);
            }
        });
    }

    public static void setOnThrottledClickListener(long windowMillis, View view, Function1<? super View, ?> action) {
        setOnDebouncedClickListener(windowMillis, view, action);
    }
}
