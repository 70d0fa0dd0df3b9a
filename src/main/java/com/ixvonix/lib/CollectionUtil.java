package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.List;

/** List access without index errors. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** The element at index, or null when the index is outside the list. */
    @Nullable
    public static <T> T getOrNull(int index, List<T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
