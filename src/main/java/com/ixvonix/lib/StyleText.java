package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class StyleText {
    private StyleText() {
    }

    /** prefix + number + text, such as "style3 Title". */
    @NotNull
    public static String format(@NotNull final String prefix, final int number, @NotNull final String text) {
        return prefix + number + text;
    }
}
