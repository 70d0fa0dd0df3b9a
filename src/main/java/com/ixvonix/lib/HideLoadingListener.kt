package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** Hides the painting screen's loading overlay once its animation allows it. */
class HideLoadingListener(private val activity: PaintingTaskActivity) {
    fun onHideAllowed() {
        PaintingTaskActivity.hideLoadingView(activity)
    }
}
