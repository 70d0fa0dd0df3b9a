package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class StringRanges {
    private StringRanges() {
    }

    /**
     * The characters at the indexes of span, both ends included: ("abcdef", 1..3) gives "bcd".
     * Throws when the span runs past the string, as substring does.
     */
    @NotNull
    public static String slice(@NotNull String text, @NotNull IntSpan span) {
        return text.substring(span.start, span.endInclusive + 1);
    }
}
