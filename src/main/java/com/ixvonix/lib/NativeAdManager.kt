package com.ixvonix.lib

import android.content.Context

/**
 * Native ads requested ahead of the screens that show them.
 */
class NativeAdManager private constructor() {
    fun preload(context: Context?, adUnitId: String?, force: Boolean) {
        if (context == null || adUnitId.isNullOrEmpty()) {
            return
        }
        com.norsalix.art.ad.AdManager.preload(context, "native", listOf(adUnitId))
    }

    companion object {
        @JvmField
        val instance = NativeAdManager()
    }
}
