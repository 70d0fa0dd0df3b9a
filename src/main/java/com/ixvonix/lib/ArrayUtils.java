package com.ixvonix.lib;

import androidx.annotation.Nullable;

/**
 * Min and max of an int array, or null when the array is null or empty.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    @Nullable
    public static Integer minOrNull(@Nullable int[] values) {
        if (values == null || values.length == 0) {
            return null;
        }
        int min = values[0];
        for (int value : values) {
            min = Math.min(min, value);
        }
        return min;
    }

    @Nullable
    public static Integer maxOrNull(@Nullable int[] values) {
        if (values == null || values.length == 0) {
            return null;
        }
        int max = values[0];
        for (int value : values) {
            max = Math.max(max, value);
        }
        return max;
    }
}
