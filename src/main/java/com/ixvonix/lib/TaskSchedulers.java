package com.ixvonix.lib;

import io.reactivex.schedulers.Schedulers;

/**
 * Shared schedulers for Task chains.
 */
public final class TaskSchedulers {
    /** Background pool for disk and database work. */
    public static final TaskScheduler io = new TaskScheduler(Schedulers.io());

    private TaskSchedulers() {
    }
}
