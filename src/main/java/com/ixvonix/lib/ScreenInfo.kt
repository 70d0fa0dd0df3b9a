package com.ixvonix.lib

import android.content.Context
import android.content.res.Configuration

/**
 * Large screens (tablets) show four columns instead of two.
 */
object ScreenInfo {
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}
