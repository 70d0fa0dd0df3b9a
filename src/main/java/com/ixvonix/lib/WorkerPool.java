package com.ixvonix.lib;

import io.reactivex.Scheduler;

/**
 * A thread pool a task stream can run on or deliver to.
 */
public final class WorkerPool {
    public final Scheduler scheduler;

    public WorkerPool(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
