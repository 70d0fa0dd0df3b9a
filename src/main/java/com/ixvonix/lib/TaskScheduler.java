package com.ixvonix.lib;

import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

/**
 * A scheduler that Task and the Rx types both accept: it is an Rx Scheduler that hands its work to
 * the wrapped one.
 */
public class TaskScheduler extends Scheduler {
    @NotNull
    public final Scheduler delegate;

    public TaskScheduler(@NotNull Scheduler delegate) {
        this.delegate = delegate;
    }

    @NotNull
    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }
}
