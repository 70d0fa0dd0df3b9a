/*
 * Offers WindowHelper's background-and-feature window setup under the name applyBackground, which
 * forwards to configureWindow unchanged; the private constructor prevents instances.
 */
package com.ixvonix.lib;

import android.view.Window;

import org.jetbrains.annotations.NotNull;

/**
 * WindowHelper under the name other dialogs use.
 */
public final class WindowStyler extends WindowHelper {
    private WindowStyler() {
    }

    public static void applyBackground(int backgroundColor, @NotNull Window window, int feature) {
        configureWindow(backgroundColor, window, feature);
    }
}
