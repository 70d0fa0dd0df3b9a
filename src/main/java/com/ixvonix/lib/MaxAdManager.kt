package com.ixvonix.lib

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.norsalix.art.ad.AdManager

/** AppLovin MAX interstitials by placement ("continue", ...), one loaded ad per placement. */
object MaxAdManager {
    private val ads = HashMap<String, MaxInterstitialAd>()
    private val closeActions = HashMap<String, Runnable?>()

    @JvmStatic
    fun isAdReady(placement: String): Boolean = synchronized(ads) { ads[placement]?.isReady == true }

    /**
     * Loads the placement's interstitial unless one is ready or loading. [reload] loads the next
     * ad as soon as a shown one closes; [forTool] asks the frequency rules of tool screens first.
     */
    @JvmStatic
    fun loadAd(activity: Activity, placement: String, reload: Boolean, forTool: Boolean) {
        if (!AdsSwitch.instance.adsEnabled || AdController.delegate.isShutdown()) return
        if (forTool && !AdFrequencyController.needToShowAd(activity, "ad_$placement", false)) return
        if (synchronized(ads) { ads.containsKey(placement) }) return
        val ad = MaxInterstitialAd(AdManager.getAdId("max_ad_id_interstitial_$placement"), activity.applicationContext)
        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                synchronized(ads) { ads.remove(placement) }
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                (ad.activity as? AdActivity)?.onAdShown()
                AdFrequencyController.recordAdShown("ad_$placement")
            }

            override fun onAdHidden(maxAd: MaxAd) {
                (ad.activity as? AdActivity)?.onAdClosed()
                synchronized(ads) { ads.remove(placement) }
                closeActions.remove(placement)?.run()
                if (reload) ad.activity?.let { loadAd(it, placement, reload, forTool) }
            }

            override fun onAdClicked(maxAd: MaxAd) {}
            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                synchronized(ads) { ads.remove(placement) }
                closeActions.remove(placement)?.run()
            }
        })
        ad.setRevenueListener(RevenueTracker.getRevenueListener())
        synchronized(ads) { ads[placement] = ad }
        ad.loadAd()
    }

    /** Shows the ready ad; [onClosed] runs when it closes or fails to show. False when none is ready. */
    @JvmStatic
    fun showAd(activity: Activity, placement: String, onClosed: Runnable?): Boolean {
        val ad = synchronized(ads) { ads[placement] }
        if (ad == null || !ad.isReady) return false
        closeActions[placement] = onClosed
        ad.showAd(activity)
        return true
    }
}
