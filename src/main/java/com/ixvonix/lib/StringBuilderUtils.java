package com.ixvonix.lib;

/**
 * A StringBuilder that starts with one character.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static StringBuilder withChar(final char first) {
        return new StringBuilder().append(first);
    }
}
