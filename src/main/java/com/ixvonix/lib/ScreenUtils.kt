package com.ixvonix.lib

import android.content.Context
import android.content.res.Configuration

/** Screen facts the list screens lay out by. */
object ScreenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = DisplayUtils.dpToPx(dp)

    /** Large or extra-large screens count as tablets. */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
