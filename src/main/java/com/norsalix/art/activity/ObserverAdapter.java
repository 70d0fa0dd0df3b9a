/*
 * Wraps a NextTaskLoadedCallback as a LiveData Observer, and each onChanged value goes straight to
 * the callback's invoke. Equality and hash code follow the wrapped function, so two adapters
 * around the same callback count as one observer.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.NextTaskLoadedCallback;
import com.ixvonix.lib.OneArgFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverAdapter implements Observer, FunctionAdapter {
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
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        // Any object that is not both an Observer and a FunctionAdapter, null included, is unequal
        // to this adapter.
        return object instanceof Observer && object instanceof FunctionAdapter ? Intrinsics.areEqual(this.function, ((FunctionAdapter) object).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
