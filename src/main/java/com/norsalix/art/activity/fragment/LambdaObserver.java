/*
 * Adapts a one-argument function to a LiveData Observer, passing each onChanged value straight to
 * the function and dropping its result. Equality and hash code follow the wrapped function, so two
 * wrappers around the same function compare equal.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.FunctionDelegateHolder;
import com.ixvonix.lib.BaseFunction;
import com.ixvonix.lib.OneArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LambdaObserver implements Observer, FunctionDelegateHolder {
    private final OneArgFunction function;

    LambdaObserver(OneArgFunction function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final BaseFunction<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(@Nullable Object o) {
        this.function.invoke(o);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Only another Observer that also exposes its delegate can match; anything else is
        // unequal.
        if ((other instanceof Observer) && (other instanceof FunctionDelegateHolder)) {
            return Checks.areEqual(this.function, ((FunctionDelegateHolder) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
