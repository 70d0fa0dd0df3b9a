/*
 * Adapts a function object into a LiveData Observer, passing each changed value straight to that
 * function. Two wrappers are equal when the other object is also an Observer and a
 * FunctionDelegateHolder with an equal delegate. The hash comes from the same delegate, so
 * wrappers of one function compare as the same observer.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.BadgeDataHandler;
import com.ixvonix.lib.BaseFunction;
import com.ixvonix.lib.FunctionDelegateHolder;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.OneArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveDataObserverWrapper implements Observer, FunctionDelegateHolder {
    public final OneArgFunction function;

    @Override
    public final boolean equals(@Nullable Object other) {
        // An object that is only an Observer, or only a FunctionDelegateHolder, is never equal to
        // this one.
        return other instanceof Observer && other instanceof FunctionDelegateHolder ? NullChecks.areEqual(this.function, ((FunctionDelegateHolder) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public LiveDataObserverWrapper(BadgeDataHandler handler) {
        // Only a BadgeDataHandler can be passed in here, and it is stored as a general
        // one-argument function.
        this.function = handler;
    }

    @Override
    @NotNull
    public final BaseFunction<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
