/*
 * loadAd sends at most one request per ad id at a time and, on success, files the ad in loadedAds
 * with its load time. isAdAvailable judges that entry by age. When an AppOpenAd is shown, it swaps
 * its load listener for one that relays display, hide and display failure to its content callback,
 * which updates isShowingAd and loadedAds here. currentActivity follows the lifecycle callbacks
 * registered at construction.
 */
package com.ixvonix.lib

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * Loads and keeps one app-open ad per ad id, served through the MAX interstitial format, and
 * tracks the resumed activity the ad is shown on.
 */
class AppOpenAdManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /** A loaded ad and when it arrived; ads older than four hours count as expired. */
    class LoadedAd(val ad: AppOpenAd, val loadTime: Long = System.currentTimeMillis())

    /** Full-screen ad handle; the content callback hears shown, dismissed and failures. */
    class AppOpenAd(private val maxAd: MaxInterstitialAd) {
        /**
         * Stays null until set; while null, display events from the ad are dropped.
         */
        private var contentCallback: AppOpenAdContentCallback? = null

        fun setFullScreenContentCallback(callback: AppOpenAdContentCallback?) {
            contentCallback = callback
        }

        fun show(activity: Activity) {
            // Replaces the listener set by loadAd, so later load events no longer touch loading or
            // loadedAds.
            maxAd.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
                override fun onAdDisplayed(ad: MaxAd) { contentCallback?.onAdShowedFullScreenContent() }
                override fun onAdHidden(ad: MaxAd) { contentCallback?.onAdDismissedFullScreenContent() }
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    contentCallback?.onAdFailedToShowFullScreenContent(error.message)
                }
            })
            maxAd.showAd(activity)
        }
    }

    /**
     * Keyed by ad id. Expired entries are not removed here; a later successful load for the same
     * id overwrites them.
     */
    val loadedAds = HashMap<String, LoadedAd>()
    /**
     * Ids with a request in flight. add returns false for an id already present, which blocks a
     * second request.
     */
    private val loading = HashSet<String>()
    var isShowingAd = false
    var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun isAdAvailable(adId: String): Boolean {
        val entry = loadedAds[adId] ?: return false
        // 4 * 3600_000 ms is 14,400,000 ms, four hours. An ad loaded at time t is available at t +
        // 14,399,999 and not at t + 14,400,000.
        return System.currentTimeMillis() - entry.loadTime < 4 * 3600_000L
    }

    /** Requests an ad for [adId] unless one is loaded or loading, or ads are shut down. */
    fun loadAd(context: Context?, adId: String) {
        // loading.add runs last in this chain, so an early return never leaves the id marked as
        // loading.
        if (AdController.delegate.isShutdown() || isAdAvailable(adId) || !loading.add(adId)) return
        // A null context falls back to the Application. Using applicationContext keeps the ad from
        // holding an Activity.
        val maxAd = MaxInterstitialAd(adId, (context ?: application).applicationContext)
        maxAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                loading.remove(adId)
                loadedAds[adId] = LoadedAd(AppOpenAd(maxAd))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Clearing the mark after a failure lets the next loadAd call retry.
                loading.remove(adId)
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })
        maxAd.loadAd()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compares by identity, so the field is cleared only if the destroyed activity is still
        // the tracked one.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
