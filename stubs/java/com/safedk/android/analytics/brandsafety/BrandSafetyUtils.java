// Stand-in for SafeDK (com.safedk, no artifact exists): only the members this app calls; its hooks are no-ops.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    /** SafeDK inspects the intent for ad clicks; the caller starts it either way. */
    public static void detectAdClick(final Intent intent, final String sdkPackage) {
    }
}
