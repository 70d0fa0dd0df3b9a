/*
 * Adapts a OneArgFunction into a LiveData Observer that passes every changed value to the
 * function. Equality and hash code go by the wrapped function, so two wrappers around equal
 * functions count as the same observer.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.FunctionOwner;
import com.ixvonix.lib.FunctionRef;
import com.ixvonix.lib.OneArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverWrapper implements Observer, FunctionOwner {

    public final OneArgFunction function;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any Observer that exposes an equal function through FunctionOwner compares equal, not
        // only ObserverWrapper instances.
        return (obj instanceof Observer) && (obj instanceof FunctionOwner) && Checks.areEqual(this.function, ((FunctionOwner) obj).getFunction());
    }

    @Override
    public int hashCode() {
        return this.function.hashCode();
    }

    public ObserverWrapper(OneArgFunction function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final FunctionRef<?> getFunction() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
