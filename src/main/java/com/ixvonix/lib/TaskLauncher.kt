package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Opens pictures by id. launch opens the painting screen with the brief the app has seen for the
 * id (or a bare one). Jigsaw pictures and the preview flow belong to other app flavors; their
 * flags keep callers away, and a call fails loudly instead of opening nothing.
 */
object TaskLauncher {

    @JvmStatic
    fun launch(activity: Activity, taskId: String, from: String) {
        val brief = PaintingTaskRepository.Companion.getTaskBrief(taskId) ?: PaintingTaskBrief(taskId)
        activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, from))
    }

    @JvmStatic
    fun launchJigsaw(activity: Activity, taskId: String, from: String) {
        throw UnsupportedOperationException("No jigsaw player in this build (task $taskId, from $from)")
    }

    @JvmStatic
    fun launchPreview(task: PaintingTaskBrief) {
        throw UnsupportedOperationException("No preview flow in this build (task ${task.id})")
    }
}
