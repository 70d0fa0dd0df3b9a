package com.ixvonix.lib

/** Hands the link the app was opened with to the configured link callback. */
class DeepLinkRunnable(private val instance: AttributionInstance) : Runnable {
    override fun run() {
        val uri = instance.config.openUri ?: return
        instance.config.linkCallback?.onLink(uri.toString())
    }
}
