package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** Brings the gift icon back after a delay, unless gifts are off. */
class GiftRunnable(private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        if (!activity.giftDisabled) activity.ivGift.visibility = View.VISIBLE
    }
}
