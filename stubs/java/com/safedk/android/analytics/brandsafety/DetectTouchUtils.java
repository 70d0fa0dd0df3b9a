// Stand-in for SafeDK (com.safedk, no artifact exists): only the members this app calls; its hooks are no-ops.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {
    }

    /** SafeDK watches touches for ad clicks; the caller dispatches the event either way. */
    public static void activityOnTouch(final String sdkPackage, final MotionEvent event) {
    }

    public static void viewOnTouch(final String sdkPackage, final View view, final MotionEvent event) {
    }
}
