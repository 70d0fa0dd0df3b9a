package com.ixvonix.lib;

import java.util.Comparator;

/**
 * An ordering of values; natural() orders comparables as they compare themselves.
 */
public final class ValueOrdering<T> implements Comparator<T> {
    private final Comparator<T> comparator;

    private ValueOrdering(final Comparator<T> comparator) {
        this.comparator = comparator;
    }

    public static <C extends Comparable<? super C>> ValueOrdering<C> natural() {
        return new ValueOrdering<C>(Comparator.<C>naturalOrder());
    }

    @Override
    public int compare(final T first, final T second) {
        return comparator.compare(first, second);
    }
}
