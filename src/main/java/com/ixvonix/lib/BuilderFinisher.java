package com.ixvonix.lib;

/**
 * Appends the last field value and the closing character, then returns the text.
 */
public final class BuilderFinisher {

    private BuilderFinisher() {
    }

    public static String finish(final StringBuilder builder, final boolean value, final char end) {
        return builder.append(value).append(end).toString();
    }
}
