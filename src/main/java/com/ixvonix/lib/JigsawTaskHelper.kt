package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Jigsaw entry points of the library banners; see JigsawLauncher.
 */
object JigsawTaskHelper {
    @JvmStatic
    fun openJigsaw(activity: Activity, taskId: String, from: String) = JigsawLauncher.start(activity, taskId, from)

    @JvmStatic
    fun openJigsawDetail(brief: PaintingTaskBrief) = JigsawNavigator.showTemplateDialog(brief)
}
