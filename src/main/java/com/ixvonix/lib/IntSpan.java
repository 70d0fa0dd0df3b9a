package com.ixvonix.lib;

/**
 * A closed range of ints: both start and endInclusive belong to it.
 */
public final class IntSpan {
    public final int start;
    public final int endInclusive;

    public IntSpan(int start, int endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }
}
