package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * "Claim" on the playing-time reward screen (kind 11): grants the diamonds once and shows them.
 */
class ClaimClickListener(private val activity: PlayingTimeTaskFinishActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isDoubleRewardClaimed) {
            return
        }
        activity.isDoubleRewardClaimed = true
        activity.claimReward()
        activity.showRewardAnimation()
        Analytics.logEvent("TimeSpend_CoinBonus_Claim_onClick")
    }
}
