package com.ixvonix.lib

import android.net.Uri

/** Settings of the attribution SDK for one start. */
class AttributionConfig {
    /**
     * Decides which opened links the SDK resolves: tracking links (http(s) with a query), never the
     * app's own links.
     */
    class DeepLinkHandler {
        fun accepts(uri: Uri): Boolean = (uri.scheme == "http" || uri.scheme == "https") && uri.query != null
    }

    var loggingEnabled = false
    var logLevel = 0
    var facebookAppId: String? = null
    var deepLinkHandler: DeepLinkHandler? = null
    var linkCallback: LinkHandler? = null
    var shortLinkTimeoutSec = 10L
    var openUri: Uri? = null
    var openedWithDeepLink = false
    var sessionTimeoutSec = 60L
}
