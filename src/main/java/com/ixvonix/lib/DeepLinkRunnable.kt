package com.ixvonix.lib

/**
 * Hands the link the app was opened with to the configured link callback. A link is resolved
 * once: the splash it opens starts the SDK again, which replays the link it was opened with.
 */
class DeepLinkRunnable(private val instance: AttributionInstance) : Runnable {
    override fun run() {
        val uri = instance.config.openUri ?: return
        if (resolved.add(uri.toString())) {
            instance.config.linkCallback?.onLink(uri.toString())
        }
    }

    private companion object {
        val resolved: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())
    }
}
