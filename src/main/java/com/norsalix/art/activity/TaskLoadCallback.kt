package com.norsalix.art.activity

import com.norsalix.art.model.PaintingTask

/** Fills the painting screen's colour list and progress once its picture is loaded. */
class TaskLoadCallback(private val activity: PaintingTaskActivity) {
    fun onTaskLoaded(task: PaintingTask) {
        activity.updateGroupList()
        activity.updateGroupSelection()
        activity.updateProgress()
        PaintingTaskActivity.onTaskLoaded(activity)
    }
}
