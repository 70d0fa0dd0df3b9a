package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Removes the watermark of a finished picture's detail: after the remove-watermark ad was watched
 * when ads are on, at once otherwise (ad-free users).
 */
object WatermarkRemover {
    @JvmStatic
    fun remove(fragment: TaskDetailFragment) {
        val activity = fragment.activity ?: return
        val hide = {
            fragment.waterMarkRemoved = true
            fragment.ivWaterMark.visibility = View.GONE
        }
        if (AdsSwitch.instance.adsEnabled && fragment.bannerAd.isLoaded()) {
            fragment.bannerAd.show(activity, object : AdShowHelper.Callback() {
                override fun onAdFinished() = hide()
            })
        } else if (!AdsSwitch.instance.adsEnabled) {
            hide()
        } else {
            fragment.bannerAd.load(activity, null)
        }
    }
}
