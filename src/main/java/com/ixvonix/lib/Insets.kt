package com.ixvonix.lib

import android.app.Activity

/**
 * System bar sizes.
 */
object Insets {
    /** Height of the status bar in pixels, or 0 when the system does not say. */
    @JvmStatic
    fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
