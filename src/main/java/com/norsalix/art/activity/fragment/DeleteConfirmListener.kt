/*
 * Confirm handler that erases a picture's saved progress from disk and from the stores, refreshes
 * the task lists, posts a dismiss event, logs the click and closes the detail fragment.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.CommonUtils
import com.ixvonix.lib.ExecuteStateRepository
import com.ixvonix.lib.PaintingEventViewModel
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.TaskRepository
import com.norsalix.art.model.PaintingTask

/**
 * Deleting a picture from My Works removes its saved progress folder and record; the lists are
 * rebuilt and the panel closes.
 */
class DeleteConfirmListener(private val activity: FragmentActivity, private val fragment: TaskDetailFragment) :
    DeleteConfirmDialog.Listener {
    override fun onConfirm() {
        // When the fragment holds no task there is nothing to delete, and the panel stays open.
        val task = fragment.paintingTask ?: return
        PaintingTask.getTaskDir(activity, task.id).deleteRecursively()
        ExecuteStateRepository.delete(task.id)
        PaintingTaskStore.release(task.id)
        TaskRepository.refreshTasks()
        PaintingEventViewModel.post("dismiss")
        // An empty suffix gives the event name MyWorks_onClick.
        val eventName = "MyWorks" + fragment.getAnalyticsSuffix() + "_onClick"
        Analytics.logEvent(eventName, CommonUtils.bundleOf("button", "delete"))
        fragment.dismissAllowingStateLoss()
    }
}
