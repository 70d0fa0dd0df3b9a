package com.ixvonix.lib;

import java.util.Collection;

/** Sizes for pre-sizing lists built from another iterable. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a collection, or the fallback for other iterables. */
    public static int sizeOrDefault(Iterable<?> iterable, int fallback) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : fallback;
    }
}
