package com.ixvonix.lib

/**
 * Resolves the tracking link the app was opened with to the app link it carries (its "deeplink"
 * parameter) and hands that to the configured link callback. The app's own link is not resolved:
 * it is the link the splash already handles.
 */
class DeepLinkRunnable(private val instance: AttributionInstance) : Runnable {
    override fun run() {
        val uri = instance.config.openUri ?: return
        if (instance.config.deepLinkHandler?.accepts(uri) == true) {
            uri.getQueryParameter("deeplink")?.let { instance.config.linkCallback?.onLink(it) }
        }
    }
}
