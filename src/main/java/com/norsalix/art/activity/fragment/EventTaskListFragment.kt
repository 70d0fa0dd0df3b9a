package com.norsalix.art.activity.fragment

/**
 * The list of one event's pictures; the page itself is a PaintingTaskListFragment of that list.
 */
class EventTaskListFragment : PaintingTaskListFragment() {
    companion object {
        /** Where the user came from, logged when the list opens ("banner", "gif", ...). */
        @JvmField
        var enterSource: String = ""
    }
}
