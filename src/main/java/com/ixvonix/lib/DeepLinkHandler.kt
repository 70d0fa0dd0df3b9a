package com.ixvonix.lib

import android.content.Context

/** Opens a deep link received from an ad. */
object DeepLinkHandler {
    @JvmStatic
    fun handle(context: Context, link: String?) {
        if (!link.isNullOrBlank()) LinkUtils.openDeepLink(context, link)
    }
}
