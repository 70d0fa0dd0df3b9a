package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.NextTaskLoadedCallback;
import com.ixvonix.lib.OneArgFunction;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.kg1;
import com.ixvonix.lib.xg1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a NextTaskLoadedCallback to a LiveData Observer. Each value is passed to the callback
 * unchanged.
 */
public final class ObserverAdapter implements Observer, xg1 {
    public final OneArgFunction function;

    public ObserverAdapter(NextTaskLoadedCallback function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object o) {
        this.function.invoke(o);
    }

    @Override
    @NotNull
    public final kg1<?> a() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        // Equality and hashCode both follow the wrapped function rather than the adapter instance.
        // Two adapters around equal callbacks count as the same observer.
        return object instanceof Observer && object instanceof xg1 ? Intrinsics.areEqual(this.function, ((xg1) object).a()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
