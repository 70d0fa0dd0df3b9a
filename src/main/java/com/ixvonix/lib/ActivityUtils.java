package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

/**
 * Names the callers use for "this activity can still take UI work": not null, not finishing, not
 * destroyed.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isActive(@Nullable Context context) {
        return ActivityChecks.isAlive(context);
    }

    public static boolean isActivityAlive(@Nullable Context context) {
        return ActivityChecks.isAlive(context);
    }

    public static boolean isActivityValid(@Nullable Context context) {
        return ActivityChecks.isAlive(context);
    }

    public static boolean isAlive(@Nullable Context context) {
        return ActivityChecks.isAlive(context);
    }

    public static boolean isValid(@Nullable Context context) {
        return ActivityChecks.isAlive(context);
    }
}
