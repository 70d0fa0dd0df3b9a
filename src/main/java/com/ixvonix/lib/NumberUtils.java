package com.ixvonix.lib;

/**
 * Number rounding helpers.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Rounds half up to the nearest int; NaN is rejected. */
    public static int roundToInt(final float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
