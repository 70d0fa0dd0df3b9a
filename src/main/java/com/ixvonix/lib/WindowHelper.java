package com.ixvonix.lib;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import org.jetbrains.annotations.NotNull;

/**
 * Prepares a dialog's window before its content is set: a background of the given colour (0 is
 * transparent) and the given window feature (1 is Window.FEATURE_NO_TITLE).
 */
public class WindowHelper {
    WindowHelper() {
    }

    private static void apply(int backgroundColor, @NotNull Window window, int feature) {
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        window.requestFeature(feature);
    }

    public static void configureWindow(int backgroundColor, @NotNull Window window, int feature) {
        apply(backgroundColor, window, feature);
    }

    public static void applyWindowStyle(int backgroundColor, @NotNull Window window, int feature) {
        apply(backgroundColor, window, feature);
    }
}
