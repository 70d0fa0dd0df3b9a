/*
 * Builds read-only and mutable lists from varargs and forwards the index-overflow throw to
 * CollectionUtils.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(final T... items) {
        // Arrays.asList alone would still allow set; the wrapper blocks every change.
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> mutableListOf(final T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static void throwIndexOverflow() {
        CollectionUtils.throwIndexOverflow();
    }
}
