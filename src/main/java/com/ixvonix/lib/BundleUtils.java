package com.ixvonix.lib;

import android.os.Bundle;

/**
 * One-entry event bundles for analytics calls.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value) {
        return of(key, value);
    }
}
