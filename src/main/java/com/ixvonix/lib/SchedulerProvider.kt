package com.ixvonix.lib

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The background scheduler the app runs disk and network work on. */
object SchedulerProvider {
    @JvmField
    val io: Scheduler = Schedulers.io()
}
