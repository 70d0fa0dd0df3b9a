package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/** Makes main-thread lazy values from providers. */
public final class LazyFactory {
    private LazyFactory() {
    }

    @NotNull
    public static LazyValue create(@NotNull final ResultProvider<?> provider) {
        return new LazyValue(provider);
    }

    /** For providers shaped as a plain Kotlin () -> R. */
    @NotNull
    public static LazyValue create(@NotNull final Function0<?> provider) {
        return new LazyValue(provider::invoke);
    }

    @NotNull
    public static LazyValue lazy(@NotNull final ResultProvider<?> provider) {
        return new LazyValue(provider);
    }
}
