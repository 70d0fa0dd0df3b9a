package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.FunctionMarker;
import com.ixvonix.lib.LambdaWrapper;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.OneArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapts a one-argument function to a LiveData Observer. Two wrappers around the same function
 * compare equal, and hashCode follows the function, which keeps it consistent with equals.
 * A new wrapper around the same function therefore counts as the same observer, for example when
 * removing it.
 */
@SuppressWarnings("all")
public final class ObserverWrapper implements Observer, LambdaWrapper {
    public final OneArgFunction function0;

    public ObserverWrapper(OneArgFunction p0) {
        function0 = p0;
    }

    @Override
    public final boolean equals(@Nullable Object p0) {
        return p0 instanceof Observer && p0 instanceof LambdaWrapper
                ? NullChecks.areEqual(function0, ((LambdaWrapper) p0).getFunctionDelegate())
                : false;
    }

    @Override
    public final int hashCode() {
        return function0.hashCode();
    }

    @Override
    @NotNull
    public final FunctionMarker<?> getFunctionDelegate() {
        return function0;
    }

    @Override
    public final void onChanged(Object p0) {
        // Values, including null, pass to the function unchanged.
        function0.invoke(p0);
    }
}
