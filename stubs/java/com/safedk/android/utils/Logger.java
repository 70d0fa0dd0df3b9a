// Stand-in for SafeDK (com.safedk, no artifact exists): only the members this app calls; logging is a no-op.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {
    }

    /** SafeDK's own trace lines carry nothing the app reads, so they are dropped. */
    public static void d(final String... messages) {
    }
}
