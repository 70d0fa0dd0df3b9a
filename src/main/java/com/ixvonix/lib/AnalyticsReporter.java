package com.ixvonix.lib;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends analytics events to Firebase Analytics.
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
            android.content.Context context = AppContext.get();
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent(name, params != null ? params : defaultParams);
            }
        }
    }
}
