package com.ixvonix.lib

import android.content.Context
import java.lang.ref.WeakReference

/** Weak handle on the application context for code that must not keep it alive. */
object ContextHolder {
    @JvmStatic
    var contextRef: WeakReference<Context>? = null

    @JvmStatic
    fun get(): Context? = contextRef?.get()
}
