package com.ixvonix.lib

import android.content.Context

/** Lets ad code ask whether a placement is due and record that its ad was shown. */
class AdFrequencyCallback(private val context: Context) {
    fun isDue(placement: String): Boolean = AdFrequencyController.needToShowAd(context, placement, false)

    fun onAdShown(placement: String) = AdFrequencyController.recordAdShown(placement)
}
