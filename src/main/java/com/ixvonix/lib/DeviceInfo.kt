package com.ixvonix.lib

import android.content.Context

/**
 * Tablets (large screens) show four picture columns instead of two.
 */
object DeviceInfo {
    @JvmStatic
    fun isTablet(context: Context): Boolean = ScreenInfo.isLargeScreen(context)
}
