package com.ixvonix.lib;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

/**
 * Delivers the outcome of the source task on the given scheduler (usually the main thread).
 */
public final class ObserveOnTask extends Task {
    @NotNull
    public final Task source;
    @NotNull
    public final TaskScheduler scheduler;

    public ObserveOnTask(@NotNull Task source, @NotNull TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @NotNull
    @Override
    public Completable toCompletable() {
        return source.toCompletable().observeOn(scheduler);
    }
}
