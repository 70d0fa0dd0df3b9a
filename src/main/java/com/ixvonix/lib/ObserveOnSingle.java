package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Delivers the source's success or error on the given scheduler, usually the main thread.
 */
public final class ObserveOnSingle<T> extends BaseSingle<T> {
    @NotNull
    public final Single<T> source;
    @NotNull
    public final Scheduler scheduler;

    public ObserveOnSingle(@NotNull final Single<T> source, @NotNull final Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(@NotNull final SingleObserver<? super T> observer) {
        source.observeOn(scheduler).subscribe(observer);
    }
}
