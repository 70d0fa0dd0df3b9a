package com.ixvonix.lib;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends analytics events to Firebase Analytics through EventReporter.
 */
public final class AnalyticsReporter {
    /** Parameters of events that carry none. */
    @NotNull
    public static final Bundle defaultParams = new Bundle();

    private AnalyticsReporter() {
    }

    public static final class Logger {
        private Logger() {
        }

        public static void logEvent(@Nullable Bundle params, @NotNull String name) {
            EventReporter.logEvent(params != null ? params : defaultParams, name);
        }
    }
}
