/*
 * Forwards to Kotlin's lazy in its default synchronized mode.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** Kotlin's thread-safe lazy, for Java callers. */
public final class LazyKt {
    private LazyKt() {
    }

    @NotNull
    public static <T> Lazy<T> lazy(@NotNull final Function0<? extends T> initializer) {
        // Fully qualified since plain LazyKt names this class and would recurse.
        return kotlin.LazyKt.lazy(initializer);
    }
}
