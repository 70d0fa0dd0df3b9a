package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** The bucket's rewarded ad: the reward starts auto painting with the filled bucket. */
class BucketRewardCallback(private val activity: PaintingTaskActivity) : AdManager.AdCallback() {
    override fun onUserRewarded(amount: Int, label: String?) {
        val info = activity.paintBuckInfo
        info.autoPainting = true
        activity.autoPaintEnabled = true
        activity.autoPaintRequested = true
        activity.paintingTask?.randomlySelectUnexecutedSection()?.let { activity.autoPaintSection(it) }
        EventReporter.logEvent("PaintingTask_Bucket_Rewarded")
    }

    override fun onAdDismissed() {
        activity.adShowing = false
    }
}
