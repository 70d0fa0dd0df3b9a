package com.ixvonix.lib;

import kotlin.Lazy;

import org.jetbrains.annotations.Nullable;

/**
 * A value made on first use by its provider and kept afterwards. Without a provider it stays null.
 * Not thread-safe: it is only read on the main thread.
 */
public class LazyValue implements Lazy<Object> {
    private static final Object UNSET = new Object();

    @Nullable
    private ResultProvider<?> provider;
    private Object value = UNSET;

    public LazyValue() {
        this(null);
    }

    public LazyValue(@Nullable ResultProvider<?> provider) {
        this.provider = provider;
    }

    @Override
    public Object getValue() {
        if (value == UNSET) {
            value = provider != null ? provider.invoke() : null;
            provider = null;
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}
