/*
 * Completable base whose subscribeOnScheduler wraps subscribeOn in a new BaseCompletable, so a
 * chain keeps this type.
 */
package com.ixvonix.lib;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

/**
 * Rx Completable whose scheduler step keeps the app's own completable type.
 */
public abstract class BaseCompletable extends Completable {

    @NotNull
    public final BaseCompletable subscribeOnScheduler(@NotNull final Scheduler scheduler) {
        // Built once per call; every later subscriber goes through this one scheduled completable
        // and so subscribes upstream on scheduler.
        final Completable scheduled = subscribeOn(scheduler);
        return new BaseCompletable() {
            @Override
            protected void subscribeActual(@NotNull final CompletableObserver observer) {
                scheduled.subscribe(observer);
            }
        };
    }
}
