package com.ixvonix.lib

import android.app.Activity

/**
 * The alternative painting page of other app flavors. This build has only PaintingTaskActivity;
 * the flag that selects this page keeps callers away, and a call fails loudly.
 */
object AltPaintingLauncher {
    @JvmStatic
    fun launch(activity: Activity, taskId: String, from: String) {
        throw UnsupportedOperationException("No alternative painting page in this build (task $taskId, from $from)")
    }
}
