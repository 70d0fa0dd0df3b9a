package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Opens a picture in the painting screen from its brief.
 */
object BriefPaintingLauncher {
    @JvmStatic
    fun start(activity: Activity, brief: PaintingTaskBrief, from: String) {
        activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, from))
    }
}
