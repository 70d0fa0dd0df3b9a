package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Navigation of jigsaw-mode pictures; see JigsawLauncher.
 */
object JigsawNavigator {
    @JvmStatic
    fun openJigsaw(activity: Activity, taskId: String, from: String) = JigsawLauncher.start(activity, taskId, from)

    /**
     * A jigsaw not started yet opens where its piece template is chosen, the painting screen here;
     * callers hold no activity, so it starts from the application context in a new task.
     */
    @JvmStatic
    fun showTemplateDialog(brief: PaintingTaskBrief) {
        val context = AppContextProvider.get()
        val intent = PaintingTaskActivity.createIntent(context, brief, "template")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
