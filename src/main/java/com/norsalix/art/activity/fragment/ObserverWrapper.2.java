package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.FunctionRef;
import com.ixvonix.lib.FunctionWrapper;
import com.ixvonix.lib.OneArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a OneArgFunction to a LiveData Observer. Equality and hash follow the wrapped function. A
 * new wrapper around the same function therefore counts as the same observer, for example when
 * removing it.
 */
@SuppressWarnings("all")
public final class ObserverWrapper implements Observer, FunctionWrapper {

    public final OneArgFunction function;

    @Override
    public final boolean equals(@Nullable Object object) {
        boolean result;

        if ((object instanceof Observer && object instanceof FunctionWrapper)) {
            result = Checks.areEqual(function, ((FunctionWrapper) object).getFunction());
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    public ObserverWrapper(OneArgFunction function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final FunctionRef<?> getFunction() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        // Values, including null, pass to the function unchanged.
        function.invoke(obj);
    }
}
