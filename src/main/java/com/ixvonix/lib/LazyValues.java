/*
 * Two interchangeable factories, each wrapping a provider in a new, uncomputed LazyValue.
 */
package com.ixvonix.lib;

public final class LazyValues {
    private LazyValues() {
    }

    public static LazyValue create(ResultProvider<?> provider) {
        return new LazyValue(provider);
    }

    public static LazyValue of(ResultProvider<?> provider) {
        return new LazyValue(provider);
    }
}
