package com.norsalix.art.activity.fragment

import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * "Not enough pumpkins": offers a way to get more, or closes.
 */
open class PumpkinPropsLowDialog : EventIntroDialog() {

    interface Listener {
        fun onGetMore()
        fun onClose()
    }

    @JvmField
    var listener: Listener? = null

    override val titleRes: Int = R.string.pumpkin_not_enough_tips

    override fun onClose() {
        listener?.onClose()
    }

    override fun onGo() {
        listener?.onGetMore()
    }
}
