package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen-size checks for choosing whether to lock the orientation.
 */
public final class OrientationUtils {

    private OrientationUtils() {
    }

    /** True on large and extra-large screens. */
    public static boolean isTablet(final Context context) {
        final int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
