package com.ixvonix.lib

import android.content.res.Resources

/**
 * dp to pixels with the system display density.
 */
object DimensionUtils {
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
