/*
 * Exposes Kotlin's default Random as a constant for Java callers; it cannot be instantiated.
 */
package com.ixvonix.lib;

import kotlin.random.Random;

/**
 * The app-wide random source.
 */
public final class RandomHolder {
    public static final Random DEFAULT = Random.Default;

    private RandomHolder() {
    }
}
