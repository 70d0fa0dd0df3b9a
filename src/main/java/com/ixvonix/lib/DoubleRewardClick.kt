package com.ixvonix.lib

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.norsalix.art.activity.CoinBonusActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * "Double" on the coin bonus screen (kind 5): after a rewarded ad the whole bonus is doubled
 * and the coins fly. Closing the ad early leaves the bonus as it was.
 */
class DoubleRewardClick(private val activity: CoinBonusActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.adShowing || activity.touchBlocked) {
            return
        }
        activity.adShowing = true
        playRewardAd(activity, activity.adManager, activity.loadingAd) { rewarded ->
            activity.adShowing = false
            if (rewarded) {
                CoinBonusActivity.totalRewardCount *= 2
                activity.animateCoinRewards(true)
            }
        }
        Analytics.logEvent("TaskFinishedActivity_CoinBonus_Double_onClick")
    }

    companion object {
        /**
         * Shows the space's rewarded ad, loading it first behind the loading view when needed.
         * done hears whether the reward was granted once the ad is gone, or false when no ad
         * could be shown (a toast says so).
         */
        fun playRewardAd(activity: Activity, space: AdSpace, loading: View?, done: (Boolean) -> kotlin.Unit) {
            val callback = object : AdManager.AdCallback() {
                private var rewarded = false
                private var shown = false

                override fun onAdLoaded(ad: Any?) {
                    loading?.visibility = View.GONE
                    if (!shown && !activity.isFinishing) {
                        shown = true
                        space.show(activity, this)
                    }
                }

                override fun onAdFailed(error: String?) {
                    loading?.visibility = View.GONE
                    Toast.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
                    done(false)
                }

                override fun onUserRewarded(amount: Int, label: String?) {
                    rewarded = true
                }

                override fun onAdClosed() {
                    done(rewarded)
                }
            }
            if (space.isLoaded()) {
                space.show(activity, callback)
            } else {
                loading?.visibility = View.VISIBLE
                space.load(activity, callback)
            }
        }
    }
}
