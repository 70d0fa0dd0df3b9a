/*
 * Idle handler that opens the painting screen for taskId, with the source "gif_" plus the label,
 * once the main queue has nothing else to do.
 */
package com.ixvonix.lib

import android.os.MessageQueue
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Opens the picture promoted by the corner GIF, once the library is idle.
 */
class GifTaskIdleTask(
    private val fragment: PaintingTaskListContainerFragment,
    private val taskId: String,
    private val label: String
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val activity = fragment.activity ?: return false
        // A task the repository does not know is opened from a brief built from its id alone.
        val brief = TaskRepository.getTaskBrief(taskId) ?: PaintingTaskBrief(taskId)
        activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, "gif_$label"))
        // Returning false removes the handler after this single run, as the early return does when
        // the fragment has no activity.
        return false
    }
}
