package com.ixvonix.lib

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a handled error to Crashlytics; without a Firebase app it is only logged.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Log.w("ErrorReporter", throwable)
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: IllegalStateException) {
            // Firebase is not initialised in this process.
        }
    }
}
