/*
 * Wraps a provider in a LazyValue that runs it on first read.
 */
package com.ixvonix.lib;

public final class Lazies {
    private Lazies() {
    }

    public static LazyValue lazyOf(ResultProvider<?> provider) {
        return new LazyValue(provider);
    }
}
