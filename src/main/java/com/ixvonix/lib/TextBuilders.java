/*
 * Four static factories. Each returns a new StringBuilder that already holds the given text, and
 * they differ only in name.
 */
package com.ixvonix.lib;

/**
 * New StringBuilders that already hold their first piece of text.
 */
public final class TextBuilders {

    /**
     * The private constructor keeps the class a holder of static factories.
     */
    private TextBuilders() {
    }

    public static StringBuilder of(final String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder create(final String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(final String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder start(final String start) {
        return new StringBuilder(start);
    }
}
