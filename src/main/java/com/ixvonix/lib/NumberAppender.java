package com.ixvonix.lib;

/** Appends number, text, number, text to a builder. */
public final class NumberAppender {
    private NumberAppender() {
    }

    public static StringBuilder appendAll(StringBuilder builder, int a, String b, int c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }
}
