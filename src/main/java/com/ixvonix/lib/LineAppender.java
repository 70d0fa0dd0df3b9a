package com.ixvonix.lib;

/** Appends several strings to a builder in order. */
public final class LineAppender {
    private LineAppender() {
    }

    public static StringBuilder appendAll(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d);
    }
}
