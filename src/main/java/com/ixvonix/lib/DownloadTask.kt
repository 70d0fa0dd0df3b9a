package com.ixvonix.lib

import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Downloads one file in the background; cancel stops waiting for it. */
class DownloadTask(private val url: String, private val target: File) {
    private var future: Future<*>? = null

    fun start(onDone: (Boolean) -> kotlin.Unit) {
        future = executor.submit {
            val ok = runCatching {
                URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            }.isSuccess
            onDone(ok)
        }
    }

    fun cancel() {
        future?.cancel(true)
    }

    /** Set by FetchDownloadManager before run(); its autoRetryAttempts adds extra tries. */
    var delegate: DownloadTaskDelegate? = null

    /** Downloads on the calling thread (FetchDownloadManager's worker); true once the file is written. */
    fun run(): Boolean {
        repeat(1 + maxOf(0, delegate?.autoRetryAttempts ?: 0)) {
            val ok = runCatching {
                URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            }.isSuccess
            if (ok) return true
        }
        return false
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
