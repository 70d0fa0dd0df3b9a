package com.ixvonix.lib

import android.content.res.Resources

/**
 * dp to pixels with the system display density.
 */
object Dimens {
    @JvmStatic
    fun toPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
