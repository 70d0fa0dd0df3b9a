package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Shows the gift icon once the progress bar has laid out; the gift is earned at giftProgress
 * percent. mode 2 is the double hints gift.
 */
class GiftViewRunnable(
    private val activity: PaintingTaskActivity,
    private val giftProgress: Long,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if (!activity.giftDisabled && (activity.progressPercent ?: 0) < giftProgress) {
            activity.ivGift.visibility = View.VISIBLE
        }
    }
}
