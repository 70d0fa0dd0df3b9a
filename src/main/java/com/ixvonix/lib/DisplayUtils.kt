package com.ixvonix.lib

import android.content.res.Resources

/** Pixel conversions against the system display metrics. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}

/** This many dp in pixels. */
fun Float.dp(): Float = DisplayUtils.dpToPx(this)
