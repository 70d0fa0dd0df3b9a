package com.norsalix.art.activity.fragment

import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Introduction of the constellation (gacha) event; go opens the event board with the same dates
 * and source.
 */
class ConstellationsEventDialog : EventIntroDialog() {
    override val titleRes: Int = R.string.constellations_event_title

    override fun onGo() {
        ConstellationsFragment().apply {
            isCancelable = false
            arguments = this@ConstellationsEventDialog.arguments
        }.show(parentFragmentManager, "constellations_board")
    }
}
