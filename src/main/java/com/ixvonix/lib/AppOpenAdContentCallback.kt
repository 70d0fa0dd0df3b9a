package com.ixvonix.lib

/**
 * Follows one app-open ad from show to dismissal: the manager's showing flag, the used-up entry,
 * a preload of the next ad, and the caller's callback.
 */
class AppOpenAdContentCallback(
    private val manager: AppOpenAdManager,
    private val adId: String,
    private val callback: AdController.AdCallback?,
) {
    fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
        manager.loadedAds.remove(adId)
        callback?.onAdShown()
    }

    fun onAdDismissedFullScreenContent() {
        manager.isShowingAd = false
        callback?.onAdClosed()
        manager.loadAd(null, adId)
    }

    fun onAdFailedToShowFullScreenContent(message: String?) {
        manager.isShowingAd = false
        manager.loadedAds.remove(adId)
        callback?.onAdFailed(message)
        manager.loadAd(null, adId)
    }
}
