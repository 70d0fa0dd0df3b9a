package com.ixvonix.lib

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One background thread, so queued preference writes keep their order. */
object TaskExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
