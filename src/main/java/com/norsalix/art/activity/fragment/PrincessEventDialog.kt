package com.norsalix.art.activity.fragment

import com.norsalix.art.activity.PaintingTaskListActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Introduction of the princess event; go opens the event's picture list. */
class PrincessEventDialog : EventIntroDialog() {
    override val titleRes: Int = R.string.princess_event_title

    override fun onGo() {
        startActivity(PaintingTaskListActivity.newEventIntent(requireContext(), "event", "princess"))
    }
}
