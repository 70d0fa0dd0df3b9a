package com.ixvonix.lib;

/**
 * Closed range of ints, both ends included.
 */
public final class NumberRange {
    public final int first;
    public final int last;

    public NumberRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
