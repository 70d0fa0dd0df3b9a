package com.ixvonix.lib;

import android.util.Log;

/**
 * Joins three message parts and logs them under tag.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logJoined(String first, String middle, String last, String tag) {
        Log.d(tag, first + middle + last);
    }

    public static void logConcat(String first, String middle, String last, String tag) {
        Log.d(tag, first + middle + last);
    }
}
