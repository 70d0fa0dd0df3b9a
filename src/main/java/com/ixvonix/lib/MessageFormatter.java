package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * String.format over the first count arguments; label names the call for a null check and is
     * otherwise unused.
     */
    @NotNull
    public static String format(@NotNull final Object[] args, final int count, @NotNull final String format, @NotNull final String label) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    /** Appends value and suffix to the builder and returns its text. */
    @NotNull
    public static String format(@NotNull final StringBuilder builder, final Object value, @NotNull final String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
