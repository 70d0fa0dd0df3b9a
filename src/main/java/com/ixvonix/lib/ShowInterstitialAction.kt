package com.ixvonix.lib

import com.norsalix.art.activity.AdDismissCallback
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Shows the painting screen's interstitial when it is loaded, else starts loading it for next
 * time. isAuto marks a show the screen asked for on its own (not after a user action).
 */
class ShowInterstitialAction(private val activity: PaintingTaskActivity, private val isAuto: Boolean) :
    () -> kotlin.Unit {
    override fun invoke() {
        val ad = activity.interstitialAd
        if (ad.isLoaded()) {
            ad.show(activity, AdDismissCallback())
            EventReporter.logEvent(BundleHelper.create("auto", isAuto.toString()), "PaintingTask_Interstitial_show")
        } else {
            ad.load(activity, null)
        }
    }
}
