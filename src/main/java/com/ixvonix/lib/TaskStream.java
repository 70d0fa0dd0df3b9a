package com.ixvonix.lib;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * A one-shot task producing one result, run when subscribed (an Rx Single underneath).
 */
public class TaskStream {
    protected final Single<Object> single;

    protected TaskStream(Single<Object> single) {
        this.single = single;
    }

    /** Runs the task on the given pool. */
    public TaskStream subscribeOn(WorkerPool pool) {
        return new TaskStream(single.subscribeOn(pool.scheduler));
    }

    public void subscribe(SingleObserver<Object> observer) {
        single.subscribe(observer);
    }
}
