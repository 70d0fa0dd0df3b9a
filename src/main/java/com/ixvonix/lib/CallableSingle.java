package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

/**
 * Single that runs the callable on subscription and emits its result, or its exception as an
 * error.
 */
public final class CallableSingle<T> extends BaseSingle<T> {
    @NotNull
    public final Callable<? extends T> callable;

    public CallableSingle(@NotNull final Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(@NotNull final SingleObserver<? super T> observer) {
        Single.<T>fromCallable(callable).subscribe(observer);
    }
}
