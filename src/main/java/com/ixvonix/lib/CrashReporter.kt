package com.ixvonix.lib

/** The library's name for the app's crash reporter: caught errors go to Crashlytics. */
object CrashReporter {
    @JvmStatic
    fun report(e: Throwable) = com.norsalix.art.CrashReporter.report(e)
}
