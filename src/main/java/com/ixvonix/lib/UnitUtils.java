package com.ixvonix.lib;

import android.content.res.Resources;

public final class UnitUtils {
    private UnitUtils() {
    }

    /** Density-independent pixels to pixels, by the system display density. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
