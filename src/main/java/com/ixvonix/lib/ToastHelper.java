package com.ixvonix.lib;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Builds toasts for the app. Callers reach the same builders through INSTANCE, instance,
 * Companion and Factory; all of them end in the two static makeText methods.
 */
public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();
    public static final ToastHelper instance = INSTANCE;
    /** Duration callers pass when they want the short toast. */
    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;
    /** Style callers pass for the plain toast (yOffset 0). */
    public static final int style = 0;

    private ToastHelper() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * A non-zero yOffset moves the toast to the screen centre, shifted by that many pixels.
     */
    public static Toast makeText(Context context, CharSequence text, int duration, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration);
        if (yOffset != 0) {
            toast.setGravity(Gravity.CENTER, 0, yOffset);
        }
        return toast;
    }

    public static final class Companion {
        private Companion() {
        }

        public static Toast makeText(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public static Toast makeText(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }

        public static Toast makeText(Context context, CharSequence text, int duration, int yOffset) {
            return ToastHelper.makeText(context, text, duration, yOffset);
        }

        public static Toast makeTextRes(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }
    }
}
