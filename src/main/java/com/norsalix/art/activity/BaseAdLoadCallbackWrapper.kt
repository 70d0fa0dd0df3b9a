package com.norsalix.art.activity

import com.ixvonix.lib.AdManager

/** An ad callback for callers that only care that the ad loaded. */
open class BaseAdLoadCallbackWrapper : AdManager.AdCallback() {
    override fun onAdLoaded(ad: Any?) = onAdLoaded()

    open fun onAdLoaded() {}
}
