package com.norsalix.art.activity.fragment

import com.norsalix.art.activity.PaintingTaskListActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Introduction of the furious racing event; go opens the event's picture list. */
class FuriousRacingEventDialog : EventIntroDialog() {
    override val titleRes: Int = R.string.furious_racing_event_title

    override fun onGo() {
        startActivity(PaintingTaskListActivity.newEventIntent(requireContext(), "event", "furious_racing"))
    }
}
