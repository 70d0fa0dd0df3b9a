package com.norsalix.art.activity

import com.ixvonix.lib.AdManager

/**
 * The enter ad: shown once it has loaded, the picture is recorded as having had its enter ad, and
 * after it closes the banner's close button is offered.
 */
class ShowAdCloseCallback(private val activity: PaintingTaskActivity) : AdManager.AdCallback() {
    private var shown = false

    override fun onAdLoaded(ad: Any?) {
        if (shown || !activity.isActivityActive) return
        shown = true
        activity.adSlotA.show(activity, this)
        activity.markEnterAdShown(activity.intent.getStringExtra("extra_id") ?: "")
    }

    override fun onAdDismissed() {
        activity.showAdClose(true)
    }
}
