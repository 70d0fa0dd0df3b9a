package com.norsalix.art.activity

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdSpace
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The rewarded ad that unlocks a recommended picture: the reward opens it; when the ad goes away
 * the loading indicator does too.
 */
class DownloadUnlockCallback(
    private val adSpace: AdSpace,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val host: FragmentActivity,
    private val listener: CardActionListener,
    private val brief: PaintingTaskBrief,
) : AdManager.AdCallback() {
    private var rewarded = false

    override fun onUserRewarded(amount: Int, label: String?) {
        rewarded = true
    }

    override fun onAdFailed(error: String?) {
        activity.hideLoading()
    }

    override fun onAdDismissed() {
        activity.hideLoading()
        if (rewarded) activity.unlockTask(0, brief, activity.fromPage)
    }
}
