package com.ixvonix.lib

import android.os.Bundle

/**
 * Analytics entry point used by the daily and splash screens; every call ends in [Analytics].
 * Java callers go through the Companion field, which is why [logDefault] takes it as receiver.
 */
class EventLogger {
    companion object {
        /** The Companion under the name some Java callers read. */
        @JvmField
        val companion = this

        @JvmStatic
        fun logEvent(params: Bundle?, name: String) {
            Analytics.logEvent(params ?: Bundle(), name)
        }

        @JvmStatic
        fun logEvent(name: String) {
            Analytics.logEvent(Bundle(), name)
        }

        /** Logs an event without parameters; the receiver is the Companion itself. */
        fun logDefault(receiver: Companion, name: String) {
            Analytics.logEvent(Bundle(), name)
        }

        fun logTaskClick(taskId: String?) {
            Analytics.logTaskClick(taskId)
        }
    }
}
