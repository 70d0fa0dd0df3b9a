package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Opens a discover picture in the painting screen, then runs the caller's follow-up action.
 * Runs after the reward ad closes, or at once when no ad was shown.
 */
class TaskClickAction(
    private val fragment: DiscoverFragment,
    private val brief: PaintingTaskBrief,
    private val source: String,
    private val action: ResultProvider<*>
) : ResultProvider<EventTrackerHolder> {

    override fun invoke(): EventTrackerHolder {
        // A fragment already detached has no screen to open the painting from.
        val activity = fragment.activity
        if (activity != null) {
            activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, source))
        }
        action.invoke()
        return EventTrackerHolder.INSTANCE
    }
}
