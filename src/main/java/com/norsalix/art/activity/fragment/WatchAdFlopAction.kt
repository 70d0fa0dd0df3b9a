package com.norsalix.art.activity.fragment

import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.ResultProvider

/**
 * Runs after the lucky flop ad closes (or at once without an ad): grants one more flip today.
 */
class WatchAdFlopAction(private val fragment: DiscoverFragment) : ResultProvider<EventTrackerHolder> {

    override fun invoke(): EventTrackerHolder {
        fragment.getViewModel().updateFlopCount(1)
        return EventTrackerHolder.INSTANCE
    }
}
