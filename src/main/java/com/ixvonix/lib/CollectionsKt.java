package com.ixvonix.lib;

/**
 * Failure raised when a count over a collection passes Integer.MAX_VALUE.
 */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }
}
