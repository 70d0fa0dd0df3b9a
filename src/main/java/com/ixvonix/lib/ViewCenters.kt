package com.ixvonix.lib

import android.view.View

/** Centre of a view on the screen, for animations that fly one view onto another. */
internal fun centerX(view: View): Float {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return location[0] + view.width / 2f
}

internal fun centerY(view: View): Float {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return location[1] + view.height / 2f
}
