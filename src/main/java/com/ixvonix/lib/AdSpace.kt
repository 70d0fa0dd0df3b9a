package com.ixvonix.lib

import android.app.Activity

/**
 * One ad placement of the app: its ad units in order of preference, how often it may show
 * (every n-th request) and how long an ad may take to load (refreshTime, in seconds). A space is
 * available only while ads are switched on and it has units. Screens tie it to their lifecycle:
 * load when created, pause/resume with them, destroy at the end.
 */
class AdSpace(
    val keyName: String = "",
    val adUnits: List<AdUnit> = emptyList(),
    val showFrequency: ShowFrequency = ShowFrequency(1),
    val refreshTime: Int = 7,
    val options: AdSpaceOptions = AdSpaceOptions()
) {
    var paused = false
        private set

    /** The first unit holding a ready ad, or null. */
    private fun loadedUnit(): AdUnit? = adUnits.firstOrNull { it.isLoaded() }

    fun isLoaded(): Boolean = loadedUnit() != null

    /** Ads on and units present; countRequest also counts one request against the frequency. */
    fun isAvailable(countRequest: Boolean): Boolean {
        if (!AdConfig.adsEnabled || adUnits.isEmpty()) {
            return false
        }
        return !countRequest || showFrequency.countRequest()
    }

    /** Alias of isAvailable for the screens that ask just before showing. */
    fun canShow(countRequest: Boolean): Boolean = isAvailable(countRequest)

    fun isAdAvailable(): Boolean = isAvailable(false) && isLoaded()

    /**
     * Loads the first unit that has no ready ad. With an ad already ready the callback hears
     * about it at once; with ads off or no units it hears a failure.
     */
    fun load(activity: Activity, callback: AdManager.AdCallback?) {
        val ready = loadedUnit()
        if (ready != null) {
            callback?.onAdLoaded(ready)
            return
        }
        val unit = adUnits.firstOrNull()
        if (unit == null || !AdConfig.adsEnabled) {
            callback?.onAdFailed("no ad for $keyName")
            return
        }
        unit.load(activity, callback)
    }

    fun loadAd(activity: Activity, callback: AdManager.AdCallback?) = load(activity, callback)

    fun init(activity: Activity, callback: AdManager.AdCallback?) = load(activity, callback)

    fun attach(activity: Activity, callback: AdManager.AdCallback?) = load(activity, callback)

    /** Shows made by this space; a show asked for from within onAdLoaded counts as the one. */
    private var shows = 0

    /**
     * Shows the ready ad, loading one first when none is ready; a paused space, or one whose load
     * fails, reports a failure and shows nothing. The callback first hears onAdLoaded: a caller
     * that shows the ad itself then (the hint store's PurchaseCallback shows it with the callback
     * that takes the reward) is not shown it twice.
     */
    fun show(activity: Activity, callback: AdManager.AdCallback?) {
        if (paused) {
            callback?.onAdFailed("ad not ready for $keyName")
            return
        }
        val unit = loadedUnit()
        if (unit == null) {
            load(activity, object : AdManager.AdCallback() {
                override fun onAdLoaded(ad: Any?) {
                    if (isLoaded()) show(activity, callback) else onAdFailed("ad not ready for $keyName")
                }

                override fun onAdFailed(error: String?) {
                    callback?.onAdFailed(error)
                }
            })
            return
        }
        val before = shows
        callback?.onAdLoaded(unit)
        if (shows == before) {
            shows++
            unit.show(activity, callback)
        }
    }

    fun showAd(activity: Activity, callback: AdManager.AdCallback?) = show(activity, callback)

    fun showRewarded(activity: Activity, callback: AdManager.AdCallback?) = show(activity, callback)

    fun pause() {
        paused = true
    }

    /** Back in front: a space whose ad was used up loads the next one. */
    fun resume(activity: Activity) {
        paused = false
        if (AdConfig.adsEnabled && options.shouldSaveCached && adUnits.isNotEmpty() && !isLoaded()) {
            adUnits.first().preloadNext(activity)
        }
    }

    fun onPause() = pause()

    fun onResume(activity: Activity) = resume(activity)

    /** Releases the units' ads unless the space keeps them cached for the next screen. */
    fun destroy() {
        if (!options.shouldSaveCached) {
            adUnits.forEach { it.release() }
        }
    }

    fun release() = destroy()

    fun onDestroy() = destroy()
}
