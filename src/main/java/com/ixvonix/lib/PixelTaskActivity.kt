package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Entry of the pixel-art variant. This app paints pixel pictures in its painting screen, so
 * openTask opens that screen with the picture's theme.
 */
object PixelTaskActivity {
    @JvmStatic
    fun openTask(
        activity: Activity, taskId: String, from: String, themeKey: String?, themeName: String?,
        themeBrief: String?, themePreview: String?, moduleKey: String?
    ) {
        val brief = TaskRepository.getTaskBrief(taskId) ?: PaintingTaskBrief(taskId)
        activity.startActivity(
            PaintingTaskActivity.createIntentWithTheme(
                activity, brief, from, themeKey ?: "", themeName ?: "", themeBrief ?: "",
                themePreview ?: "", moduleKey ?: ""
            )
        )
    }
}
