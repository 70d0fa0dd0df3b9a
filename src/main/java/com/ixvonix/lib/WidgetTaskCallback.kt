package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.widget.WidgetDataInfo

/**
 * Receives the widget's task list. When the widget's picture is in it, the splash intent gets its
 * "task_id" and the brief is handed to the painting screen through the preload item.
 */
class WidgetTaskCallback(
    private val activity: SplashActivity,
    private val widgetDataInfo: WidgetDataInfo,
) : (Resource<List<PaintingTaskBrief>>) -> kotlin.Unit {
    override fun invoke(resource: Resource<List<PaintingTaskBrief>>) {
        if (resource.status != Status.SUCCESS) return
        val taskId = widgetDataInfo.taskId ?: return
        val brief = resource.data?.firstOrNull { it.id == taskId } ?: return
        PaintingApplication.preloadItem.setTaskBrief(brief)
        activity.intent.putExtra("task_id", brief.id)
    }
}
