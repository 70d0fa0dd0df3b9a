package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.CoinBonusActivity

/**
 * "Claim" on the coin bonus screen (kind 6): the coins fly to the diamond counter.
 */
class ClaimClick(private val activity: CoinBonusActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.touchBlocked) {
            return
        }
        activity.animateCoinRewards(false)
        Analytics.logEvent("TaskFinishedActivity_CoinBonus_Claim_onClick")
    }
}
