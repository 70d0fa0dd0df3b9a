/*
 * A static wrapper that passes a containment check, with optional case folding, to
 * StringExt.contains.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class TextMatcher {
    private TextMatcher() {
    }

    public static boolean contains(@NotNull final CharSequence text, @NotNull final CharSequence other, final boolean ignoreCase) {
        return StringExt.contains(text, other, ignoreCase);
    }
}
