package com.ixvonix.lib;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

/**
 * Sends analytics events to Firebase Analytics through EventReporter.
 */
public final class AnalyticsReporter {
    /** Parameters of events that carry none. */
    @NotNull
    public static final Bundle defaultParams = new Bundle();

    private AnalyticsReporter() {
    }

    /** Analytics under the name the event callers use. */
    public static final class Logger extends Analytics {
        private Logger() {
        }
    }
}
