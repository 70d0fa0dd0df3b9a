package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Run when a finished wallpaper picture's screen is ready: its detail panel opens, where the
 * picture can be set as wallpaper.
 */
class PendingTaskAction(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : () -> kotlin.Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
            return
        }
        TaskDetailFragment.newInstance(taskId, activity.sourceBrief)
            .show(activity.supportFragmentManager, "task_detail_dialog")
    }
}
