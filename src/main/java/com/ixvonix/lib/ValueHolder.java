package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/**
 * A mutable box shared by callbacks of one run, so a value set in one call is seen by the next.
 */
public final class ValueHolder<T> {
    @Nullable
    public T value;

    public ValueHolder() {
    }

    @Nullable
    public T getValue() {
        return value;
    }

    public void setValue(@Nullable T value) {
        this.value = value;
    }
}
