package com.ixvonix.lib

import android.app.Activity

/**
 * The alternative painting page of other app flavors; here the picture opens in the painting
 * screen, as UrlFormatter.openPainting does.
 */
object AltPaintingLauncher {
    @JvmStatic
    fun launch(activity: Activity, taskId: String, from: String) = UrlFormatter.openPainting(activity, taskId, from)
}
