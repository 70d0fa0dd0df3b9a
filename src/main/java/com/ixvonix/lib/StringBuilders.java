package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class StringBuilders {
    private StringBuilders() {
    }

    @NotNull
    public static StringBuilder create(@NotNull final String start) {
        return new StringBuilder(start);
    }

    /** a + b + c in a builder the caller keeps appending to. */
    @NotNull
    public static StringBuilder start(final String a, final String b, final String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** a + b + c + d + e in a builder the caller keeps appending to. */
    @NotNull
    public static StringBuilder build(final String a, final int b, final String c, final int d, final String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
