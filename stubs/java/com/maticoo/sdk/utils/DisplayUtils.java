// Stand-in for Maticoo (com.maticoo:maticoo-sdk): only the members this app calls; screen metrics from the system resources.
package com.maticoo.sdk.utils;

import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
