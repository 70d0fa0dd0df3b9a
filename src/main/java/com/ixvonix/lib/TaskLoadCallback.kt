package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask

/** Receives the loaded picture of the finish screen and shows it in the header. */
class TaskLoadCallback(private val activity: TaskFinishedWithRecommendListActivity) {
    fun onLoaded(task: PaintingTask?) {
        if (!activity.isFinishing) activity.bindTask(task)
    }
}
