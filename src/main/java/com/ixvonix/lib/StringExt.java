/*
 * Substring test on CharSequences that can optionally ignore case.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public final class StringExt {
    private StringExt() {
    }

    public static boolean contains(@NotNull final CharSequence text, @NotNull final CharSequence other, final boolean ignoreCase) {
        if (!ignoreCase) {
            return text.toString().contains(other);
        }
        // Both sides are lower-cased with Locale.ROOT, so the device locale cannot change the
        // match: ("Title", "TIT", true) gives true.
        return text.toString().toLowerCase(Locale.ROOT).contains(other.toString().toLowerCase(Locale.ROOT));
    }
}
