/*
 * A Completable whose subscription routes the source through observeOn, so the observer gets
 * completion or error on the stored scheduler.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

/** Delivers the source's completion or error on the given scheduler (Completable.observeOn). */
public final class ObserveOnCompletable extends BaseCompletable {
    @NotNull
    public final Completable source;
    @NotNull
    public final Scheduler scheduler;

    public ObserveOnCompletable(@NotNull Completable source, @NotNull Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(@NotNull CompletableObserver observer) {
        // Each subscriber gets its own observeOn chain and its own subscription to the source.
        source.observeOn(scheduler).subscribe(observer);
    }
}
