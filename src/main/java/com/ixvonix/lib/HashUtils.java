package com.ixvonix.lib;

/**
 * Folds one more int field into a running hash, as data classes do.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** (hash + value's hash) * multiplier. */
    public static int combine(final int value, final int hash, final int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
