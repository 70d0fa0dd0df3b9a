package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Opens a jigsaw-mode picture. This app has no separate jigsaw screen, so the picture opens in the
 * painting screen.
 */
object JigsawLauncher {
    @JvmStatic
    fun start(activity: Activity, taskId: String, from: String) {
        val brief = TaskRepository.getTaskBrief(taskId) ?: PaintingTaskBrief(taskId)
        activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, from))
    }
}
