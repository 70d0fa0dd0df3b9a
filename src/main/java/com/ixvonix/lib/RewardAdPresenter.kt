package com.ixvonix.lib

import android.app.Activity

/**
 * The rewarded video of the local lists: reload asks for the next ad of a placement; show plays
 * the ready one to the callback set through RewardAdManager.
 */
object RewardAdPresenter {
    @JvmStatic
    fun reload(activity: Activity, placement: String) {
        RewardAdManager.loadAd(activity, placement, true, false)
    }

    @JvmStatic
    fun show() {
        RewardedAds.showPending()
    }
}
