/*
 * Adapts a one-argument function to a LiveData Observer: onChanged passes each value to
 * function.invoke. equals treats any object that is both an Observer and a FunctionWrapper as
 * equal when the two wrapped functions are equal, and hashCode uses the function's hash. Two
 * wrappers of the same function therefore count as the same observer.
 */
package com.norsalix.art.activity;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.FunctionBase;
import com.ixvonix.lib.FunctionWrapper;
import com.ixvonix.lib.OneArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionObserver implements Observer<Object>, FunctionWrapper {
    public final OneArgFunction function;

    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj instanceof Observer && obj instanceof FunctionWrapper ? Checks.areEqual(this.function, ((FunctionWrapper) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public FunctionObserver(OneArgFunction oneArgFunction) {
        this.function = oneArgFunction;
    }

    @Override
    @NotNull
    public final FunctionBase<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
