package com.ixvonix.lib

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Reads the ids of the collected pictures off the main thread and reports them on it.
 */
object CollectQuery {
    interface Callback {
        fun onSuccess(result: Any?)
        fun onError(error: Throwable)
    }

    private val io = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun query(context: Context, callback: Callback) {
        val app = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        io.execute {
            try {
                val ids = CollectedTasks.getIds(app)
                main.post { callback.onSuccess(ids) }
            } catch (e: RuntimeException) {
                main.post { callback.onError(e) }
            }
        }
    }
}
