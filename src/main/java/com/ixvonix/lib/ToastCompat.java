/*
 * A thin static layer over Toast.makeText. The plain forms return the system toast unchanged.
 * Companion.makeText and Maker.make both go through lifted, which turns the dp lift into pixels
 * and pins the toast to the bottom centre. No method here shows the toast; callers must call
 * show().
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.Toast;

import org.jetbrains.annotations.NotNull;

/**
 * Toast factories. The four-argument forms take a lift in dp above the default bottom position;
 * 0 keeps the system position.
 */
public final class ToastCompat {
    private ToastCompat() {
    }

    @NotNull
    public static Toast makeText(@NotNull Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    @NotNull
    public static Toast makeText(@NotNull Context context, @NotNull CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Package-private; outside code reaches it through Companion or Maker.
     */
    @NotNull
    static Toast lifted(@NotNull Context context, @NotNull CharSequence text, int duration, int liftDp) {
        Toast toast = Toast.makeText(context, text, duration);
        if (liftDp != 0) {
            // Uses the system display density rather than the context's. For example, 24 dp at
            // density 2.0 gives a 48 px offset up from the bottom.
            int px = Math.round(liftDp * Resources.getSystem().getDisplayMetrics().density);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, px);
        }
        return toast;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public static Toast makeText(@NotNull Context context, @NotNull CharSequence text, int duration, int liftDp) {
            return lifted(context, text, duration, liftDp);
        }
    }

    public static final class Maker {
        private Maker() {
        }

        @NotNull
        public static Toast makeFromRes(@NotNull Context context, int resId, int duration) {
            return Toast.makeText(context, resId, duration);
        }

        @NotNull
        public static Toast make(@NotNull Context context, @NotNull CharSequence text, int duration, int liftDp) {
            return lifted(context, text, duration, liftDp);
        }
    }
}
