package com.ixvonix.lib;

/** Appends several strings to a builder in order. */
public final class TextAppender {
    private TextAppender() {
    }

    public static StringBuilder appendAll(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c);
    }
}
