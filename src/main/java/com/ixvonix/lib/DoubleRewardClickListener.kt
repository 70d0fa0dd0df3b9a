package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity

/**
 * "Double" on the playing-time reward screen (kind 11): after a rewarded ad the diamonds are
 * doubled, granted and shown. Closing the ad early grants nothing yet; claim is still possible.
 */
class DoubleRewardClickListener(private val activity: PlayingTimeTaskFinishActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.isDoubleRewardClaimed) {
            return
        }
        DoubleRewardClick.playRewardAd(activity, activity.adHelper, activity.loadingView) { rewarded ->
            if (rewarded && !activity.isDoubleRewardClaimed) {
                activity.isDoubleRewardClaimed = true
                activity.rewardCount *= 2
                activity.claimReward()
                activity.showRewardAnimation()
            }
        }
        Analytics.logEvent("TimeSpend_CoinBonus_Double_onClick")
    }
}
