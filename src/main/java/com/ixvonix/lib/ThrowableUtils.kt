/*
 * Exposes Log.getStackTraceString as a static method callable from Java.
 */
package com.ixvonix.lib

import android.util.Log

object ThrowableUtils {
    @JvmStatic
    fun stackTraceString(t: Throwable): String = Log.getStackTraceString(t)
}
