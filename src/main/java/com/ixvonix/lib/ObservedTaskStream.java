package com.ixvonix.lib;

/**
 * Task stream that delivers the result of another one on the given pool.
 */
public final class ObservedTaskStream extends TaskStream {
    public ObservedTaskStream(TaskStream source, WorkerPool pool) {
        super(source.single.observeOn(pool.scheduler));
    }
}
