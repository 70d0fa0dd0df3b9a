package com.ixvonix.lib;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display density.
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static float toPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
