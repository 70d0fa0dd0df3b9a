/*
 * Forwards any throwable to CrashReporter.logException, callable statically from Java.
 */
package com.ixvonix.lib

import com.norsalix.art.CrashReporter

object ExceptionReporter {
    @JvmStatic
    fun report(e: Throwable) = CrashReporter.logException(e)
}
