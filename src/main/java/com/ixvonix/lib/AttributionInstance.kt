package com.ixvonix.lib

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

/** A started attribution SDK: its config and the worker thread its callbacks run on. */
class AttributionInstance private constructor(val context: Context, val config: AttributionConfig) {

    /** Background thread of the SDK. */
    class Worker {
        private val thread = HandlerThread("attribution").apply { start() }
        private val handler = Handler(thread.looper)

        fun handler(): Handler = handler
    }

    val worker = Worker()

    companion object {
        /** Starts the SDK and records the session start time. */
        @JvmStatic
        fun create(context: Context, config: AttributionConfig): AttributionInstance {
            val instance = AttributionInstance(context.applicationContext, config)
            context.getSharedPreferences("attribution", Context.MODE_PRIVATE).edit()
                .putLong("session_start", System.currentTimeMillis()).apply()
            if (config.loggingEnabled) AttributionSdk.logger.log("init, deep link: ${config.openUri}")
            return instance
        }
    }
}
