package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** Shows the card gift icon while the card award (at cardGiftProgress percent) is still ahead. */
class CardGiftRunnable(
    private val activity: PaintingTaskActivity,
    private val cardGiftProgress: Long,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if ((activity.progressPercent ?: 0) < cardGiftProgress) {
            activity.ivCardGift.visibility = View.VISIBLE
        }
    }
}
