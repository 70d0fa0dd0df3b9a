package com.ixvonix.lib

import android.os.MessageQueue
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Once the library is idle after its view was created, the app bar starts reporting its offset,
 * which drives the scroll-to-top button, the banner carousel and the tab margin.
 */
class StartupIdleTask(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (fragment.view != null) {
            fragment.appBar.addOnOffsetChangedListener(AppBarOffsetListener(activity, fragment))
        }
        return false
    }
}
