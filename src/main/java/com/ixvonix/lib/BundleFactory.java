package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

/**
 * Small helpers for analytics bundles and local file checks. The bundle builders are the same one
 * call under the names the callers use.
 */
public class BundleFactory {
    BundleFactory() {
    }

    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value) {
        return of(key, value);
    }

    public static Bundle create(String key, String value) {
        return of(key, value);
    }

    public static Bundle createBundle(String key, String value) {
        return of(key, value);
    }

    /** True for a non-empty path naming an existing file. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }
}
