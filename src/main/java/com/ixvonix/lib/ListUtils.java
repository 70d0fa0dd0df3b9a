package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Small list helpers in the shape the callers use them.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** First element; an empty list throws, as the callers check for emptiness first. */
    public static <T> T first(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    @Nullable
    public static <T> T firstOrNull(@Nullable List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Element at index, or null when the index is outside the list. */
    @Nullable
    public static Object getOrNull(int index, @Nullable List<?> list) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** A mutable copy of the array; raw so callers may assign it to their own element type. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List listOf(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }
}
