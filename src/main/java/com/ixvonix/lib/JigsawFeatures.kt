package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Jigsaw entry points of My Works; see JigsawLauncher.
 */
object JigsawFeatures {
    @JvmStatic
    fun openJigsawGallery(brief: PaintingTaskBrief) = JigsawNavigator.showTemplateDialog(brief)

    @JvmStatic
    fun openJigsawTask(activity: Activity, taskId: String, from: String) = JigsawLauncher.start(activity, taskId, from)
}
