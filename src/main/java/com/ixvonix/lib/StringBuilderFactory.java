/*
 * Both static methods return a new StringBuilder that already holds the given text, and they
 * behave the same.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    @NotNull
    public static StringBuilder create(@NotNull final String start) {
        return new StringBuilder(start);
    }

    @NotNull
    public static StringBuilder withPrefix(@NotNull final String prefix) {
        return new StringBuilder(prefix);
    }
}
