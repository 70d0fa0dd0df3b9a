package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class BuilderStrings {
    private BuilderStrings() {
    }

    /** Appends value and closing text, and returns the builder's text. */
    @NotNull
    public static String appendAndFinish(@NotNull final StringBuilder builder, final Object value, @NotNull final String end) {
        return builder.append(value).append(end).toString();
    }
}
