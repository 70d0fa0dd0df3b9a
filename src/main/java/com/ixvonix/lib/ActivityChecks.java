package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import org.jetbrains.annotations.Nullable;

/**
 * Glide and fragment transactions reject a finishing or destroyed activity; these checks let
 * callers skip the work instead.
 */
public final class ActivityChecks {
    private ActivityChecks() {
    }

    /** True unless the context is (or wraps) an activity that is finishing or destroyed. */
    public static boolean isAlive(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
