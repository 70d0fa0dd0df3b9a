package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.DailyRewardsItemView

/**
 * Shows a finished picture on a reward row from the picture's own saved preview, for packs
 * whose finished-image path cannot be read directly.
 */
class IconLoader(
    private val taskId: String?,
    private val activity: Activity,
    private val item: DailyRewardsItemView
) : Runnable {
    override fun run() {
        if (taskId == null || activity.isFinishing) {
            return
        }
        item.setIcon(PaintingTask.getPreviewPath(activity, taskId))
    }
}
