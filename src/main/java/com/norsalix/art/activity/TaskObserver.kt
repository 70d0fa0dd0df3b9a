package com.norsalix.art.activity

import androidx.lifecycle.Observer
import com.ixvonix.lib.ColorSession
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.LoadResult
import com.ixvonix.lib.LockColorConfig
import com.norsalix.art.model.PaintingTask

/**
 * Watches the painting data of the painting screen. Mode 2 puts the first loaded picture on screen
 * (a failed load closes the screen); other modes only follow the loading state.
 */
class TaskObserver(private val activity: PaintingTaskActivity, private val mode: Int) :
    Observer<LoadResult<PaintingTask>?> {

    override fun onChanged(value: LoadResult<PaintingTask>?) {
        val result = value ?: return
        if (mode != 2) {
            if (result.isLoading) activity.showLoading() else PaintingTaskActivity.hideLoadingView(activity)
            return
        }
        val task = result.data
        if (result.isError) {
            CrashReporter.report(RuntimeException("PaintingTaskActivity, cannot load ${activity.intent.getStringExtra("extra_id")}: ${result.message}"))
            activity.finish()
            return
        }
        if (!result.isSuccess || task == null || activity.paintingTask != null) return
        activity.paintingTask = task
        task.onActivatedGroupChangedListener = activity.activatedGroupListener
        task.setNeedLockColor(LockColorConfig.isUnlockByAdEnabled && task.executedSectionCount == 0)
        activity.colorSession = ColorSession(task, activity.taskView)
        activity.taskView.setTask(task)
        activity.taskLoadCallback.onTaskLoaded(task)
    }
}
