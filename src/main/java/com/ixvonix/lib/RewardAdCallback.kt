package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * A rewarded ad for hints: shown as soon as it loads; its reward grants rewardCount hints (at
 * least one). A free reward is granted even when the ad fails.
 */
class RewardAdCallback(
    private val adSpace: AdSpace,
    private val activity: PaintingTaskActivity,
    private val isFree: Boolean,
    private val rewardCount: Int,
) : AdManager.AdCallback() {
    private var shown = false

    override fun onAdLoaded(ad: Any?) {
        if (shown || activity.isFinishing) return
        shown = true
        activity.adShowing = true
        adSpace.show(activity, this)
    }

    override fun onUserRewarded(amount: Int, label: String?) {
        activity.hintRewardViewModel.addHints(rewardCount.coerceAtLeast(1))
        PaintingTaskActivity.postProgressUpdate(activity, rewardCount.coerceAtLeast(1))
    }

    override fun onAdFailed(error: String?) {
        if (isFree) onUserRewarded(0, null)
    }

    override fun onAdDismissed() {
        activity.adShowing = false
        activity.startHintTimer()
    }
}
