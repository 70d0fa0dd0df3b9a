/*
 * Holds one helper that throws ArithmeticException reporting an index overflow.
 */
package com.ixvonix.lib;

public final class IndexChecks {
    private IndexChecks() {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
