package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

/**
 * Tells whether a context can still be used for UI work such as a Glide load. Glide rejects a
 * destroyed activity, so an activity (or a wrapper around one) must be neither finishing nor
 * destroyed; any other context counts as usable.
 */
public class ContextUtils {
    ContextUtils() {
    }

    public static boolean isAlive(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isAvailable(@Nullable Context context) {
        return isAlive(context);
    }

    public static boolean isValid(@Nullable Context context) {
        return isAlive(context);
    }

    public static boolean isContextValid(@Nullable Context context) {
        return isAlive(context);
    }
}
