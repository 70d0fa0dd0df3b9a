package com.norsalix.art.activity

import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.Section

/**
 * Hears whether a tap filled a region. A filled region updates the colour list and the progress;
 * once a colour is done the next unfinished one is picked (when auto change is on).
 */
class ColorSelectListener(private val activity: PaintingTaskActivity) {

    fun onPaintResult(success: Boolean, section: Section?) {
        val task = activity.paintingTask ?: return
        if (!success || section == null) return
        activity.paintedCount++
        if (task.getGroupExecutedCount(section.number) >= task.getGroupSectionCount(section.number) &&
            PreferenceHelper.getBoolean(activity, "prefAutoChangeColor", AppConfig.switchAutoChangeColor)
        ) {
            task.groupList.firstOrNull { task.getGroupExecutedCount(it.groupId) < it.sections.size }
                ?.let { task.activatedGroup = it.groupId }
        }
        activity.taskView.invalidate()
        activity.updateGroupSelection()
        activity.updateProgress()
    }
}
