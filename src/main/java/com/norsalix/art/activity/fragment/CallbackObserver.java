/*
 * Adapts a one-argument function into a LiveData Observer by passing each changed value straight
 * to the wrapped callback. Equality and hash code come from the callback alone, so two wrappers
 * around the same function compare equal.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.Observer;

import com.ixvonix.lib.BaseFunction;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.FunctionDelegateHolder;
import com.ixvonix.lib.OneArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CallbackObserver implements Observer, FunctionDelegateHolder {

    public final OneArgFunction callback;

    /**
     * Returns true only for an object that is both an Observer and a FunctionDelegateHolder and
     * whose delegate equals this callback under Checks.areEqual; any other object, including null,
     * gives false.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        return other instanceof Observer && other instanceof FunctionDelegateHolder
                ? Checks.areEqual(callback,
                ((FunctionDelegateHolder) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    public CallbackObserver(OneArgFunction callback) {
        this.callback = callback;
    }

    @NotNull
    @Override
    public final BaseFunction<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object data) {
        callback.invoke(data);
    }
}
