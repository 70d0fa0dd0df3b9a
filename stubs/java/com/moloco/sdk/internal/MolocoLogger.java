// Stand-in for Moloco (com.moloco.sdk:moloco-sdk): only the members this app calls; logs to logcat.
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    private MolocoLogger() {
    }

    public static void debug(final String tag, final String message) {
        Log.d(tag, message);
    }

    public static void info(final String tag, final String message) {
        Log.i(tag, message);
    }

    public static void warn(final String tag, final String message) {
        Log.w(tag, message);
    }
}
