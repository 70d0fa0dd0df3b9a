package com.ixvonix.lib

import android.os.MessageQueue
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Idle-time work of the library. Kind 0 preloads the unlock ad so a locked picture can be opened
 * without waiting; kind 1 refreshes the library categories in the background.
 */
class ActivityIdleTask(
    private val fragment: PaintingTaskListContainerFragment,
    private val activity: FragmentActivity,
    private val kind: Int
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (!fragment.isAdded || activity.isFinishing) {
            return false
        }
        if (kind == 0) {
            fragment.adLifecycleHelper.load(activity, null)
        } else {
            LibraryTaskRepository.getInstance().load(activity, false, false)
        }
        return false
    }
}
