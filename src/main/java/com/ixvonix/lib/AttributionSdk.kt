package com.ixvonix.lib

import android.content.Context

/** The process-wide attribution SDK state set up by the splash. */
object AttributionSdk {
    @JvmStatic var instance: AttributionInstance? = null
    @JvmStatic var reinitialized = false
    @JvmStatic var appContext: Context? = null
    @JvmStatic var sessionTimeoutSec = 60L

    @JvmField
    val logger = LogWriter("Attribution")

    @JvmStatic
    fun handleException(e: Throwable) {
        logger.error("SDK error: ${e.message}")
        ExceptionReporter.report(e)
    }

    /**
     * After the first start, a deep link the app was opened with is resolved on the SDK worker.
     * A re-initialisation has already posted it.
     */
    @JvmStatic
    fun onInitFinished() {
        val sdk = instance ?: return
        val uri = sdk.config.openUri ?: return
        if (!reinitialized && sdk.config.openedWithDeepLink && sdk.config.deepLinkHandler?.accepts(uri) != false) {
            sdk.worker.handler().post(DeepLinkRunnable(sdk))
        }
    }
}
