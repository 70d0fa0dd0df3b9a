package com.ixvonix.lib

import android.util.Log
import java.util.Collections

/** Switches a class off after it has thrown once, so the failure is not repeated on every call. */
object ExceptionGuard {
    private val disabled = Collections.synchronizedSet(HashSet<Class<*>>())

    @JvmStatic
    fun isDisabled(owner: Class<*>): Boolean = owner in disabled

    @JvmStatic
    fun handle(owner: Class<*>, error: Throwable) {
        disabled.add(owner)
        Log.w("ExceptionGuard", "disabling ${owner.simpleName}", error)
    }
}
