package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The bucket's rewarded ad: the reward fills the bucket (a full bucket, or one global bucket of
 * ten regions) and starts auto painting with it.
 */
class BucketRewardCallback(private val activity: PaintingTaskActivity) : AdManager.AdCallback() {
    override fun onUserRewarded(amount: Int, label: String?) {
        val info = activity.paintBuckInfo
        if (BuildConfig.enableGlobalBucket) info.progress = 10f else activity.addProgress(100f)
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
