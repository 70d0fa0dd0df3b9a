package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Shows "+count" for hints just paid (the payer has stored them) and the stored count; fromAd marks
 * an ad reward.
 */
class UpdateProgressRunnable(
    private val count: Int,
    private val activity: PaintingTaskActivity,
    private val fromAd: Boolean,
) : Runnable {
    override fun run() {
        if (count <= 0 || activity.isFinishing) return
        activity.hintRewardViewModel.hintCount.value = activity.hintRewardViewModel.hints
        activity.rewardNotifyView.setNotifyCount(count)
        activity.rewardNotifyView.playAnimation(null)
        activity.adShowing = false
        if (fromAd) EventReporter.logEvent(BundleHelper.create("count", count.toString()), "PaintingTask_HintReward")
    }
}
