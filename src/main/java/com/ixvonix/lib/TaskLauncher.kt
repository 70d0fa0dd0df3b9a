package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Opens pictures by id. launch opens the painting screen with the brief the app has seen for the
 * id (or a bare one); jigsaw pictures and their preview step go the way JigsawLauncher and
 * JigsawNavigator take them.
 */
object TaskLauncher {

    @JvmStatic
    fun launch(activity: Activity, taskId: String, from: String) {
        val brief = PaintingTaskRepository.Companion.getTaskBrief(taskId) ?: PaintingTaskBrief(taskId)
        activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, from))
    }

    @JvmStatic
    fun launchJigsaw(activity: Activity, taskId: String, from: String) = JigsawLauncher.start(activity, taskId, from)

    @JvmStatic
    fun launchPreview(task: PaintingTaskBrief) = JigsawNavigator.showTemplateDialog(task)
}
