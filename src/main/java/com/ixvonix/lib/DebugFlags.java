package com.ixvonix.lib;

import android.content.Context;

/**
 * Small helpers and the debug logging switch.
 */
public final class DebugFlags {
    /** Extra ad logging; off in normal runs. */
    public static boolean loggingEnabled = false;

    private DebugFlags() {
    }

    /** Rounds half up, as Kotlin's roundToInt does; NaN is not expected here. */
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static boolean isTablet(Context context) {
        return DeviceUtils.isTablet(context);
    }
}
