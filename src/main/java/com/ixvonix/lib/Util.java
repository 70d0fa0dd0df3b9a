/*
 * Groups small stateless static helpers: a bit test against a one-based ordinal, an ordinal range
 * check, a string-size accumulator, string assembly, parameter checks before a lookup or a log
 * call, and two arithmetic formulas. The class also serves as an ExtractorFactory that supplies no
 * extractors. No method reads shared state, so they can be called in any order.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.LazyStringList;

public final class Util implements ExtractorFactory {
    /** Tests bit {@code ordinal - 1} of {@code mask}; an ordinal of 0 is rejected. */
    public static final boolean hasBit(int ordinal, int mask) {
        if (ordinal == 0) {
            throw null;
        }
        // Subtraction binds before the shift and the shift before the AND. Example: ordinal 3,
        // mask 4 gives 1 << 2 = 4, and 4 & 4 is nonzero, so the result is true.
        return (1 << ordinal - 1 & mask) != 0;
    }

    public static int addRawStringSize(LazyStringList list, int index, int size) {
        // Adds the encoded size of the raw element at index, counted without a field tag, to the
        // running total size.
        return GeneratedMessageV3.computeStringSizeNoTag(list.getRaw(index)) + size;
    }

    public static Item buildFrom(ItemSource source, Item.Builder builder) {
        builder.set(source.getItem());
        return builder.build();
    }

    public static String prefixNumber(int number, String text) {
        return number + text;
    }

    public static String checkParamsAndGetString(Context context, String contextName, String value, String valueName, Context targetContext, String key) {
        Checks.checkNotNullParameter(context, contextName);
        Checks.checkNotNullParameter(value, valueName);
        // Only context and value are checked; the string returned comes from targetContext and
        // key.
        return ContextStrings.get(targetContext, key);
    }

    public static String appendClassName(Number number, StringBuilder builder, String suffix) {
        builder.append(number.getClass().getName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static void checkAndLogError(String value, String valueName, String message, Exception exception, String tag) {
        Checks.checkNotNullExpressionValue(value, valueName);
        // Logs the message followed by the exception's string form under tag.
        com.chartboost.sdk.impl.w7.b(tag, message + exception);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /** Accepts ordinals 1 to 4 and rejects any other. */
    public static boolean checkOrdinal(int ordinal) {
        if (ordinal == 1) {
            return true;
        }
        if (ordinal == 2) {
            return true;
        }
        if (ordinal == 3) {
            return true;
        }
        if (ordinal != 4) {
            // Any value outside 1 to 4 reaches this throw, which raises NullPointerException.
            throw null;
        }
        return true;
    }

    public static float scaleOffset(float value, float origin, float scale, float offset) {
        // Example: value 5, origin 1, scale 2, offset 3 gives (5 − 1)·2 + 3 = 11.
        return (value - origin) * scale + offset;
    }

    public static int subtractScaledSum(int first, int second, int factor, int total) {
        // Example: first 2, second 3, factor 4, total 100 gives 100 − 20 = 80.
        return total - (first + second) * factor;
    }

    @Override
    public Extractor[] createExtractors() {
        // Returns an empty array, so this factory offers no extractors to try.
        return new Extractor[0];
    }
}
