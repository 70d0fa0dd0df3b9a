package com.ixvonix.lib

import io.reactivex.android.schedulers.AndroidSchedulers

/** The Android main thread as the app's scheduler type. */
object MainThreadScheduler {
    private val main by lazy { TaskScheduler(AndroidSchedulers.mainThread()) }

    @JvmStatic
    fun get(): TaskScheduler = main
}
