package com.ixvonix.lib

import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.ad.RewardedAdController
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Result of the unlock ad shown for a module picture: a granted reward marks the picture and
 * counts toward the ad frequency, and the picture opens once the ad closes. Closing early leaves
 * it locked.
 */
class UnlockRewardCallback(private val activity: ModuleDetailActivity, private val task: PaintingTaskBrief) :
    MediationAdManager.AdCallback() {

    private var rewarded = false

    override fun onRewarded(amount: Int, rewardType: String?) {
        rewarded = true
        activity.recordEnterAdShown(task.id, false)
        AdUnlockConfig.recordAdWatched(activity.getAdUnlockKey(task))
    }

    override fun onAdClosed() {
        activity.showLoadingAd(false)
        RewardedAdController.load(activity, "unlock", PaintingTaskListFragment.REWARDED_AD_PLACEMENTS)
        if (rewarded) {
            activity.openTask(task, true)
        }
    }
}
