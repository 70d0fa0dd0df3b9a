package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** When the app goes to the background the painting screen saves what was painted so far. */
class AppListener(private val activity: PaintingTaskActivity) {
    fun onAppStateChanged(foreground: Boolean) {
        val task = activity.paintingTask ?: return
        if (!foreground && task.executedSectionCount > 0 && !activity.isFinishing) {
            activity.paintingViewModel.saveTask(task, activity.colorSession, false, null, true)
        }
    }
}
