package com.ixvonix.lib;

import android.os.Build;

/** Platform facts for the media code. */
public final class PlatformUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private PlatformUtil() {
    }

    /** Bundle key of a field: its number in base 36. */
    public static String toFieldKey(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
