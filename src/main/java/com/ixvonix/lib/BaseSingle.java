package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Rx Single whose scheduler step keeps the app's own single type, so chains stay typed as
 * BaseSingle.
 */
public abstract class BaseSingle<T> extends Single<T> {

    @NotNull
    public final BaseSingle<T> subscribeOnScheduler(@NotNull final Scheduler scheduler) {
        final Single<T> scheduled = subscribeOn(scheduler);
        return new BaseSingle<T>() {
            @Override
            protected void subscribeActual(@NotNull final SingleObserver<? super T> observer) {
                scheduled.subscribe(observer);
            }
        };
    }
}
