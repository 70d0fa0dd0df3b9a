package com.ixvonix.lib;

import io.reactivex.schedulers.Schedulers;

/**
 * Shared background pools.
 */
public final class WorkerPools {
    /** For disk and database work. */
    public static final WorkerPool io = new WorkerPool(Schedulers.io());

    private WorkerPools() {
    }
}
