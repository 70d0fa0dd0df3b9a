package com.ixvonix.lib

import android.app.Activity
import android.util.Log

/**
 * Callback type of the screens' rewarded-ad flows, and the native ad preloader.
 */
object MediationAdManager {

    /** Every event has an empty default, so a screen overrides only what it reacts to. */
    open class AdCallback {
        open fun onAdLoaded(ad: Any?) {}
        open fun onAdFailed(message: String?) {}
        open fun onAdLoadFailed(message: String?) {}
        open fun onAdShown() {}
        open fun onRewarded(amount: Int, rewardType: String?) {}
        open fun onAdClosed() {}
    }

    /**
     * Native ads are requested ahead of the detail screens that show them. The build carries no
     * native ad SDK, so a request is noted per unit id (at most once unless forced) and logged.
     */
    class NativeAdLoader {
        private val requested = HashSet<String>()

        fun preload(activity: Activity, adUnitId: String, force: Boolean) {
            if (adUnitId.isBlank() || !AdConfig.adsEnabled) {
                return
            }
            if (requested.add(adUnitId) || force) {
                Log.d("NativeAdLoader", "preload $adUnitId for ${activity.javaClass.simpleName}")
            }
        }
    }

    @JvmField
    val nativeAdLoader = NativeAdLoader()
}
