package com.norsalix.art.activity.fragment

/**
 * The list of daily badge pictures; the page itself is a PaintingTaskListFragment of that list.
 */
class DailyBadgeTaskListFragment : PaintingTaskListFragment() {
    companion object {
        /** Where the user came from, logged when the list opens ("banner", ...). */
        @JvmField
        var enterSource: String = ""
    }
}
