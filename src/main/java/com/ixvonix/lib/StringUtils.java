/*
 * Null-tolerant checks for empty or blank text, plain three-part joining, and literal replacement
 * that can ignore case.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(@Nullable final CharSequence text) {
        // trim removes every leading and trailing char up to the space character, so " \t\n"
        // counts as blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEmpty(@Nullable final CharSequence text) {
        return text == null || text.length() == 0;
    }

    @NotNull
    public static String concat3(final String a, final String b, final String c) {
        return a + b + c;
    }

    /** Replaces every occurrence of target; ignoreCase matches it in any case. */
    @NotNull
    public static String replace(@NotNull final String text, @NotNull final String target, @NotNull final String replacement, final boolean ignoreCase) {
        if (!ignoreCase) {
            return text.replace(target, replacement);
        }
        // Pattern.quote makes the target literal and quoteReplacement keeps $ and \ in the
        // replacement literal: ("Aa", "a", "b", true) gives "bb".
        return Pattern.compile(Pattern.quote(target), Pattern.CASE_INSENSITIVE).matcher(text)
                .replaceAll(Matcher.quoteReplacement(replacement));
    }
}
