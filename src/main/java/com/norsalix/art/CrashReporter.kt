package com.norsalix.art

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends caught and fatal errors to Crashlytics. When Firebase is not set up in this process the
 * error goes to the log instead, so reporting never becomes a second failure.
 */
object CrashReporter {
    private const val TAG = "CrashReporter"

    @JvmStatic
    fun logException(e: Throwable) {
        Log.w(TAG, "non-fatal", e)
        runCatching { FirebaseCrashlytics.getInstance().recordException(e) }
    }

    @JvmStatic
    fun report(e: Throwable) = logException(e)

    /** [fatal] marks errors that reached the main looper or the default handler. */
    @JvmStatic
    fun logCrash(e: Throwable, fatal: Boolean) {
        Log.e(TAG, if (fatal) "fatal" else "crash", e)
        runCatching {
            FirebaseCrashlytics.getInstance().setCustomKey("fatal", fatal)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
