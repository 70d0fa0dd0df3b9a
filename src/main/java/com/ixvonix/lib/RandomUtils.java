package com.ixvonix.lib;

import kotlin.random.Random;

/**
 * Random numbers for animations and draws.
 */
public final class RandomUtils {
    /** Shared source for Kotlin callers: shared.nextInt(from, until). */
    public static final Random shared = Random.Default;

    private RandomUtils() {
    }

    /** A value in the range, both ends included; an empty range gives its first value. */
    public static int nextInt(Random random, NumberRange range) {
        if (range.last < range.first) {
            return range.first;
        }
        return range.first + random.nextInt(range.last - range.first + 1);
    }
}
