package com.ixvonix.lib

import android.util.Log
import com.norsalix.art.CrashReporter

/** Logs and reports errors that no caller handled. */
class DefaultResultCallback private constructor() {
    fun onError(error: Throwable) {
        Log.w("DefaultResultCallback", "unhandled", error)
        CrashReporter.logException(error)
    }

    companion object {
        @JvmField
        val instance = DefaultResultCallback()
    }
}
