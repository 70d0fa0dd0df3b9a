package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** Refreshes the painting screen's colour list and progress after its picture changed. */
class TaskChangeListener(private val activity: PaintingTaskActivity) {
    fun onTaskChanged() {
        if (activity.paintingTask == null) return
        activity.updateGroupSelection()
        activity.updateProgress()
    }
}
