package com.ixvonix.lib

import android.app.Activity

/**
 * Rewarded ads under the names the Kotlin screens use. The companion is the shared helper; an
 * instance plays a rewarded ad on demand for one screen.
 */
class RewardAdLoader {

    /** Loads if needed, then plays with the given callback. */
    fun showRewardAd(activity: Activity, callback: MediationAdManager.AdCallback) {
        RewardAdHelper.setCallback(callback)
        if (RewardAdHelper.isReady(KEY)) {
            RewardAdHelper.INSTANCE.load(activity, KEY, true, false)
            RewardAdHelper.play()
        } else {
            RewardAdHelper.INSTANCE.load(activity, KEY, true, false)
            callback.onAdFailed("ad not ready")
        }
    }

    companion object {
        private const val KEY = "reward"

        fun isReady(key: String): Boolean = RewardAdHelper.isReady(key)

        fun load(activity: Activity, key: String, rewarded: Boolean, force: Boolean) =
            RewardAdHelper.INSTANCE.load(activity, key, rewarded, force)

        fun setCallback(callback: MediationAdManager.AdCallback?) = RewardAdHelper.setCallback(callback)

        fun show(callback: MediationAdManager.AdCallback, key: String, fromUser: Boolean) =
            RewardAdHelper.INSTANCE.show(callback, key, fromUser)
    }
}
