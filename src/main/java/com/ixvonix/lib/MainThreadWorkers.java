package com.ixvonix.lib;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The main-thread pool, for delivering results to views.
 */
public final class MainThreadWorkers {
    private static final WorkerPool MAIN = new WorkerPool(AndroidSchedulers.mainThread());

    private MainThreadWorkers() {
    }

    public static WorkerPool mainThread() {
        return MAIN;
    }
}
